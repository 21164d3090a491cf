/*
 * Shows one of three medal images, chosen by a string extra stored under this class's simple name.
 * The values "1", "2" and "3" each select a drawable; any other value, an empty one or a missing
 * extra leaves the image view as the layout defines it.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserExprActivity extends AppBaseActivity {

	ImageView medalImage;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setVisibilities(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_expr_title);

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_medal_view);
		medalImage = (ImageView) findViewById(R.id.user_medal_img);
		showMedal();
	}

	private void showMedal() {
		Intent intent = getIntent();
		if (null != intent && null != intent.getExtras()) {
			// Callers must put the value under the key "UserExprActivity", since the lookup uses
			// the class's simple name.
			String medal = intent.getExtras().getString(
					UserExprActivity.class.getSimpleName());
			if (StringUtil.isNotEmpty(medal)) {
				if (medal.equals("1")) {
					medalImage.setImageResource(R.drawable.xunzhangxiu);
				} else if (medal.equals("2")) {
					medalImage.setImageResource(R.drawable.level);
				} else if (medal.equals("3")) {
					medalImage.setImageResource(R.drawable.expr);
				}

			}
		}
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
