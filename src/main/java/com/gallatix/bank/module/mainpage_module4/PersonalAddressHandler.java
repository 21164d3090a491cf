/*
 * Handles location messages for the personal page. A what of 1 with an AddressDetile writes the
 * localized label and the address into the page's title text. A what of 2 closes the dialog of the
 * page's host activity, reached as activity.activity, and shows a toast.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class PersonalAddressHandler extends Handler {

	final MainpageActivity_Four_Personal activity;

	PersonalAddressHandler(MainpageActivity_Four_Personal activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 地址信息
			if (msg.obj != null && msg.obj instanceof AddressDetile) {
				// The title is updated only when the address and the title view are both present.
				if (((AddressDetile) msg.obj).getAddress() != null
						&& activity.titleText != null) {
					activity.titleText.setText(activity.activity.getResources()
							.getString(R.string.main_me_not_address)
							+ " : "
							+ ((AddressDetile) msg.obj).getAddress());
				}
			}
			break;
		case 2:
			// location failed
			activity.activity.dismissDialog();
			CommonUtils.showToast(ValueUtil
					.getString(R.string.string_no_get_current_location));
			break;

		default:
			break;
		}
	}
}
