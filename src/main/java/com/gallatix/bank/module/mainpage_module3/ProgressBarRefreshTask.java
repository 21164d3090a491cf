package com.gallatix.bank.module.mainpage_module3;

class ProgressBarRefreshTask implements Runnable {
    final BaseRoundCornerProgressBar progressBar;

    ProgressBarRefreshTask(BaseRoundCornerProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Each run calls access$5500 and then access$5600 on the same bar, always in that order.
     */
    @Override
    public void run() {
        BaseRoundCornerProgressBar.access$5500(progressBar);
        BaseRoundCornerProgressBar.access$5600(progressBar);
    }
}
