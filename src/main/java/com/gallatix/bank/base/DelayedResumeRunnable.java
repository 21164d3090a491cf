package com.gallatix.bank.base;

class DelayedResumeRunnable implements Runnable {
    final AppBaseActivity activity;

    DelayedResumeRunnable(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.delayOnResume();
        // Runs only after delayOnResume(); when hasLoadedFlag is set, marks isFirst and passes 4.
        if (activity.hasLoadedFlag) {
            ((AppBaseActivity) activity).isFirst = true;
            activity.setContentVisiblity(4);
        }
    }
}
