/*
 * Receives the withdrawal list reply for one tab of the history pager. It closes the loading
 * dialog and parses the string through the activity, using the request's function name. On success
 * it hands the body to the activity together with the date value captured when the request was
 * made.
 */
package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.OutPacketwithDrawListEntity;

class HistoryPageResponseListener implements Response.Listener
{
    final WalletGetMoneyHisteryNewActivity activity;
    final OutPacketwithDrawListEntity entity;
    /**
     * Kept from request time so the result is tagged with the value the query used, even if
     * another page has been selected since.
     */
    final String date;

    HistoryPageResponseListener(WalletGetMoneyHisteryNewActivity activity, OutPacketwithDrawListEntity entity, String date)
    {
        this.activity = activity;
        this.entity = entity;
        this.date = date;
    }

    public void onResponse(Object response)
    {
        handleResponse((String) response);
    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketwithDrawListEntity resultEntity = (InPacketwithDrawListEntity)
                activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(resultEntity))
        {
            activity.onQueryResult(resultEntity.getResponsebody(), date);
        }
    }
}
