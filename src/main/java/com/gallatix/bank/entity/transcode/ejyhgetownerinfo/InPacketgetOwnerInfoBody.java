/*
 * Holds shop and user details as fifteen String fields, each reached only through its own getter
 * and setter. No method checks, converts or defaults a value: every field starts null, and a
 * setter stores whatever it is given, null or empty included.
 */
package com.gallatix.bank.entity.transcode.ejyhgetownerinfo;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes the stream id
 * from the class structure. Adding, removing or retyping a field changes that id, and instances
 * serialized before the change can no longer be read.
 */
public class InPacketgetOwnerInfoBody implements Serializable {
    private String shopType;
    private String shopName;
    private String shopId;
    /**
     * uNameuName and uName (declared further down) are separate fields with separate accessors, so
     * setting one leaves the other unchanged.
     */
    private String uNameuName;
    private String loginId;
    private String shopAddress;
    private String shopCoord;
    private String medals;
    private String uName;
    private String mobile;
    private String uLevel;
    private String expValue;
    private String userHeadUrl;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The letter after get or set stays lowercase here, as in getuName and getuLevel. Under
     * JavaBeans introspection this gives properties named uNameuName, uName and uLevel, so
     * renaming to getUName would change the property name that bean tools see.
     */
    public String getuNameuName() {
        return uNameuName;
    }

    public void setuNameuName(String uNameuName) {
        this.uNameuName = uNameuName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopCoord() {
        return shopCoord;
    }

    public void setShopCoord(String shopCoord) {
        this.shopCoord = shopCoord;
    }

    public String getMedals() {
        return medals;
    }

    public void setMedals(String medals) {
        this.medals = medals;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getuLevel() {
        return uLevel;
    }

    public void setuLevel(String uLevel) {
        this.uLevel = uLevel;
    }

    public String getExpValue() {
        return expValue;
    }

    public void setExpValue(String expValue) {
        this.expValue = expValue;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * mark and maxStr are declared after the other accessors but are ordinary fields like the
     * rest; declaration order does not affect them.
     */
    private String mark;
    private String maxStr;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMaxStr() {
        return maxStr;
    }

    public void setMaxStr(String maxStr) {
        this.maxStr = maxStr;
    }
}
