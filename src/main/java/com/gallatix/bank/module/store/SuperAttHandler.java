/*
 * Moves the device-based super attestation through its UI states, one message code at a time. Code
 * 1 shows an error tip and resets the device dialog, and 7 and 8 replace the dialog with a
 * progress message. Code 6 checks a device code, and 4 stores a bank card number and calls
 * onDeviceBound. Any other code is ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class SuperAttHandler extends Handler
{
    final StoreRNSuperAttActivity activity;

    SuperAttHandler(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // Each code that changes the dialog dismisses the current one first, so only one
                // dialog is shown at a time.
                activity.dismissDialog();
                activity.showDialogTip((String) msg.obj);
                activity.deviceDialog.reset();
                break;
            case 7:
                activity.dismissDialog();
                activity.showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
                break;
            case 8:
                activity.dismissDialog();
                activity.showProgress((String) msg.obj);
                break;
            case 6:
                // code read from the device by LoadPathRunnable
                if (StringUtil.isEmpty((String) msg.obj))
                    activity.showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                else
                    activity.checkDevice();
                break;
            case 4:
                activity.dismissDialog();
                // The code 4 payload must be a String card number; it is stored before
                // onDeviceBound runs so that call can use it.
                activity.bankCardNo = (String) msg.obj;
                activity.onDeviceBound();
                break;
        }
    }
}
