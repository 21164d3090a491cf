/*
 * Background task that saves a QR code bitmap through the owner. A progress dialog is shown on the
 * UI thread, saveBitmap runs on a worker thread, and the dialog is dismissed afterwards.
 */
package com.gallatix.bank.module.loan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveQrCodeTask extends AsyncTask<Void, Integer, Integer> {
    final LoanMainActivityJCF owner;

    private Context context;
    private Bitmap bitmap;

    SaveQrCodeTask(LoanMainActivityJCF owner, Context context, Bitmap bitmap) {
        this.owner = owner;
        this.context = context;
        this.bitmap = bitmap;
    }

    protected void onPreExecute() {
        owner.showProgress(null);
    }

    protected Integer doInBackground(Void... params) {
        owner.saveBitmap(this.bitmap);
        // The result is always null, and onPostExecute does not use it.
        return null;
    }

    protected void onPostExecute(Integer result) {
        owner.dismissDialog();
    }

    protected void onProgressUpdate(Integer... values) {
        owner.mTitleBar.getRightBtn().setClickable(true);
    }
}
