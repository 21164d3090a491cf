/*
 * Handles the reply to a withdrawal request: it closes the loading dialog, logs the raw response,
 * parses it through the activity, and on success shows the result dialog with the server's
 * message.
 */
package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhwithdraw.InPacketwithDrawEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdraw.OutPacketwithDrawEntity;
import com.gallatix.bank.utils.common.LogFactory;

class WithdrawResponseListener implements Response.Listener
{
    final WalletGetMoneyActivity activity;
    final OutPacketwithDrawEntity entity;

    WithdrawResponseListener(WalletGetMoneyActivity activity, OutPacketwithDrawEntity entity)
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
        activity.dismissDialog();
        LogFactory.d("test", "response:" + response);
        InPacketwithDrawEntity resultEntity = (InPacketwithDrawEntity)
                activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(resultEntity))
        {
            // The message shown comes from the response head, not the body.
            String message = resultEntity.getResponsehead().getRespMsg();
            // The dialog button gets a ReturnHomeClickListener holding this listener, through
            // which it reaches the activity to go home.
            activity.showPayResultDialog(message, new ReturnHomeClickListener(this));
        }
    }
}
