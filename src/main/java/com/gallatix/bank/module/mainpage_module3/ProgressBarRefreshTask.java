package com.gallatix.bank.module.mainpage_module3;

class ProgressBarRefreshTask implements Runnable {
    final BaseRoundCornerProgressBar progressBar;

    ProgressBarRefreshTask(BaseRoundCornerProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Each run lays out the primary and then the secondary progress of the same bar, always in
     * that order.
     */
    @Override
    public void run() {
        progressBar.drawPrimaryProgress();
        progressBar.drawSecondaryProgress();
    }
}
