/*
 * Plain record of one shop entry with eleven string fields covering name, id, mobile, uName,
 * loginId, uLevel, experience value, address, coordinates, medals and shop type. Each field has a
 * getter and setter and defaults to null, and none is validated.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

public class StoreIntroduction {

    private String shopName;
    private String shopId;
    private String mobile;
    /**
     * The accessors keep the lowercase u after get and set (getuName, setuName), so the derived
     * bean property name stays uName; uLevel below follows the same pattern.
     */
    private String uName;
    private String loginId;
    private String uLevel;
    /**
     * Stored as text like every other field here; no numeric conversion or range check is applied.
     */
    private String expValue;
    private String shopAddress;
    /**
     * Kept as one string rather than separate numeric parts, and the class does no parsing or
     * checking of its content.
     */
    private String shopCoord;
    /**
     * Held as a single string, unlike ApplyLimit, which models medals as a list of MedalList
     * objects.
     */
    private String medals;
    private String shopType;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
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

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
