/*
 * Request for addGoodsDetails: a login and a list of Good items sent together.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import java.util.List;

/**
 * Request of addGoodsDetails.
 */
public class OutPacketaddGoodsDetailsEntity extends Requestbody {
	private final String functionName = "addGoodsDetails";
	private String loginId;
	/**
	 * The caller's list is stored by reference, so later changes to it show up here.
	 */
	private List<Good> goodsList;

	public String getFunctionName() {
		return functionName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public List<Good> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Good> goodsList) {
		this.goodsList = goodsList;
	}
}
