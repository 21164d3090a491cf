/*
 * A serializable id and name pair with plain accessors. The id is kept as a string, so it is
 * matched by text, not by number: "07" and "7" differ.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.io.Serializable;

/**
 * One branch of a bank.
 */
public class BankBrankList implements Serializable {
	private String bankBranchId;
	private String bankBranchName;

	public String getBankBranchId() {
		return bankBranchId;
	}

	public void setBankBranchId(String bankBranchId) {
		this.bankBranchId = bankBranchId;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}
}
