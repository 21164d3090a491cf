/*
 * Handles the add-goods button: each click first clears the activity's hasSelection flag, then
 * asks the activity to collect the selected goods.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * Add goods button click listener for MyStoreAddGoodsActivity
 */
class AddGoodsClickListener implements View.OnClickListener {
    final MyStoreAddGoodsActivity activity;

    AddGoodsClickListener(MyStoreAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasSelection = false;
        activity.collectSelectedGoods();
    }
}
