/*
 * Decides what the query button does. If the server has reported devices, it goes straight to MPOS
 * payment. If not, it shows a tip when MposDeviceRegistry.allDevices is empty and the device
 * picker when it is not.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

final class BalanceQueryClickListener
        implements View.OnClickListener
{
    BalanceQueryActivity activity;

    BalanceQueryClickListener(BalanceQueryActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
       if (this.activity.hasDevices)
       {
           this.activity.startMposPay();
       }else {
            if (MposDeviceRegistry.allDevices.size() <= 0){
                this.activity.showDialogTip(this.activity.getString(R.string.module_store_bank_no_devices_pay));
            }else{
                this.activity.showDeviceSelectDialog(MposDeviceRegistry.allDevices);
            }
       }
    }
}
