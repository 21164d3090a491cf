/*
 * Handles the reply that sets up the transfer form. After the progress dialog closes and the reply
 * is parsed, a passing result copies the amount limits and fee values onto the activity. It then
 * puts the minimum amount into the amount field's hint and shows server tips when any are sent.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhtransferaccountinit.InPackettransferAccountInitBody;
import com.gallatix.bank.entity.transcode.ejyhtransferaccountinit.InPackettransferAccountInitEntity;
import com.gallatix.bank.entity.transcode.ejyhtransferaccountinit.OutPackettransferAccountInitEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

class TransferAccountInitCallback implements Response.Listener {
    final TransferRemitActivity activity;
    final OutPackettransferAccountInitEntity outPacket;

    TransferAccountInitCallback(TransferRemitActivity activity, OutPackettransferAccountInitEntity outPackettransferAccountInitEntity) {
        this.activity = activity;
        this.outPacket = outPackettransferAccountInitEntity;
    }

    public void onResponse(Object response) {
        // The Volley reply must be a String, or this cast throws.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPackettransferAccountInitEntity inPacket = (InPackettransferAccountInitEntity) this.activity.getInPacketEntity(this.outPacket.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (this.activity.praseResult(inPacket)) {
            String tips = inPacket.getResponsebody().getTips();
            InPackettransferAccountInitBody body = inPacket.getResponsebody();
            // These five values are stored on the activity exactly as the server sent them;
            // nothing here checks or converts them.
            this.activity.minAmount = body.getMinAmount();
            this.activity.maxAmount = body.getMaxAmount();
            this.activity.feeRate = body.getFeeValue();
            this.activity.feeMin = body.getMinFee();
            this.activity.feeCap = body.getMaxFee();
            // The hint is the minimum amount in MoneyUtil's point format followed by the
            // string_increament_tip19 resource text.
            String sum = MoneyUtil.showMoneyWithPoint(this.activity.minAmount) + ValueUtil.getString(R.string.string_increament_tip19);
            this.activity.amountInput.setHint(sum);
            // An empty or missing tip leaves whatever text tipsText already had.
            if (!ValueUtil.isStrEmpty(tips)) {
                this.activity.tipsText.setText(tips);
            }
        }
    }
}
