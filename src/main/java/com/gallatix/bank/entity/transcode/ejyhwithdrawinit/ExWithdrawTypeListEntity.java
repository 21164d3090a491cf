/*
 * Describes one extended withdrawal option: its count limits, fee and amount bounds, display text
 * and order, and how principal and earnings are charged. WithDrawTypeListEntity keeps a list of
 * these; this class repeats most of that class's fields and adds the earnings ratio, byTime and
 * enmingsCalculateType. Every value is a String with plain getters and setters and no checks.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;

public class ExWithdrawTypeListEntity implements Serializable{
	//提现方式
	String withDrawType;
	/**
	 * Package-private, like withDrawType above, so code in this package can read or write both
	 * without the accessors.
	 */
	String typeTitle;
	/**
	 * The two kinds of field use different sentinels: 0 on a configured limit means unlimited,
	 * while -1 on a remaining count does. Test each field against its own value, and compare as
	 * strings or parse first.
	 */
	private String withDayLimit;//1日提现次数限制，为0则不限制
	private String surplusDayLimit;//1日提现次数剩余，为-1则不限制
	private String withMonthLimit;//1月提现次数限制，为0则不限制
	private String surplusMonthLimit;//1月提现次数剩余，为-1则不限制
	/**
	 * 费率    23454231   2.34%
	 */
	private String feeRatioVal;
	/**
	 * 提现收益费率
	 */
	private String enrningsRatioVal;
	/**
	 * 最小手续费
	 */
	private String minFee;
	/**
	 * 最小提现金额
	 */
	private String minCashMoney;
	/**
	 * 最大提现金额
	 */
	private String maxCashMoney;
	/**
	 * 提示信息
	 */
	private String typeTips;
    /**
     * 展示顺序。从0开始。
     */
	private String showIndex;
    /**
     * 最大手续费
     */
	private String maxFee;

	/**
	 * No member here reads it; it is stored and returned as given.
	 */
	private String byTime;
    /**
     *
     0:本金和收益都是按费率计算；1：收益按费率、本金按手续费计算
     */
    private String calculateType;
    /**
     * 当calculateType为1时有效
     1：实时提现；2：自然日提现
     */
    private String enmingsCalculateType;


    public String getWithDayLimit() {
		return withDayLimit;
	}
	public void setWithDayLimit(String withDayLimit) {
		this.withDayLimit = withDayLimit;
	}
	public String getSurplusDayLimit() {
		return surplusDayLimit;
	}
	public void setSurplusDayLimit(String surplusDayLimit) {
		this.surplusDayLimit = surplusDayLimit;
	}
	public String getWithMonthLimit() {
		return withMonthLimit;
	}
	public void setWithMonthLimit(String withMonthLimit) {
		this.withMonthLimit = withMonthLimit;
	}
	public String getSurplusMonthLimit() {
		return surplusMonthLimit;
	}
	public void setSurplusMonthLimit(String surplusMonthLimit) {
		this.surplusMonthLimit = surplusMonthLimit;
	}
	public String getFeeRatioVal() {
		return feeRatioVal;
	}
	public void setFeeRatioVal(String feeRatioVal) {
		this.feeRatioVal = feeRatioVal;
	}
	public String getEnrningsRatioVal() {
		return enrningsRatioVal;
	}
	public void setEnrningsRatioVal(String enrningsRatioVal) {
		this.enrningsRatioVal = enrningsRatioVal;
	}
	public String getMinFee() {
		return minFee;
	}
	public void setMinFee(String minFee) {
		this.minFee = minFee;
	}
	/**
	 * Nothing here enforces minCashMoney ≤ maxCashMoney or minFee ≤ maxFee; the setters store any
	 * text, including null or empty.
	 */
	public String getMinCashMoney() {
		return minCashMoney;
	}
	public void setMinCashMoney(String minCashMoney) {
		this.minCashMoney = minCashMoney;
	}
	
    public String getMaxCashMoney() {
		return maxCashMoney;
	}
	public void setMaxCashMoney(String maxCashMoney) {
		this.maxCashMoney = maxCashMoney;
	}
	public String getWithDrawType() {
		return withDrawType;
	}
	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}
	public String getTypeTips() {
		return typeTips;
	}
	public void setTypeTips(String typeTips) {
		this.typeTips = typeTips;
	}
	public String getTypeTitle() {
		return typeTitle;
	}
	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}
	/**
	 * The order value is text, so sorting the strings directly puts "10" before "2"; parse to an
	 * integer before ordering.
	 */
	public String getShowIndex() {
		return showIndex;
	}
	public void setShowIndex(String showIndex) {
		this.showIndex = showIndex;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}
	public String getByTime() {
		return byTime;
	}

	public void setByTime(String byTime) {
		this.byTime = byTime;
	}

    public String getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(String calculateType) {
        this.calculateType = calculateType;
    }

    /**
     * Read this only together with calculateType. Both are strings, so compare against "1" as text
     * rather than as a number.
     */
    public String getEnmingsCalculateType() {
        return enmingsCalculateType;
    }

    public void setEnmingsCalculateType(String enmingsCalculateType) {
        this.enmingsCalculateType = enmingsCalculateType;
    }
}
