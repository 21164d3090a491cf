/*
 * Sends a click to GameCenterWebViewActivity.reloadPage, so all reload behaviour lives in the
 * activity.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

final class GameCenterReloadClickListener
        implements View.OnClickListener
{
    GameCenterWebViewActivity activity;

    GameCenterReloadClickListener(GameCenterWebViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.reloadPage();
    }
}
