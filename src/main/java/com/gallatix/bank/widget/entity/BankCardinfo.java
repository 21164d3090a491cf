/*
 * Holds one bank card's display data: an icon drawable, bank name, card number and type,
 * default-card flags and the raw codes behind them. Most constructors copy the given values as
 * they are. The one taking a BankCardListEntity fills its fields from that entity, looks up the
 * bank name through BankCodeEnum by org number and derives both default flags from the use type
 * code. Fields a constructor does not take stay null or false until their setters run.
 */
package com.gallatix.bank.widget.entity;

import android.graphics.drawable.Drawable;

import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

public class BankCardinfo {
	/** 图片 **/
	private Drawable drawable;
	/** 银行名称 **/
	private String bankName;
	/** 银行卡类型 **/
	private String bankCardType;
	/** 银行卡号 **/
	private String bankNumber;
	/** 是否为默认卡 **/
	private boolean isDefaultCard;
	/** 是否为默认 提现卡 **/
	private boolean isDefaultEnchashCard;
	/** 支持快捷支付 **/
	private String isShortcut;
	/** 所属银行 **/
	private String orgNo;
	/**
	 * cardSeq, cardHolder and useType are set only by constructors or setters; useType keeps the
	 * raw code that the entity constructor derives the two default flags from.
	 */
	private String cardSeq;
	private String cardHolder;
	private String useType;

	/**
	 * isSelfCard, cardType and type are set by the entity constructor, and isSelfCard also by the
	 * twelve-argument one; every other constructor leaves them null.
	 */
	private String isSelfCard;
	private String cardType;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getIsSelfCard() {
		return isSelfCard;
	}

	public void setIsSelfCard(String isSelfCard) {
		this.isSelfCard = isSelfCard;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public BankCardinfo() {
	};

	/**
	 * Leaves isShortcut, orgNo, cardHolder, useType, isSelfCard, cardType and type null; nothing
	 * links the two flags, so both may be passed as true.
	 */
	public BankCardinfo(Drawable drawable, String bankName, String bankCardType, String bankNumber,
			boolean isDefaultCard, boolean isDefaultEnchashCard, String cardSeq) {
		super();
		this.drawable = drawable;
		this.bankName = bankName;
		this.bankCardType = bankCardType;
		this.bankNumber = bankNumber;
		this.isDefaultCard = isDefaultCard;
		this.isDefaultEnchashCard = isDefaultEnchashCard;
		this.cardSeq = cardSeq;
	}

	/**
	 * Copies its fields from the service entity; the drawable is the only value not taken from it.
	 */
	public BankCardinfo(Drawable drawable, BankCardListEntity entity) {
		super();
		this.drawable = drawable;
		// The display name comes from BankCodeEnum, looked up by the entity's org number, not from
		// a name field on the entity.
		this.bankName = BankCodeEnum.getBankInfoByCode(entity.getOrgNo()).getBankName();
		this.bankCardType = entity.getCardType();
		this.bankNumber = entity.getCardNo();
		// Use type "02" marks the default card and "01" the default withdrawal card, so at most
		// one flag is true and any other code leaves both false; the use type must be non-null or
		// equals throws NullPointerException.
		this.isDefaultCard = entity.getUseType().equals("02");
		this.isDefaultEnchashCard = entity.getUseType().equals("01");
		this.cardSeq = entity.getCardSeq();
		this.isShortcut = entity.getIsShortcut();
		this.orgNo = entity.getOrgNo();
		this.cardHolder = entity.getCardHolder();
		this.useType = entity.getUseType();
		this.isSelfCard = entity.getIsSelfCard();

		// cardType and bankCardType both start from entity.getCardType(), but each has its own
		// setter, so they can differ later.
		this.cardType = entity.getCardType();
		this.type = entity.getType();
	}

	/**
	 * Leaves orgNo, isSelfCard, cardType and type null.
	 */
	public BankCardinfo(Drawable drawable, String bankName, String bankCardType, String bankNumber,
			boolean isDefaultCard, boolean isDefaultEnchashCard, String cardSeq, String isShortcut, String cardHolder,
			String useType) {
		super();
		this.drawable = drawable;
		this.bankName = bankName;
		this.bankCardType = bankCardType;
		this.bankNumber = bankNumber;
		this.isDefaultCard = isDefaultCard;
		this.isDefaultEnchashCard = isDefaultEnchashCard;
		this.cardSeq = cardSeq;
		this.isShortcut = isShortcut;
		this.cardHolder = cardHolder;
		this.useType = useType;
	}

	public BankCardinfo(Drawable drawable, String bankName, String bankCardType, String bankNumber,
			boolean isDefaultCard, boolean isDefaultEnchashCard, String cardSeq, String isShortcut) {
		this.drawable = drawable;
		this.bankName = bankName;
		this.bankCardType = bankCardType;
		this.bankNumber = bankNumber;
		this.isDefaultCard = isDefaultCard;
		this.isDefaultEnchashCard = isDefaultEnchashCard;
		this.cardSeq = cardSeq;
		this.isShortcut = isShortcut;
	}

	/**
	 * Sets every field except cardType and type; the default flags are taken as passed and are not
	 * checked against useType.
	 */
	public BankCardinfo(Drawable drawable, String bankName, String bankCardType, String bankNumber,
			boolean isDefaultCard, boolean isDefaultEnchashCard, String cardSeq, String isShortcut, String orgNo,
			String cardHolder, String useType, String isSelfCard) {
		this.drawable = drawable;
		this.bankName = bankName;
		this.bankCardType = bankCardType;
		this.bankNumber = bankNumber;
		this.isDefaultCard = isDefaultCard;
		this.isDefaultEnchashCard = isDefaultEnchashCard;
		this.cardSeq = cardSeq;
		this.isShortcut = isShortcut;
		this.orgNo = orgNo;
		this.cardHolder = cardHolder;
		this.useType = useType;
		this.isSelfCard = isSelfCard;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public boolean isDefaultCard() {
		return isDefaultCard;
	}

	/**
	 * Changes only the flag; useType keeps its old code, so the two can disagree after this call.
	 */
	public void setDefaultCard(boolean isDefaultCard) {
		this.isDefaultCard = isDefaultCard;
	}

	public boolean isDefaultEnchashCard() {
		return isDefaultEnchashCard;
	}

	public void setDefaultEnchashCard(boolean isDefaultEnchashCard) {
		this.isDefaultEnchashCard = isDefaultEnchashCard;
	}

	public String getIsShortcut() {
		return isShortcut;
	}

	public void setIsShortcut(String isShortcut) {
		this.isShortcut = isShortcut;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

}
