/*
 * Click handler for the change-address entry of the store popup menu. It closes the popup held by
 * the StoreInfoHelper if there is one, then opens BaiduMapActivity from that helper's activity.
 */
package com.gallatix.bank.module.even;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.baidumap.BaiduMapActivity;

class ChangeStoreAddressListener implements View.OnClickListener {

    final StoreInfoHelper storeInfo;

    ChangeStoreAddressListener(StoreInfoHelper storeInfo){
        this.storeInfo = storeInfo;
    }

    @Override
        public void onClick(View view) {
            if (storeInfo.popupWindow != null) {
                storeInfo.popupWindow.dismiss();
            }
            
            storeInfo.activity.startActivity(new Intent(storeInfo.activity, BaiduMapActivity.class));
            
        }
}
