/*
 * Volley listener for the product detail request: it dismisses the progress dialog and decodes the
 * reply under the request packet's function name. It passes the response body to showDetail when
 * praseResult accepts it.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitBody;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitEntity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.OutPacketproductAppInitEntity;

class DetailResponseCallback implements com.android.volley.Response.Listener {
	final LoanProductDetail detail;
	final OutPacketproductAppInitEntity entity;

	DetailResponseCallback(LoanProductDetail detail,
			OutPacketproductAppInitEntity entity) {
		this.detail = detail;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		detail.dismissDialog();
		InPacketproductAppInitEntity inPacketEntity = (InPacketproductAppInitEntity) detail
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (detail.praseResult(inPacketEntity)) {
			InPacketproductAppInitBody responsebody = inPacketEntity
					.getResponsebody();
			// showDetail also stores this body in LoanProductDetail's static field, which makes it
			// the value getDetailBody returns.
			detail.showDetail(responsebody);
		}
	}

}
