/*
 * Request for accountPayment: the bill to pay, the payer's login and payment password, and where
 * the device was at the time of paying.
 */
package com.gallatix.bank.entity.transcode.ejyhaccountpayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketaccountPaymentEntity extends Requestbody {
    /**
     * Fixed transaction name returned by getFunctionName; final, so no instance can send another.
     */
    private final String functionName = "accountPayment";
    private String loginId;
    private String billNo;
    /**
     * Stored exactly as the caller sets it; this class does no masking or encoding.
     */
    private String payPwd;
    private String coord;
    private String province;
    private String city;
    private String zone;
    /**
     * Carries the map SDK name, the value AddressDetile keeps as sdkName.
     */
    private String locateSource;
    private String address;

    public String getLoginId() {
        return loginId;
    }

    /**
     * Every setter stores its argument unchecked, so any field left unset stays null.
     */
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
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

    public String getLocateSource() {
        return locateSource;
    }

    public void setLocateSource(String locateSource) {
        this.locateSource = locateSource;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
