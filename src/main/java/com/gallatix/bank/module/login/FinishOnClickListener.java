/*
 * A click listener that finishes the ShowNewFunctionActivityTwo instance it holds.
 */
package com.gallatix.bank.module.login;

import android.view.View;

/**
 * 点击时关闭当前页面
 */
class FinishOnClickListener implements View.OnClickListener {
    final ShowNewFunctionActivityTwo activity;

    FinishOnClickListener(ShowNewFunctionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
