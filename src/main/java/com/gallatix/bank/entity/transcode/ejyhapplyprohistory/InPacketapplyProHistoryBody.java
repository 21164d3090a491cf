/*
 * Response body for the product-application history, grouping a RespHead, a LoanContent and a
 * TFoot that holds the user and system operation lists. Each part is stored and returned by
 * reference, with no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.RespHead;

public class InPacketapplyProHistoryBody {
	private RespHead respHead;
	private LoanContent content;
	private TFoot tFoot;

	public RespHead getRespHead() {
		return respHead;
	}

	public void setRespHead(RespHead respHead) {
		this.respHead = respHead;
	}

	public LoanContent getContent() {
		return content;
	}

	public void setContent(LoanContent content) {
		this.content = content;
	}

	public TFoot gettFoot() {
		return tFoot;
	}

	public void settFoot(TFoot tFoot) {
		this.tFoot = tFoot;
	}

}
