/*
 * Volley listener for the confirm screen's initial load: it dismisses the progress dialog and
 * decodes the reply with the request packet's function name. It passes the response body to
 * showConfirmInfo only when praseResult reports success.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhconfirminit.InPacketconfirmInitBody;
import com.gallatix.bank.entity.transcode.ejyhconfirminit.InPacketconfirmInitEntity;
import com.gallatix.bank.entity.transcode.ejyhconfirminit.OutPacketconfirmInitEntity;

class ConfirmInitCallback implements com.android.volley.Response.Listener {

	final LoanProductConfirm confirm;
	final OutPacketconfirmInitEntity entity;

	ConfirmInitCallback(LoanProductConfirm confirm,
			OutPacketconfirmInitEntity entity) {
		this.confirm = confirm;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// Dismissed before parsing, so the progress dialog closes even when the result is
		// rejected.
		confirm.dismissDialog();
		InPacketconfirmInitEntity inPacketEntity = (InPacketconfirmInitEntity) confirm
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (confirm.praseResult(inPacketEntity)) {
			InPacketconfirmInitBody responsebody = inPacketEntity
					.getResponsebody();
			confirm.showConfirmInfo(responsebody);
		}
	}

}
