/*
 * Handles the withdrawal history reply for WalletGetMoneyHisteryActivity. The string is parsed
 * through the activity using the function name of the request entity, and the body is bound to the
 * list only when praseResult accepts it.
 */
package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.OutPacketwithDrawListEntity;

class WithdrawHistoryResponseListener implements Response.Listener
{
    final WalletGetMoneyHisteryActivity activity;
    final OutPacketwithDrawListEntity entity;

    WithdrawHistoryResponseListener(WalletGetMoneyHisteryActivity activity, OutPacketwithDrawListEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    public void onResponse(Object response)
    {
        handleResponse((String) response);
    }

    public void handleResponse(String response)
    {
        // Closed before parsing so the loading dialog goes away on a failed reply too.
        activity.dismissDialog();
        InPacketwithDrawListEntity resultEntity = (InPacketwithDrawListEntity)
                activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(resultEntity))
        {
            // On failure nothing is bound, so any list already shown is left as it was.
            activity.bindWithdrawList(resultEntity.getResponsebody());
        }
    }
}
