/*
 * Quick-start tile action for bank cards. With certStatus "1", it looks through the "me" icon list
 * from IconList and opens the second bank card screen if function 1038 is in it, or the first
 * screen otherwise. Without certification it shows the tip dialog.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.quickstart.ViewClickListener;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

import java.util.List;

class StoreBankCardCallback implements ViewClickListener {

	final QuickStartActivity_Four activity;

	StoreBankCardCallback(QuickStartActivity_Four activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view) {
		if (activity.certStatus.equals("1")) {
			// picks the second bank card screen when function 1038 is in the "me" icon list
			boolean isEnoughSignal = false;
			// The map value is cast through a raw List to List<FunctionList>; a null entry for the
			// me type throws here.
			for (FunctionList functionList : (List<FunctionList>) (List) IconList.getMap().get(
					IconType.IconME.getId())) {
				// The fid is compared with equals, so every entry needs a non-null fid; for
				// example, a list holding 1038 selects the second screen.
				if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
					isEnoughSignal = true;
				}
			}
			if (isEnoughSignal) {
				activity.startActivity(new Intent(activity.mContext,
						StoreBankCardNewActivitySecond.class));
			} else {
				activity.startActivity(new Intent(activity.mContext,
						StoreBankCardNewActivity.class));
			}
		} else {
			((AppBaseActivity) activity.mContext)
					.showDialogTip(activity
							.getString(R.string.quick_start_do_certification_first));
		}
	}
}
