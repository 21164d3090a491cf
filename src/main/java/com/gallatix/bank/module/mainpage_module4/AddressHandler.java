/*
 * Updates the module-four activity from location messages on the main thread. A what of 1 carrying
 * an AddressDetile writes the localized label, " : " and the address into the activity's secondary
 * text view. A what of 2 closes the progress dialog and shows a no-location toast, and any other
 * code is ignored.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class AddressHandler extends Handler {

	final AbsContentActivityModuleFour activity;

	AddressHandler(AbsContentActivityModuleFour activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 地址信息
			if (msg.obj != null && msg.obj instanceof AddressDetile) {
				// The text is set only when the address and the secondary text view both exist.
				if (((AddressDetile) msg.obj).getAddress() != null
						&& activity.secondaryTextView != null) {
					activity.secondaryTextView.setText(activity.getResources()
							.getString(R.string.main_me_not_address)
							+ " : "
							+ ((AddressDetile) msg.obj).getAddress());
				}
			}
			break;
		case 2:
			// location failed
			activity.dismissDialog();
			CommonUtils.showToast(ValueUtil
					.getString(R.string.string_no_get_current_location));
			break;

		default:
			break;
		}
	}
}
