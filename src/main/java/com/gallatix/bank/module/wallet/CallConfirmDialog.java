package com.gallatix.bank.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.ConfirmDialog;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Confirms a call to the hotline. The cancel side does nothing.
 */
class CallConfirmDialog extends ConfirmDialog
{
    final CustomerServiceClickListener owner;

    CallConfirmDialog(CustomerServiceClickListener owner, Context context, String title, String message, String btnLeft, String btnRight)
    {
        super(context, title, message, btnLeft, btnRight);
        this.owner = owner;
    }

    public void leftBtDo()
    {
    }

    public void rightBtDo()
    {
        // ACTION_CALL dials directly, without the dialer, and needs the CALL_PHONE permission. The
        // number is reread from appConfig on confirm.
        // Without that permission the dialer is opened with the number instead.
        String action = CommonUtils.callAction(owner.activity);
        Intent intent = new Intent(action,
                Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
        owner.activity.startActivity(intent);
    }
}
