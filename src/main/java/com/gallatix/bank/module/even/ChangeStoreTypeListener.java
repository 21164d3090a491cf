/*
 * Click handler for the change-type entry of the store popup menu. It closes the StoreInfoHelper's
 * popup if one exists, then opens StoreTypeActivity from the helper's activity.
 */
package com.gallatix.bank.module.even;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.store.StoreTypeActivity;

class ChangeStoreTypeListener implements View.OnClickListener {
    final StoreInfoHelper storeInfo;

    ChangeStoreTypeListener(StoreInfoHelper storeInfo){
        this.storeInfo = storeInfo;
    }

    @Override
        public void onClick(View view) {
            if (storeInfo.popupWindow != null) {
                storeInfo.popupWindow.dismiss();
            }
            storeInfo.activity.startActivity(new Intent(storeInfo.activity, StoreTypeActivity.class));

        }
}
