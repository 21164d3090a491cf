/*
 * Confirmation dialog for calling customer service. Its right button builds a tel: intent for the
 * configured hotline and starts it from the owning listener's context. The left button has no
 * action of its own.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.utils.common.CommonUtils;

class CallCustomerServiceDialog extends ConfirmDialog {

    final MainPageItemClickListener owner;

    CallCustomerServiceDialog(MainPageItemClickListener delegate, Context context, String title, String message, String leftBtnMessage, String rightBtnMessage) {
        super(context, title, message, leftBtnMessage, rightBtnMessage);
        owner=delegate;
    }

    @Override
    public void rightBtDo() {
        // ACTION_CALL dials immediately and needs the CALL_PHONE permission. Without it the dialer
        // is opened with the number instead.
        String action = CommonUtils.callAction(owner.context);
        // The hotline is read from the appConfig singleton when the button is tapped, not when the
        // dialog is built.
        Intent phoneIntent = new Intent(action, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
        owner.context.startActivity(phoneIntent);
    }

    @Override
    public void leftBtDo() {

    }

}
