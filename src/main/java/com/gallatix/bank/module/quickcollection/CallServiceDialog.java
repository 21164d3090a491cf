package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Confirm dialog whose right button places a call to the customer service hotline.
 */
class CallServiceDialog extends ConfirmDialog {

    CallServiceDialog(CustomerServiceClickListener listener, Context context, String title, String message,
                      String leftText, String rightText) {
        super(context, title, message, leftText, rightText);
        parent = listener;
    }

    public void rightBtDo() {
        // ACTION_CALL dials at once with no dialer screen, so the app needs the CALL_PHONE
        // permission.
        // Without that permission the dialer is opened with the number instead.
        String action = CommonUtils.callAction(parent.activity);
        Intent intent = new Intent(action,
                Uri.parse((new StringBuilder()).append("tel:").append(appConfig.getInstance().getCustomerServiceHotline()).toString()));
        // Started from the listener's activity because a dialog is not an Activity.
        parent.activity.startActivity(intent);
    }

    public void leftBtDo() {
//do nothing
    }

    final CustomerServiceClickListener parent;
}
