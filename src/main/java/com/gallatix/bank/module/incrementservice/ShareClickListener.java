/*
 * Click handler that forwards every tap to the game centre activity's shareGameCenter; it holds no
 * state beyond that activity.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

/**
 * "分享" on the game centre: shares the game centre link.
 */
class ShareClickListener implements View.OnClickListener {

    final GameCenterWebViewActivity activity;

    ShareClickListener(GameCenterWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareGameCenter();
    }
}
