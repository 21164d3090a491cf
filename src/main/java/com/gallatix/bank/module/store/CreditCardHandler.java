/*
 * Turns numbered messages into UI steps on StoreAddCreditCardActivity; message codes without a
 * case are ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class CreditCardHandler extends Handler {
	final StoreAddCreditCardActivity activity;


	CreditCardHandler(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Code 1 carries an error text: the handler closes the dialog, shows the text and
			// stops the reader helper.
			case 1:
				activity.dismissDialog();
				activity.showDialogTip((String) msg.obj);
				activity.mposDeviceHelper.stop();
				break;
			case 4:// 刷卡结果返回
				activity.dismissDialog();
				activity.payResult = (String) msg.obj;
				activity.fillPayCardInfo();
				break;
			case 6:
				// Code 6 carries the reader serial, as posted by FetchCardInfoRunnable. An empty
				// serial shows a tip; otherwise device binding is checked.
				if (StringUtil.isEmpty((String) msg.obj)) {
					activity.showDialogTip(ValueUtil.getString(R.string.string_add_bank_card_tip01));
				} else {
					activity.checkDeviceBound();
				}
				break;
			// Codes 7 and 8 both replace any open dialog with a progress message: code 7 uses a
			// fixed string, and code 8 uses msg.obj.
			case 7:
				activity.dismissDialog();
				activity.showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip02));
				break;
			case 8:
				activity.dismissDialog();
				activity.showProgress((String) msg.obj);
				break;
		}
	}
}
