/*
 * Entry screen for opening quick collection: its only button starts QuickCollectionActivity. The
 * title bar is given its own text and has one item hidden through setItemsVisibility.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

public class QuickCollectionToOpenActivity extends AppBaseActivity implements
		View.OnClickListener {

	Button openButton;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_quick_get_toopen_activity);
		openButton = (Button) findViewById(R.id.btn_quick_toopen);
	}

	@Override
	protected void registerEvents() {
		openButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("开通快捷收款");
		mTitleBar.setItemsVisibility(0, 0, View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_quick_toopen:
			// No finish() follows, so this screen stays on the back stack under the new activity.
			startActivity(new Intent(this, QuickCollectionActivity.class));
			break;
		default:
			break;
		}
	}

}
