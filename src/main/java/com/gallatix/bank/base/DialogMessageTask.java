/*
 * Runnable that may run on any thread. It posts DialogMessageRunnable to the activity's UI thread,
 * which then shows the stored title and message.
 */
package com.gallatix.bank.base;

class DialogMessageTask implements Runnable {
    final BaseActivity activity;
    final String title;
    final String message;

    DialogMessageTask(BaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new DialogMessageRunnable(this));
    }
}
