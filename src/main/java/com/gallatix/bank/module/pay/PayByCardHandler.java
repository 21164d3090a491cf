/*
 * Turns reader events into PayByCardActivity actions, keyed by message code. Codes 1 and 3 work as
 * a pair: 1 shows the unplugged image and sets errorShown, and 3 calls onDeviceConnected only
 * after such an error. Code 4 caches the pay data and asks for the PIN key. Code 5 stores the pay
 * XML and opens the signature screen under request code 1299. Code 6 stores the PSAM code and
 * checks the device, and codes 7 and 8 replace the dialog with a progress message.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class PayByCardHandler extends Handler {
    final PayByCardActivity activity;

    PayByCardHandler(PayByCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                activity.mposView.showNotPluggedImage();
                activity.errorShown = true;
                break;
            case 2:
                break;
            case 3:
                if (activity.errorShown) {
                    activity.onDeviceConnected();
                }
                break;
            case 4:
                activity.payDataCache = (String) msg.obj;
                activity.requestMposKey();
                break;
            case 5: {
                activity.dismissDialog();
                activity.payXml = (String) msg.obj;
                activity.startActivityForResult(new Intent(activity, PaySignActivity.class), 1299);
                break;
            }
            case 6:
                activity.psamCode = (String) msg.obj;
                activity.checkPsamDevice();

                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_please_reswing_card));
                break;
            case 8:
                activity.dismissDialog();
                activity.showProgress((String) msg.obj);
                break;
            default:
                // Code 2 is ignored. Any other code takes msg.obj as the hint text, so it must
                // carry a String or null.
                activity.mposView.setHint((String) msg.obj);
        }

    }
}
