/*
 * Describes one bank card entry: the issuing bank's organisation number, card number, card
 * sequence, type, shortcut support, holder, whether it is the user's own card, and a use type.
 * Every field is a String with a plain getter and setter. Flags such as isShortcut and isSelfCard
 * therefore hold text, not booleans, and nothing enforces that the required cardSeq is present.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

public class BankCardListBean {

	/* 查询银行卡
	 * 	cardNo        String(可选):卡号
	 * 	cardSeq       String(必填):卡序号
	 * 	cardType      String(可选):卡类型
	 *  isShortcut    String(可选)：是否支持快捷：false-不支持快捷，true-支持快捷
	 *  cardholder    String(可选)：持卡人
	 *  isSelfCard    String(可选)：是否本人卡:true-是本人卡 false-不是本人卡
	 *  orgNo         String：发卡银行机构号
	 */
	
	private String orgNo;
	private String cardNo;
	private String cardSeq;
	private String cardType;
	/**
	 * Kept as text, so a test must compare strings, for example "true".equals(getIsShortcut()),
	 * which also gives false while the field is still null.
	 */
	private String isShortcut;
	private String cardholder;
	/**
	 * Same text-flag rule as isShortcut; a comparison such as == true cannot be used here.
	 */
	private String isSelfCard;
	/**
	 * useType is not in the field list above; it is stored and returned unchanged like the rest.
	 */
	private String useType;
	
	/*
	 * 	发卡银行机构号
	 */
	public String getOrgNo() {
		return orgNo;
	}
	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}
	
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getIsShortcut() {
		return isShortcut;
	}
	public void setIsShortcut(String isShortcut) {
		this.isShortcut = isShortcut;
	}
	public String getCardholder() {
		return cardholder;
	}
	public void setCardholder(String cardholder) {
		this.cardholder = cardholder;
	}
	public String getIsSelfCard() {
		return isSelfCard;
	}
	public void setIsSelfCard(String isSelfCard) {
		this.isSelfCard = isSelfCard;
	}
	/*使用类型 */
	public String getUseType() {
		return useType;
	}
	public void setUseType(String useType) {
		this.useType = useType;
	}
	
}
