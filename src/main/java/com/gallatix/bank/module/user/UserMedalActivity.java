/*
 * Shows one medal picture chosen by a string extra keyed by this class's simple name. The values
 * "1", "2" and "3" each pick a drawable, while any other, empty or missing value leaves the
 * ImageView untouched.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.StringUtil;

public class UserMedalActivity extends AppBaseActivity {
	ImageView medalImage;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_medal_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_medal_view);
		medalImage = (ImageView) findViewById(R.id.user_medal_img);
		showMedal();
	}

	private void showMedal() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getExtras() != null) {
				// UserQueryInformationActivity starts this screen with no extras, so that path
				// reaches none of the branches below.
				String MedalInfo = intent.getExtras().getString(UserMedalActivity.class.getSimpleName());
				if (StringUtil.isNotEmpty(MedalInfo)) {
					if (MedalInfo.equals("1")) {
						medalImage.setImageResource(R.drawable.xunzhangxiu);
					} else if (MedalInfo.equals("2")) {
						medalImage.setImageResource(R.drawable.level);
					} else if (MedalInfo.equals("3")) {
						medalImage.setImageResource(R.drawable.expr);
					}
				}
			}
		}
	}

	/**
	 * No listeners are registered, so the screen only displays.
	 */
	@Override
	protected void registerEvents() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
