/*
 * Builds the setShopAddress request on Requestbody. The caller sets the login id, address text,
 * coordinate and the province, city and zone parts. The overridden getFunctionName supplies the
 * fixed call name. Every value is a plain string stored as given, so null, empty and format rules
 * are left entirely to the caller.
 */
package com.gallatix.bank.entity.transcode.ejyhsetshopaddress;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketsetShopAddressEntity extends Requestbody {
    /**
     * This is a final literal, so getFunctionName below always returns this name, whatever else
     * the caller sets.
     */
    private final String functionName = "setShopAddress";
    private String loginId;
    private String shopAddress;
    private String shopCoord;
    private String province;
    private String city;
    private String zone;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
