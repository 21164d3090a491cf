/*
 * Volley success callback for the repayment request. It closes the progress dialog and parses the
 * reply into a repayment entity via the request's function name. Only an accepted result is passed
 * to startCheckout on LoanPay.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrepayment.InPacketrepaymentBody;
import com.gallatix.bank.entity.transcode.ejyhrepayment.InPacketrepaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhrepayment.OutPacketrepaymentEntity;

class RepaymentResponseListener implements Response.Listener {
	final LoanPay pay;
    final OutPacketrepaymentEntity entity;

    RepaymentResponseListener(LoanPay page, OutPacketrepaymentEntity outPacketEntity) {
        this.pay = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        // Dismissing first means the dialog goes away even when praseResult rejects the reply.
        pay.dismissDialog();
        InPacketrepaymentEntity inPacketEntity = (InPacketrepaymentEntity) pay.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (pay.praseResult(inPacketEntity)) {
        	InPacketrepaymentBody inPacketBody = inPacketEntity.getResponsebody();
        	pay.startCheckout(inPacketBody);
        }
    }
}
