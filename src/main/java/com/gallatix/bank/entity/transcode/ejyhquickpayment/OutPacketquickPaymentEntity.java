/*
 * Builds a quickPayment request as a Requestbody subclass. Callers set the bill, the paying card
 * sequence, the payee, the pay type, the payment password and the location fields through setters.
 * getFunctionName reports the fixed name quickPayment. Every field is a String that stays null
 * until its setter runs, and nothing here checks that required values are present before the
 * request is used.
 */
package com.gallatix.bank.entity.transcode.ejyhquickpayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketquickPaymentEntity extends Requestbody {
    /**
     * Final and initialised inline, so every instance names the same function and no setter can
     * change it.
     */
    private final String functionName = "quickPayment";
    private String loginID;
    private String billNo;
    private String payCardSeq;
    private String payee;
    private String quickPayType;
    /**
     * payPwd is held exactly as given; whatever form the caller supplies is what the request
     * carries.
     */
    private String payPwd;
    /**
     * coord through address describe where the request was made. They are independent Strings, and
     * nothing here checks that they agree with each other.
     */
    private String coord;
    private String province;
    private String city;
    private String zone;
    private String locateSource;
    private String address;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayCardSeq() {
        return payCardSeq;
    }

    public void setPayCardSeq(String payCardSeq) {
        this.payCardSeq = payCardSeq;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getQuickPayType() {
        return quickPayType;
    }

    public void setQuickPayType(String quickPayType) {
        this.quickPayType = quickPayType;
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

    /**
     * Overrides the Requestbody hook so the request is labelled with this class's constant instead
     * of any per-instance value.
     */
    @Override
    public String getFunctionName() {
        return functionName;
    }
}
