/*
 * Holds a status and three amounts (productAmount, debitInsterest, repaymentAmount) for the
 * useProductInit package, each as text with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhuseproductinit;


public class TFoot {

	private String status;
	private String productAmount;
	/**
	 * The amounts are strings, so nothing here checks that repaymentAmount equals productAmount
	 * plus debitInsterest.
	 */
	private String debitInsterest;
	private String repaymentAmount;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}

	public String getDebitInsterest() {
		return debitInsterest;
	}

	public void setDebitInsterest(String debitInsterest) {
		this.debitInsterest = debitInsterest;
	}

	public String getRepaymentAmount() {
		return repaymentAmount;
	}

	public void setRepaymentAmount(String repaymentAmount) {
		this.repaymentAmount = repaymentAmount;
	}
}
