/*
 * Quick-start tile action. When certStatus is "1", it opens the module-four quick collection
 * screen with the extras "fid" "1050" and its "fname". Otherwise it shows the certify-first tip in
 * a dialog.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity_modulefour;
import com.gallatix.bank.module.quickstart.ViewClickListener;

class QuickCollection1050Callback implements ViewClickListener {

	final QuickStartActivity_Four activity;

	QuickCollection1050Callback(QuickStartActivity_Four activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view) {
		// equals is called on certStatus, so it must be non-null when the tile is tapped.
		if (activity.certStatus.equals("1")) {
			activity.mContext.startActivity(new Intent(activity.mContext,
					QuickCollectionActivity_modulefour.class).putExtra("fid",
					"1050").putExtra("fname", "即刷"));
		} else {
			((AppBaseActivity) activity.mContext)
					.showDialogTip(activity
							.getString(R.string.quick_start_do_certification_first));
		}
	}
}
