/*
 * Opens MyStoreAddGoodsActivity with no extras when tapped on the store home screen, using the
 * home activity's mContext. It behaves the same as StoreHomeAddGoodsClickListener.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class StoreHomeAddGoodsButtonListener implements View.OnClickListener {
    final MyStoreHomeActivity activity;

    StoreHomeAddGoodsButtonListener(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, MyStoreAddGoodsActivity.class);
        activity.startActivity(intent);
    }
}
