/*
 * Holds a single result String from the setQuickPay reply.
 */
package com.gallatix.bank.entity.transcode.ejyhsetquickpay;


public class InPacketsetQuickPayBody {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
