package com.gallatix.bank.module.incrementservice;

import android.view.View;

class DeviceCollectionSubmitListener implements View.OnClickListener {
    final DeviceCollectionActivity activity;
    DeviceCollectionSubmitListener(DeviceCollectionActivity deviceCollectionActivity) {
        this.activity=deviceCollectionActivity;
    }

    @Override
    public void onClick(View v) {

        activity.psamCode = activity.cardNoEdit.getText().toString().trim();
        activity.deviceModel = activity.cardNameEdit.getText().toString().trim();


        // Both inputs are trimmed and kept on the activity first. submitDeviceInfo runs only if
        // checkDeviceInfo accepts them.
        if (activity.checkDeviceInfo(activity.psamCode, activity.deviceModel)) {
            activity.submitDeviceInfo();
        }
    }
}
