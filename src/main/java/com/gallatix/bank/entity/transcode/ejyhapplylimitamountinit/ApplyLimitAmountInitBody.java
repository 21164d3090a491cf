/*
 * Eleven text fields describing one limit and its application, each stored and read back through
 * accessors with no parsing. It is a separate type from InPacketapplyLimitAmountInitBody, which is
 * the body type the reply entity in this package uses.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;


public class ApplyLimitAmountInitBody {

	/**
	 * limitType and limitName are kept side by side; nothing here maps a type code to its name.
	 */
	private String limitType;
	private String limitName;
	/**
	 * Amounts are strings, so nothing here adds limitAmount and tempAmount or checks either
	 * against limitRest.
	 */
	private String limitAmount;
	private String tempAmount;
	private String limitRest;
	/**
	 * Dates carry no format check, so comparing applyDate with endDate requires parsing by the
	 * caller.
	 */
	private String applyDate;
	private String applyLimitAmount;
	private String endDate;
	private String applyDesc;
	private String applyStatus;
	private String isAuth;

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getLimitName() {
		return limitName;
	}

	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	public String getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	public String getTempAmount() {
		return tempAmount;
	}

	public void setTempAmount(String tempAmount) {
		this.tempAmount = tempAmount;
	}

	public String getLimitRest() {
		return limitRest;
	}

	public void setLimitRest(String limitRest) {
		this.limitRest = limitRest;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public void setApplyLimitAmount(String applyLimitAmount) {
		this.applyLimitAmount = applyLimitAmount;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getApplyDesc() {
		return applyDesc;
	}

	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
}
