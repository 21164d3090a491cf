/*
 * Response body for useProductInit, holding a response head, loan content and a TFoot. The head
 * and content types are reused from the product application init package. Each field is null until
 * its setter is called.
 */
package com.gallatix.bank.entity.transcode.ejyhuseproductinit;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.RespHead;

/**
 * 激活应用初始化	useProductInit
 *
 */
public class InPacketuseProductInitBody {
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

	/**
	 * The accessor names keep the lowercase t of the field tFoot, so code that reaches this
	 * property by name must use gettFoot and settFoot.
	 */
	public TFoot gettFoot() {
		return tFoot;
	}

	public void settFoot(TFoot tFoot) {
		this.tFoot = tFoot;
	}
	
	

}
