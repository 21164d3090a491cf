/*
 * Narrows a branch lookup by bank, province and city ids, all strings set by the caller, alongside
 * a fixed function name. It also inherits whatever Requestbody supplies.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of getBankBranchList.
 */
public class OutPacketgetBankBranchListEntity extends Requestbody {
	/**
	 * This field is final and set where it is declared, with no setter, so no instance can name
	 * another function.
	 */
	private final String functionName = "getBankBranchList";
	private String bankId;
	private String provinceId;
	private String cityId;

	public String getFunctionName() {
		return functionName;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
