/*
 * Handles the balance-query reply. It closes the progress dialog and has the activity parse the
 * reply by the request's function name. On an accepted result it replaces balanceList with the
 * returned rows and refreshes the adapter and tip. A null or empty row list keeps the old rows,
 * updates the tip and shows a toast.
 */
package com.gallatix.bank.module.incrementservice.balance;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcardqueryinit.InPacketcardQueryInitEntity;
import com.gallatix.bank.entity.transcode.ejyhcardqueryinit.OutPacketcardQueryInitEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BalanceQueryEntity;

import java.util.List;

class CardQueryResponseListener implements Response.Listener {

    final BalanceQueryActivity activity;
    final OutPacketcardQueryInitEntity entity;

     CardQueryResponseListener(BalanceQueryActivity activity, OutPacketcardQueryInitEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

     public void parseResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketcardQueryInitEntity entity = (InPacketcardQueryInitEntity) activity.getInPacketEntity(this.entity.getFunctionName(),
                response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(entity)) {
            List<BalanceQueryEntity> list = entity.getResponsebody().getNewlyQueryList();
            if ((list != null) && (list.size() > 0)) {
                // Removing the list's own elements empties it while keeping the very object the
                // adapter holds.
                activity.balanceList.removeAll(activity.balanceList);
                activity.balanceList.addAll(list);
                activity.adapter.notifyDataSetChanged();
                // The tip is updated after the list changes because it reads balanceList's size.
                activity.updateTipVisibility();
            } else {
                // Old rows stay, so the tip remains hidden if an earlier reply already filled the
                // list.
                activity.updateTipVisibility();
                CommonUtils.showToast(ValueUtil.getString(R.string.string_balance_query_tip08));
            }
        }
    }
}
