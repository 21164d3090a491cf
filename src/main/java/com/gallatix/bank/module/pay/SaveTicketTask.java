/*
 * Saves a slip bitmap to the gallery off the main thread. A progress dialog opens first,
 * PayElcTicketPage.saveToGallery runs in the background, and the dialog closes afterwards. The
 * result value is always null.
 */
package com.gallatix.bank.module.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveTicketTask extends AsyncTask<Void, Integer, Integer> {

    final PayElcTicketPage page;
    private Context context;
    private Bitmap bitmap;

    SaveTicketTask(PayElcTicketPage page, Context context,
                   Bitmap bitmap) {
        this.page = page;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        page.showProgress(null);
    }

    @Override
    protected Integer doInBackground(Void... params) {

        page.saveToGallery(bitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        page.dismissDialog();
    }

    /**
     * Runs only when a progress update is published; it makes the title bar's right button
     * clickable again.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        page.mTitleBar.getRightBtn().setClickable(true);
    }
}
