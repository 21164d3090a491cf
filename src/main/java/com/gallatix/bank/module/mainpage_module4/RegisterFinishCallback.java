/*
 * Quick-start tile action that opens no screen. It only shows a registration-finished tip through
 * mContext cast to AppBaseActivity.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.quickstart.ViewClickListener;

class RegisterFinishCallback implements ViewClickListener {

	final QuickStartActivity_Four activity;

	RegisterFinishCallback(QuickStartActivity_Four activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view) {
		((AppBaseActivity) activity.mContext)
				.showDialogTip(activity
						.getString(R.string.quick_start_you_regeist_finish));
	}
}
