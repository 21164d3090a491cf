/*
 * Handles the reply to a recent-orders request. It closes the dialog, logs the raw response and,
 * when the parse succeeds, passes the response body to the activity to display. A failed parse
 * leaves the shown orders unchanged.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetnewlyorders.InPacketgetNewlyOrdersEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnewlyorders.OutPacketgetNewlyOrdersEntity;
import com.gallatix.bank.utils.common.LogFactory;

class NewlyOrdersResponseListener implements Response.Listener {

    final MyStoreHomeActivity activity;
    final OutPacketgetNewlyOrdersEntity entity;

    NewlyOrdersResponseListener(MyStoreHomeActivity activity, OutPacketgetNewlyOrdersEntity entity) {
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
        LogFactory.d("test","response"+response);
        // The parser is picked by the outgoing packet's function name, and the parsed reply then
        // hides that field inside this method.
        InPacketgetNewlyOrdersEntity entity = (InPacketgetNewlyOrdersEntity) activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (activity.praseResult(entity)) {
                   activity.showOrders(entity.getResponsebody());
        }
    }
}
