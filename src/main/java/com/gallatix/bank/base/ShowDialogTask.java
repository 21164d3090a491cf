/*
 * Can be run from any thread: it posts a ShowDialogRunnable to the activity's UI thread, which
 * then shows the stored message in a dialog.
 */
package com.gallatix.bank.base;

class ShowDialogTask implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowDialogTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowDialogRunnable(this));
    }
}
