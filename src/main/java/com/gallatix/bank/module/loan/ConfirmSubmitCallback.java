/*
 * Volley listener for the confirm or reject submit request: it dismisses the progress dialog and
 * decodes the reply under the outgoing packet's function name. On success it shows a result dialog
 * whose button finishes the confirm screen.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhapplyconfirm.InPacketapplyConfirmEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyconfirm.OutPacketapplyConfirmEntity;

class ConfirmSubmitCallback implements com.android.volley.Response.Listener {

	final LoanProductConfirm confirm;
	final OutPacketapplyConfirmEntity entity;

	ConfirmSubmitCallback(LoanProductConfirm confirm,
			OutPacketapplyConfirmEntity entity) {
		this.confirm = confirm;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		confirm.dismissDialog();
		InPacketapplyConfirmEntity inPacketEntity = (InPacketapplyConfirmEntity) confirm
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		// When praseResult returns false nothing more happens here, so the user stays on the
		// confirm screen.
		if (confirm.praseResult(inPacketEntity)) {
			confirm.showPayResultDialog(inPacketEntity.getResponsehead()
					.getRespMsg(), new ConfirmFinishClickListener(this));
		}
	}
}
