/*
 * Turns messages posted to the card-adding screen into UI changes on that activity. Depending on
 * msg.what it closes the dialog and shows a tip or progress text, fills in a card number read from
 * the payment device, or moves on to the device-bound check. Codes 1, 4 and 8 read a String from
 * msg.obj, and CardNumberRunnable posts code 6 with the reader's serial.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class AddBankCardHandler extends Handler {

    final StoreAddBankCardActivity activity;

    AddBankCardHandler(StoreAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String msgStr;
        // Any code other than 1, 4, 6, 7 and 8 falls through the switch and is ignored.
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                msgStr = (String) msg.obj;
                activity.showDialogTip(msgStr);
                // After the error tip, the device selector is reset so the user can pick a device
                // again.
                activity.mposSelectView.reset();
                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_add_bank_card_tip02));
                break;
            case 8:
                activity.dismissDialog();
                msgStr = (String) msg.obj;
                activity.showProgress(msgStr);
                break;
            case 4:
                activity.dismissDialog();
                activity.cardNumberFromPay = (String) msg.obj;
                activity.fillCardNumberFromPay();
                break;
            // Unlike the other cases, this one does not dismiss the dialog first. A null or empty
            // serial shows a tip and stops, and anything else goes on to the bound check.
            case 6:
                // get psam code
                String psamCode = (String) msg.obj;
                if (StringUtil.isEmpty(psamCode)) {
                    activity.showDialogTip(ValueUtil.getString(R.string.string_add_bank_card_tip01));
                    break;
                }
                activity.checkDeviceBound();
                break;
        }
    }
}
