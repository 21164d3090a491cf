/*
 * Volley listener for the application submit request: it closes the progress dialog and decodes
 * the reply using the outgoing packet's function name. If praseResult accepts the reply, it shows
 * a result dialog with the server's message.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhapplyprosub.InPacketapplyProSubEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyprosub.OutPacketapplyProSubEntity;

class ApplySubmitCallback implements com.android.volley.Response.Listener {

	final LoanProductApply apply;
	final OutPacketapplyProSubEntity entity;

	ApplySubmitCallback(LoanProductApply apply, OutPacketapplyProSubEntity entity) {
		this.apply = apply;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		// The raw Volley listener hands over an Object, and a response that is not a String fails
		// this cast.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		apply.dismissDialog();
		InPacketapplyProSubEntity inPacketEntity = (InPacketapplyProSubEntity) apply
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (apply.praseResult(inPacketEntity)) {
			apply.showPayResultDialog(inPacketEntity.getResponsehead().getRespMsg(),
					new ApplyResultClickListener(this));
		}
	}
}
