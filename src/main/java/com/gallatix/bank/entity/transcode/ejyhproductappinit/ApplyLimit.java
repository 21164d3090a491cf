/*
 * Nested inside LoanContent, this class groups the strings level, regDate, regDateType,
 * bankCardCount and cardType with a list of MedalList entries. Each value sits behind a plain
 * getter and setter and is null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

import java.util.List;

public class ApplyLimit {

    private String level;
    private String regDate;
    private String regDateType;
    /**
     * A count held as a String, so callers must parse it themselves and handle null or non-numeric
     * text.
     */
    private String bankCardCount;
    private String cardType;
    /**
     * Null until set; the setter stores the list reference it receives rather than a copy, so
     * later changes to that list show through the getter.
     */
    private List<MedalList> medalList;

    public List<MedalList> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalList> medalList) {
        this.medalList = medalList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDateType() {
        return regDateType;
    }

    public void setRegDateType(String regDateType) {
        this.regDateType = regDateType;
    }

    public String getBankCardCount() {
        return bankCardCount;
    }

    public void setBankCardCount(String bankCardCount) {
        this.bankCardCount = bankCardCount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
