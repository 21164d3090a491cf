/*
 * Seven text fields describing one payment: payer, payee and payee name, two amounts, a
 * transaction type and a notifier. Each is set and read through accessors without conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhappreciationsub;


public class Content {

	private String payer;
	private String payee;
	private String payeeName;
	/**
	 * amount and payAmount are separate values; nothing here derives one from the other or checks
	 * that they match.
	 */
	private String amount;
	private String payAmount;
	/**
	 * Codes are held as given, with no check against allowed values.
	 */
	private String transType;
	private String notifier;

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getNotifier() {
		return notifier;
	}

	public void setNotifier(String notifier) {
		this.notifier = notifier;
	}
}
