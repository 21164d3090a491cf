/*
 * Starts device selection for collection. With no registered device it shows a tip; otherwise it
 * hands the full registry list to the selection dialog.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

class DeviceCollectionSelectDeviceListener implements View.OnClickListener {
    final DeviceCollectionActivity activity;
    DeviceCollectionSelectDeviceListener(DeviceCollectionActivity deviceCollectionActivity) {
        this.activity=deviceCollectionActivity;
    }
    @Override
    public void onClick(View view) {
        // allDevices is a static list read afresh on each click, so devices registered after the
        // screen opened are included.
        if (MposDeviceRegistry.allDevices.size() <= 0) {
            activity.showDialogTip(activity.getString(R.string.module_store_bank_no_devices_pay));
        } else {
            activity.showDeviceSelectDialog(MposDeviceRegistry.allDevices);

        }
    }
}
