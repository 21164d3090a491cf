/*
 * Updates MeHeaderView's address row from messages posted to the handler that MeHeaderView passes
 * to LocationRequester. Message code 1 carries an AddressDetile whose address is shown. Code 2
 * closes the activity's dialog and shows a no-location toast. Other codes are ignored.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class AddressHandler2 extends Handler {

	final MeHeaderView owner;

	AddressHandler2(MeHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// location resolved: show the address
			if (msg.obj != null && msg.obj instanceof AddressDetile && ((AddressDetile) msg.obj).getAddress() != null && owner.addressText != null) {
				// The constructor uses this label string as a prefix too, so the row keeps the
				// form "label : value". Here the value becomes the resolved address.
				owner.addressText.setText(owner.activity.getResources().getString(R.string.main_me_not_address) + " : " + ((AddressDetile) msg.obj).getAddress());
			}
			break;
		case 2:
			// location could not be determined
			owner.activity.dismissDialog();
			CommonUtils.showToast(ValueUtil.getString(R.string.string_no_get_current_location));
			break;

		default:
			break;
		}

	}

}
