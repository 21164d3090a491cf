/*
 * Routes location messages for the owning activity: a message whose what is 1 and whose obj is an
 * AddressDetile starts a nearby shop query, and only when the account has a login body with a
 * login ID. A message whose what is 2 closes the activity's dialog and shows a GPS failure toast.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class AddressHandler extends Handler {
	
	final AbsContentActivityModuleTwo activity;
	
	AddressHandler(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 获取到地址信息，开始请求附近门店
			if (msg.obj != null && msg.obj instanceof AddressDetile) {
				if (AppGlobal.ServiceLocator.getAccountState().getLoginBody() != null
						&& AppGlobal.ServiceLocator.getAccountState().getLoginBody()
								.getLoginID() != null) {
					activity.queryNearbyShop((AddressDetile) msg.obj);
				}
			}
			break;
		case 2:
			// The dialog is closed before the toast, so a failed location lookup does not leave a
			// progress dialog open.
			activity.dismissDialog();
			CommonUtils
					.showToast(ValueUtil
							.getString(R.string.string_get_curr_gps_fail));
			break;
		default:
			break;
		}
	}

}
