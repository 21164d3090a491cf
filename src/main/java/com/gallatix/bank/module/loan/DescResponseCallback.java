/*
 * Volley listener for the product description request sent by LoanProductDesc: it closes the
 * progress dialog and decodes the reply using the request packet's function name. It hands the
 * body to showDesc when praseResult succeeds.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhgetdirection.InPacketgetDirectionBody;
import com.gallatix.bank.entity.transcode.ejyhgetdirection.InPacketgetDirectionEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdirection.OutPacketgetDirectionEntity;

class DescResponseCallback implements com.android.volley.Response.Listener {
	final LoanProductDesc desc;
	/**
	 * Kept so the reply is decoded under the same function name the request was sent with.
	 */
	final OutPacketgetDirectionEntity entity;

	DescResponseCallback(LoanProductDesc desc,
			OutPacketgetDirectionEntity entity) {
		this.desc = desc;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		desc.dismissDialog();
		InPacketgetDirectionEntity inPacketEntity = (InPacketgetDirectionEntity) desc
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (desc.praseResult(inPacketEntity)) {
			InPacketgetDirectionBody responsebody = inPacketEntity
					.getResponsebody();
			desc.showDesc(responsebody);
		}
	}

}
