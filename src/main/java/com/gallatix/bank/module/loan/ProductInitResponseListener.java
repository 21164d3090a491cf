/*
 * Volley success callback for the product init request on LoanMyProduct. It dismisses the progress
 * dialog and builds the init response from the raw reply using the request entity's function name.
 * When praseResult approves, the body goes to applyProductBody.
 */
package com.gallatix.bank.module.loan;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.InPacketuseProductInitBody;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.InPacketuseProductInitEntity;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.OutPacketuseProductInitEntity;

class ProductInitResponseListener implements Response.Listener {
    final LoanMyProduct product;
    final OutPacketuseProductInitEntity entity;

    ProductInitResponseListener(LoanMyProduct page, OutPacketuseProductInitEntity outPacketEntity) {
        this.product = page;
        this.entity = outPacketEntity;
    }

    public void onResponse(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String response) {
        product.dismissDialog();
        // The cast relies on getInPacketEntity building the init type for this function name.
        InPacketuseProductInitEntity inPacketEntity = (InPacketuseProductInitEntity) product.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (product.praseResult(inPacketEntity)) {
            InPacketuseProductInitBody inPacketBody = inPacketEntity.getResponsebody();
            product.applyProductBody(inPacketBody);
        }
    }
}
