package com.gallatix.bank.module.incrementservice;

import android.view.View;

class DeviceCollectionSubmitListener implements View.OnClickListener {
    final DeviceCollectionActivity activity;
    DeviceCollectionSubmitListener(DeviceCollectionActivity deviceCollectionActivity) {
        this.activity=deviceCollectionActivity;
    }

    @Override
    public void onClick(View v) {

        activity.firstValue = activity.firstInput.getText().toString().trim();
        activity.secondValue = activity.secondInput.getText().toString().trim();


        // Both inputs are trimmed and kept on the activity first. submitCollection runs only if
        // validateInput accepts them.
        if (activity.validateInput(activity.firstValue, activity.secondValue)) {
            activity.submitCollection();
        }
    }
}
