/*
 * Request object for "appreciationSub" that carries a content object and an array of goods
 * entries. getFunctionName overrides Requestbody's method and always returns that fixed name from
 * the final field.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketappreciationSubEntity extends Requestbody {

	private final String functionName = "appreciationSub";
	
	private Content  content;
	/**
	 * The setter keeps the caller's array itself rather than a copy, so later edits to it by
	 * either side show up in both.
	 */
	private GoodsInfo[] goodsList;
	
	@Override
	public String getFunctionName() {
		return functionName;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public GoodsInfo[] getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(GoodsInfo[] goodsList) {
		this.goodsList = goodsList;
	}
	
	public OutPacketappreciationSubEntity(){}
	
}
