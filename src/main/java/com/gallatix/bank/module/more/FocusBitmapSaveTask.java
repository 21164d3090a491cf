/*
 * Saves a bitmap for FocusActivity on a worker thread. A progress dialog is shown before the save
 * and dismissed after it, both on the UI thread.
 */
package com.gallatix.bank.module.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class FocusBitmapSaveTask extends AsyncTask<Void, Integer, Integer> {

    final FocusActivity activity;

    private Context context;
    private Bitmap bitmap;

    FocusBitmapSaveTask(FocusActivity activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(null);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // This runs on a worker thread, not the UI thread. The null result is handed to
        // onPostExecute, which only dismisses the dialog.
        activity.saveBitmapToFile(bitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        activity.dismissDialog();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        activity.mTitleBar.getRightBtn().setClickable(true);
    }

}
