/*
 * Handles the reply to a shop-opening request. It closes the dialog, and on a successful parse it
 * shows a confirmation toast, refreshes the store certificate checker and reloads the activity's
 * page. Nothing beyond the dialog changes when the parse fails.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhshopopen.InPacketshopOpenEntity;
import com.gallatix.bank.entity.transcode.ejyhshopopen.OutPacketshopOpenEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;

class ShopOpenResponseListener implements Response.Listener {

    final MyStoreHomeActivity activity;
    final OutPacketshopOpenEntity entity;

    ShopOpenResponseListener(MyStoreHomeActivity activity, OutPacketshopOpenEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        handleResponse(responseStr);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketshopOpenEntity entity = (InPacketshopOpenEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (activity.praseResult(entity)) {
                    activity.showToast(ValueUtil.getString(R.string.string_store_home_tip01));
                    // The shared store certificate checker is refreshed before the page reload is
                    // requested.
                    ServiceLocator.getStoreCertChecker().refresh();
                    activity.refreshPage();
        }
    }
}
