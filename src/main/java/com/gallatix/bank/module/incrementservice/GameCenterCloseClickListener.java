package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.view.View;

final class GameCenterCloseClickListener
        implements View.OnClickListener
{
    GameCenterWebViewActivity activity;

    GameCenterCloseClickListener(GameCenterWebViewActivity paramGameCenterWebViewActivity)
    {
        this.activity = paramGameCenterWebViewActivity;
    }

    /**
     * Closes the game centre page. mContext must be an Activity. The view is clickable again
     * before this returns.
     */
    public void onClick(View paramView)
    {
        paramView.setClickable(false);
        ((Activity)this.activity.mContext).finish();
        paramView.setClickable(true);
    }
}
