/*
 * Binds a layout with one toggle and one button and hands each to its own listener class, both
 * given this activity.
 */
package com.gallatix.bank.module.mypay;

import android.view.View;
import android.widget.CompoundButton;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

/**
 * The earlier quick-pay page: one pass-key toggle that asks for the pay password when switched,
 * and a button.
 */
public class MyPayActivity2 extends AppBaseActivity {

	CompoundButton passKeyToggle;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setVisibilities(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.string_bussnessId_tip01);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_mypay_view2);
		// Looked up in installViews so that registerEvents can attach its listener.
		passKeyToggle = (CompoundButton) findViewById(R.id.mypay2_passkey_toggle);
	}

	@Override
	protected void registerEvents() {
		passKeyToggle.setOnCheckedChangeListener(new PassKeyToggleListener2(this));
		findViewById(R.id.mypay2_button).setOnClickListener(new MyPayActivity2ClickListener(this));
	}
}
