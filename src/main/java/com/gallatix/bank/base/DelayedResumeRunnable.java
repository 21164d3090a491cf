package com.gallatix.bank.base;

import android.view.View;

class DelayedResumeRunnable implements Runnable {
    final AppBaseActivity activity;

    DelayedResumeRunnable(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.delayOnResume();
        // Runs after delayOnResume(); with hasLoadedFlag set, marks isFirst and hides the content.
        if (activity.hasLoadedFlag) {
            activity.isFirst = true;
            activity.setContentVisiblity(View.INVISIBLE);
        }
    }
}
