/*
 * Receives the card-history reply as text and parses it through the activity together with the
 * request's function name. If the activity accepts the result, the reply body is stored on the
 * activity as requestBody, historyList is replaced with the reply's entries and the adapter is
 * redrawn. An empty reply list also shows a toast. The progress dialog is dismissed first on every
 * response, whether or not the result is accepted.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.InPacketqueryBankCardHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.OutPacketqueryBankCardHistoryEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

class BankCardHistoryResponseListener
    implements Response.Listener
{

    final OutPacketqueryBankCardHistoryEntity packet;
    final StoreBankCardHistoryActivity activity;

    BankCardHistoryResponseListener(StoreBankCardHistoryActivity storebankcardhistoryactivity, OutPacketqueryBankCardHistoryEntity outpacketquerybankcardhistoryentity)
    {
        super();
        activity = storebankcardhistoryactivity;
        packet = outpacketquerybankcardhistoryentity;
    }

    @Override
    public void onResponse(Object obj)
    {
        // Volley hands the body over as Object; the cast requires that the request delivers a
        // String.
        handleHistoryList((String)obj);
    }

    public void handleHistoryList(String s)
    {
        activity.dismissDialog();
        LogFactory.d("test", (new StringBuilder()).append("response").append(s).toString());
        InPacketqueryBankCardHistoryEntity inpacketquerybankcardhistoryentity = (InPacketqueryBankCardHistoryEntity)activity.getInPacketEntity(packet.getFunctionName(), s.toString());
        if (activity.praseResult(inpacketquerybankcardhistoryentity))
        {
            // A null body leaves historyList and the adapter as they were.
            activity.requestBody = inpacketquerybankcardhistoryentity.getResponsebody();
            if (activity.requestBody != null)
            {
                // Passing the list to its own removeAll empties it.
                if (activity.historyList != null && activity.historyList.size() > 0)
                {
                    activity.historyList.removeAll(activity.historyList);
                }
                if (activity.historyList != null && activity.historyList.size() > 0)
                {
                    activity.historyList.removeAll(activity.historyList);
                }
                activity.historyList.addAll(activity.requestBody.getCardHistoryList());
                activity.historyAdapter.notifyDataSetChanged();
                if (activity.requestBody.getCardHistoryList().size() == 0)
                {
                    CommonUtils.showToast("\u6682\u65E0\u5386\u53F2\u8BB0\u5F55");
                    return;
                }
            }
        }
    }
}
