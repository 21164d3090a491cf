/*
 * Volley listener for the product list request: it dismisses the progress dialog opened by
 * requestList and decodes the reply under the request packet's function name. It passes the body
 * to showList when praseResult accepts it.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.bank.entity.transcode.ejyhgetproductlist.InPacketgetProductListBody;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.InPacketgetProductListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.OutPacketgetProductListEntity;

class ProductListResponseCallback implements com.android.volley.Response.Listener {
	final LoanProductList list;
	final OutPacketgetProductListEntity entity;

	ProductListResponseCallback(LoanProductList list,
			OutPacketgetProductListEntity entity) {
		this.list = list;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		list.dismissDialog();
		InPacketgetProductListEntity inPacketEntity = (InPacketgetProductListEntity) list
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		// If praseResult rejects the reply, showList is not called and the list keeps its previous
		// contents.
		if (list.praseResult(inPacketEntity)) {
			InPacketgetProductListBody responsebody = inPacketEntity
					.getResponsebody();
			list.showList(responsebody);
		}
	}

}
