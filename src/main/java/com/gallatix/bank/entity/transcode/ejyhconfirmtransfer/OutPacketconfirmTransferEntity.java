/*
 * Request object for "confirmTransfer" that carries a payer, a payee, two amount values and a
 * description. getFunctionName overrides Requestbody's method and always returns that fixed name.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirmtransfer;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketconfirmTransferEntity extends Requestbody {

	private final String functionName = "confirmTransfer";

	private String payer;
	private String payee;
	/**
	 * payAmount and amount are separate strings set independently. Nothing in this class ties one
	 * to the other or compares them, and neither is parsed as a number.
	 */
	private String payAmount;
	private String amount;
	private String desc;

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
