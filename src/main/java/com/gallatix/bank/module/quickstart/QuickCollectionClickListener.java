/*
 * Opens the quick collection screen when the activity's certStatus is "1". Otherwise it shows a
 * dialog asking the user to complete certification first.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;

/**
 * @des      跳转到快捷收款页面
 */
class QuickCollectionClickListener implements ViewClickListener {
	
	final QuickStartActivity activity;
	
	QuickCollectionClickListener(QuickStartActivity quickstartactivity) {
		activity = quickstartactivity;
	}
	
	@Override
	public void onItemClick(View v) {
		// certStatus is only assigned in installViews, so this sees the value read when the screen
		// was built, not a later change.
		if (activity.certStatus.equals("1")) {
			activity.startActivity(new Intent(activity.mContext, QuickCollectionActivity.class));
		} else {
			((AppBaseActivity) activity.mContext).showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
		}
	}
}
