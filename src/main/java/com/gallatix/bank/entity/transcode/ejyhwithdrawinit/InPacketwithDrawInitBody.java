/*
 * Response body of withdrawal initialisation: the available withdrawal types, the bank cards, a
 * remaining limit and an account balance, all kept as given with plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;
import java.util.List;

public class InPacketwithDrawInitBody  implements Serializable{
	
	/**
	 * Fixed version ID; changing it makes Java deserialization reject instances serialized under
	 * the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	List<WithDrawTypeListEntity> withDrawTypeList;
	List<BankCardListEntity> bankCardList;
	String remainLimit;
	String acctBalance;
	public String getAcctBalance() {
		return acctBalance;
	}
	public void setAcctBalance(String acctBalance) {
		this.acctBalance = acctBalance;
	}
	public String getRemainLimit() {
		return remainLimit;
	}
	public void setRemainLimit(String remainLimit) {
		this.remainLimit = remainLimit;
	}
	public List<WithDrawTypeListEntity> getWithDrawTypeList() {
		return withDrawTypeList;
	}
	public void setWithDrawTypeList(List<WithDrawTypeListEntity> withDrawTypeList) {
		this.withDrawTypeList = withDrawTypeList;
	}
	public List<BankCardListEntity> getBankCardList() {
		return bankCardList;
	}
	public void setBankCardList(List<BankCardListEntity> bankCardList) {
		this.bankCardList = bankCardList;
	}
	
}
