/*
 * Completes the location step of the real-name attestation before submitting. Code 1 stores an
 * AddressDetile taken from the message, and code 2 shows a tip toast. For every code, unknown ones
 * included, submitAttestation runs afterwards.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class RealNameHandler extends Handler
{
    final StoreRealNameAttestatonActivity activity;

    RealNameHandler(StoreRealNameAttestatonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // A null payload or one of another type leaves the previous address in place.
                if (null != msg.obj && msg.obj instanceof AddressDetile)
                    activity.addressDetail = (AddressDetile) msg.obj;
                break;
            case 2:
                CommonUtils.showToast(ValueUtil.getString(R.string.string_store_real_name_tip10));
                break;
        }
        activity.submitAttestation();
    }
}
