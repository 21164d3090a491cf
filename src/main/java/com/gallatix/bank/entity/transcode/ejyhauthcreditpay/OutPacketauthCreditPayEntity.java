/*
 * Request object filled by the caller through setters, carrying a fixed transaction name, the card
 * and authentication values, and location details. It extends Requestbody. Its getFunctionName
 * overrides the Requestbody method, which the @Override in OutPacketcardBalanceEntity shows.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditpay;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * Request of authCreditPay: confirms a credit-card authentication with the SMS code and the pay password.
 */
public class OutPacketauthCreditPayEntity extends Requestbody {

    private String loginID;
    /**
     * The field and its accessors are spelled cradSeq, unlike cardSeq in
     * OutPacketauthCreditCardEntity. Anything that looks the value up by name must use this
     * spelling.
     */
    private String cradSeq;
    private String type;
    private String authType;
    /**
     * authCode and password are held exactly as set; this class applies no transformation to them.
     */
    private String authCode;
    private String password;
    /**
     * province, city, zone, address, coord and locateSource are free text. None is parsed, so
     * coord has whatever format the caller sets.
     */
    private String province;
    private String city;
    private String zone;
    private String address;
    private String coord;
    private String locateSource;
    /**
     * Final and given its value in place, so the name is identical for every instance and cannot
     * be changed.
     */
    private final String functionName = "authCreditPay";

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getCradSeq() {
        return cradSeq;
    }

    public void setCradSeq(String cradSeq) {
        this.cradSeq = cradSeq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getLocateSource() {
        return locateSource;
    }

    public void setLocateSource(String locateSource) {
        this.locateSource = locateSource;
    }
}
