/*
 * Runs when any option in a filter popup is tapped. It closes the shared popup, turns the tapped
 * view's tag back into a StoreBillSelectType, writes that type's code into one slot of
 * activity.queryParams, and requests orders again.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.bank.module.store.model.StoreBillSelectType;

/**
 * 下拉弹框选项点击监听
 */
class FilterClickListener implements View.OnClickListener {

    final MyStoreHomeActivity activity;

    FilterClickListener(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();
        // The null check allows taps that arrive before any popup has been stored.
        if (activity.storeStatusView != null) {
            activity.storeStatusView.dismiss();
        }

        StoreBillSelectType type = StoreBillSelectType.findByName(name);
        int typeInt =type.getType();
        // Group 1 writes slot 0, group 2 writes slot 1 and group 3 writes slot 2. Any other group
        // changes no slot but still triggers the reload below.
        switch (typeInt){
            case 1:
                activity.queryParams[0] = type.getCode();
                break;
            case 2:
                activity.queryParams[1] = type.getCode();
                break;
            case 3:
                activity.queryParams[2] = type.getCode();
                break;
        }
        activity.requestNewlyOrders();
    }
}
