/*
 * Starts the super attestation upload once the input is valid. The save button is disabled and
 * greyed, a progress dialog shows, and the first photo is loaded on a new thread.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;

class UploadClickListener implements View.OnClickListener
{
    final StoreRNSuperAttActivity activity;

    UploadClickListener(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.isInputValid())
        {
            // 提交时将按钮置为不可点击
            activity.saveButton.setClickable(false);
            activity.saveButton.setBackgroundDrawable(activity
                    .getResources().getDrawable(R.drawable.btn_gry_gallatix));
            // Invalid input returns without touching the button, so nothing needs restoring.
            activity.showProgress(null);
            new Thread(new LoadImageFileRunnable(this)).start();
        }

    }
}
