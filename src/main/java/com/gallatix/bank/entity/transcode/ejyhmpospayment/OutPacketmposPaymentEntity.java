/*
 * Builds the mposPayment request on top of Requestbody. The caller sets the bill, amount and fee,
 * the card reader device, the card data, a payment XML string, a signature and the location.
 * getFunctionName overrides the Requestbody method, so code that only sees a Requestbody still
 * gets this transaction's name.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketmposPaymentEntity extends Requestbody {
    /**
     * Fixed for each instance with no setter, so it always names mposPayment.
     */
    private final String functionName = "mposPayment";
    private String loginID;
    private String billNo;
    /**
     * payAmount and fee are separate strings, and no total is computed. With a payAmount of
     * "100.00" and a fee of "0.60", both are sent as they are, and any sum is left to the
     * receiver.
     */
    private String payAmount;
    private String fee;
    /**
     * feeType and promotion are free text that this class never checks.
     */
    private String feeType;
    private String promotion;
    /**
     * psamCode, deviceType and deviceModel are independent strings, and setting one does not fill
     * the others.
     */
    private String psamCode;
    private String deviceType;
    private String deviceModel;
    private String cardNo;
    /**
     * cardNo and cardMedia are set separately, so this class never matches one against the other.
     */
    private String cardMedia;
    /**
     * Carried as one opaque string with no XML parsing or checking here.
     */
    private String payXml;
    /**
     * Stored as given, with no decoding or length limit in this class.
     */
    private String signatureStr;
    /**
     * The location fields are independent strings that are sent exactly as they were set.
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

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardMedia() {
        return cardMedia;
    }

    public void setCardMedia(String cardMedia) {
        this.cardMedia = cardMedia;
    }

    public String getPayXml() {
        return payXml;
    }

    public void setPayXml(String payXml) {
        this.payXml = payXml;
    }

    public String getSignatureStr() {
        return signatureStr;
    }

    public void setSignatureStr(String signatureStr) {
        this.signatureStr = signatureStr;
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
     * Overrides the Requestbody method so that the constant above is returned through the base
     * type.
     */
    @Override
    public String getFunctionName() {
        return functionName;
    }
}
