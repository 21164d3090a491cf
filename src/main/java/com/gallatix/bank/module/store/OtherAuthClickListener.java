package com.gallatix.bank.module.store;

import android.view.View;

/**
 * Listener for save button click: validates then uploads image or submits
 */
class OtherAuthClickListener implements View.OnClickListener {
    final StoreCreditCardAuthOtherActivity activity;

    OtherAuthClickListener(StoreCreditCardAuthOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Type "05" submits directly, with no image upload, and does not disable the save button
        // first.
        if (activity.cardType.equals("05")) {
            if (activity.validateInput()) {
                activity.submitAuth();
            }
        } else {
            // Disabled so repeated taps cannot start parallel uploads. The upload callbacks or a
            // failed validation re-enable it.
            activity.saveButton.setClickable(false);
            if (activity.validateInput()) {
                activity.showProgress(null);
                Thread thread = new Thread(new OtherAuthImageLoader(this));
                // Only type "02" has photos to upload first; any other type submits at once.
                if (activity.cardType.equals("02")) {
                    thread.start();
                } else {
                    activity.submitAuth();
                }
            } else {
                activity.saveButton.setClickable(true);
            }
        }
    }
}
