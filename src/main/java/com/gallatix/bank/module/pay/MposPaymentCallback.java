/*
 * Handles the server reply to the card payment request. It closes the dialog, parses the reply by
 * the request's function name, and logs the body and head as JSON. On an accepted reply, the
 * response body is kept in PayByCardActivity's static mposPaymentBody. The slip page,
 * PayElcTicketPage, is then opened with that body as an extra. A rejected reply leads to no
 * further step in this class.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.OutPacketmposPaymentEntity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

class MposPaymentCallback implements Response.Listener {
    final PayByCardActivity activity;
    final OutPacketmposPaymentEntity inparty;

    MposPaymentCallback(PayByCardActivity activity, OutPacketmposPaymentEntity inparty) {
        this.activity = activity;
        this.inparty = inparty;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketmposPaymentEntity entity = (InPacketmposPaymentEntity) activity.getInPacketEntity(
                inparty.getFunctionName(), response.toString());
        Gson gson = new Gson();
        // The body and head are read before praseResult checks the reply, so they are logged for
        // rejected replies too.
        LogFactory.d("test", "body" + gson.toJson(entity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(entity.getResponsehead()));
        if (activity.praseResult(entity)) {
            PayResult result = new PayResult(
                    PayStatus.SUCESS,
                    activity.getString(R.string.module_store_realnamme_pay_by_card_pay_resualt_success));

            result.setMessage(PayByCardActivity.class.getSimpleName());
            result.setDetail(activity.getString(R.string.module_store_realnamme_pay_by_card_att_number_title)
                    + CheckOutDispalyActivity.getCashierBody().getBillNo());
            // The reference is the money label, then the pay amount formatted with a decimal point
            // by MoneyUtil, then the yuan unit string.
            result.setReference(activity
                    .getString(R.string.module_store_realnamme_pay_by_card_att_money)
                    + MoneyUtil.showMoneyWithPoint(CheckOutDispalyActivity
                    .getCashierBody().getPayAmount()) + ValueUtil.getString(R.string.string_yuan));

            // A static field keeps the body reachable through the class after this callback has
            // returned, apart from the intent extra.
            PayByCardActivity.mposPaymentBody = entity.getResponsebody();

            Intent intent = new Intent(activity.mContext, PayElcTicketPage.class);
            // The extra's key is PayByCardActivity's simple class name, so the opened page must
            // read it under that same key.
            intent.putExtra(PayByCardActivity.class.getSimpleName(), PayByCardActivity.mposPaymentBody);
            activity.startActivity(intent);


        }
    }
}
