/*
 * Receives location results for the nearby-shop flow on the main thread. A what of 1 with an
 * AddressDetile starts the nearby-shop request, but only for a user that has a login ID. A what of
 * 2 closes the dialog and shows a GPS-failure toast.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class LocationHandler extends Handler {

	final AbsContentActivityModuleFour activity;

	LocationHandler(AbsContentActivityModuleFour activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			if (msg.obj != null && msg.obj instanceof AddressDetile) {

				// Both the user and its login ID are checked before the address is passed on.
				if (ServiceLocator.getAccountState().getUser() != null
						&& ServiceLocator.getAccountState().getUser().getLoginID() != null) {
					activity.requestNearbyShop(((AddressDetile) msg.obj));
				}
			}
			break;
		case 2:
			// location failed
			activity.dismissDialog();
			CommonUtils.showToast(ValueUtil
					.getString(R.string.string_get_curr_gps_fail));
			break;

		default:
			break;
		}
	}
}
