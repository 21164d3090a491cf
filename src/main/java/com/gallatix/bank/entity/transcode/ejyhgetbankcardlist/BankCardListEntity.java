/*
 * Holds one bank card entry of the getBankCardList response as nine String fields with plain
 * getters and setters, none of which check or convert values.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

public class BankCardListEntity {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String cardHolder;
    /**
     * Flags such as isSelfCard and isShortcut are Strings rather than booleans, so whatever text
     * is set is kept and returned unchanged.
     */
    String isSelfCard;
    String orgNo;
    String useType;
    String cardNo;
    String cardSeq;
    String cardType;
    /**
     * type is a field of its own, apart from cardType and useType, and each of the three has its
     * own getter and setter.
     */
    String type;
    String isShortcut;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

}
