/*
 * Reports signature-capture state to PaySignActivity and keeps its signData in step. Code 0 is a
 * failure: signData is cleared and the bundle's "handler key" text is shown in red. Code 1 shows
 * that text in the success colour and, when the message carries SignPixelData, encodes it into
 * signData. Code 9 clears both the data and the text. Other codes are ignored.
 */
package com.gallatix.bank.module.pay;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.sign.SignPixelData;

class SignHandler extends Handler {
    final PaySignActivity activity;

    SignHandler(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.signData = null;
                activity.alertText.setTextColor(activity.getResources().getColor(R.color.red));
                if (msg.getData() != null) {
                    activity.alertText.setText(msg.getData().getString("handler key"));
                }
                break;
            case 1:
                activity.alertText
                        .setTextColor(activity.getResources().getColor(R.color.pay_sucess));
                if (msg.getData() != null) {
                    activity.alertText.setText(msg.getData().getString("handler key"));
                }
                if (msg.obj != null && msg.obj instanceof SignPixelData) {
                    SignPixelData signPixelData = (SignPixelData) msg.obj;
                    // Without SignPixelData, code 1 leaves any earlier signData unchanged.
                    activity.signData = activity.encodeSign(signPixelData);
                }
                break;
            case 9:
                activity.signData = null;
                activity.alertText.setText("");
                break;
        }
    }
}
