package com.gallatix.bank.module.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Confirm dialog whose right button places a call to the customer service hotline through the
 * host's activity.
 */
class HotlineCallDialog extends ConfirmDialog {
    final StoreZeroCommissionHistoryDetailClickListener host;

    HotlineCallDialog(StoreZeroCommissionHistoryDetailClickListener host, Context context, String header, String content,
            String leftValue, String rightValue) {
        super(context, header, content, leftValue, rightValue);
        this.host = host;
    }

    @Override
    public void rightBtDo() {
        // ACTION_CALL dials at once, with no dialer step, and needs the CALL_PHONE permission.
        // Without that permission the dialer is opened with the number instead.
        String action = CommonUtils.callAction(host.activity);
        Intent intent = new Intent(action, Uri.parse("tel:"
                + appConfig.getInstance().getCustomerServiceHotline()));
        host.activity.startActivity(intent);
    }

    /**
     * The left button adds no action of its own.
     */
    @Override
    public void leftBtDo() {

    }
}
