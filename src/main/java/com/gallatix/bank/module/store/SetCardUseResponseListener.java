/*
 * Finishes a debit card use-type request. It closes the progress dialog and parses the reply using
 * the request's function name. It then stores the outcome in the item's cardInfo and asks the
 * item's listener to redraw.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class SetCardUseResponseListener implements com.android.volley.Response.Listener {
    final DebitCardItem adapter;
    final AppBaseActivity activity;
    final OutPacketsetBankCardUseEntity entity;
    final String useType;

    SetCardUseResponseListener(DebitCardItem adapter, AppBaseActivity activity,OutPacketsetBankCardUseEntity entity,String useType) {
        this.adapter = adapter;
        this.activity = activity;
        this.entity = entity;
        this.useType = useType;
    }

    @Override
    public void onResponse(Object response) {
        // The reply is cast to String before handling.
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketsetBankCardUseEntity inpacket = (InPacketsetBankCardUseEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response.toString());
        // Success stores the requested value and shows a confirming toast. A rejected reply sets
        // "00", so a failed request for "01" leaves the card shown as not preferred.
        if (activity.praseResult(inpacket)) {

            activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
            adapter.cardInfo.setUseType(useType);
        } else {
            adapter.cardInfo.setUseType("00");
        }
        // Runs after both branches so the row is redrawn from the updated cardInfo.
        adapter.listener.refresh();
    }
}
