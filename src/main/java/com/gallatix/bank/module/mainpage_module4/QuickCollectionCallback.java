/*
 * Quick-start tile action that opens the quick collection screen, with no extras, when certStatus
 * is "1". It starts the screen through the activity itself rather than through mContext. Without
 * certification it shows the tip dialog.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickstart.ViewClickListener;

//进入快捷收款界面
class QuickCollectionCallback implements ViewClickListener {

	final QuickStartActivity_Four activity;

	QuickCollectionCallback(QuickStartActivity_Four activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view) {
		// The tip path casts mContext to AppBaseActivity, so the context must be one.
		if (activity.certStatus.equals("1")) {
			activity.startActivity(new Intent(activity.mContext,
					QuickCollectionActivity.class));
		} else {
			((AppBaseActivity) activity.mContext)
					.showDialogTip(activity
							.getString(R.string.quick_start_do_certification_first));
		}
	}
}
