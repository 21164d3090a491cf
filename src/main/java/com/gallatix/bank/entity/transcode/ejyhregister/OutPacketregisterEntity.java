/*
 * Gathers the fields of a register request as Strings set one at a time, and tags the request with
 * the fixed function name register through getFunctionName. Mobile number, sex, password, channel,
 * introducer and captcha describe the new account. simNum, contactNum, signatureStr, agreementNo
 * and queryType travel alongside them. coord, province, city, zone, locateSource and address
 * record where the request came from. Nothing here checks formats or required fields, so an unset
 * field is simply null when the request is built.
 */
package com.gallatix.bank.entity.transcode.ejyhregister;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 注册请求：loginPwd 为加密后的密码，captchaCode 为短信验证码，MAC 计算内容为手机号。
 */
public class OutPacketregisterEntity extends Requestbody {
    /**
     * Final and initialised inline, so no instance can report another name.
     */
    private final String functionName = "register";
    private String mobile;
    private String sex;
    /**
     * The class applies no transformation of its own. The caller must set loginPwd already in the
     * form the request expects.
     */
    private String loginPwd;
    private String createChannel;
    private String introducer;
    private String captchaCode;
    private String simNum;
    private String contactNum;
    /**
     * signatureStr is opaque to this class and held exactly as set.
     */
    private String signatureStr;
    private String agreementNo;
    private String queryType;
    /**
     * The location fields are independent of each other. Nothing ensures that coord, city, zone
     * and province describe the same place.
     */
    private String coord;
    private String city;
    private String zone;
    private String province;
    private String locateSource;
    private String address;

    /**
     * Returns the constant, so every register request is labelled the same way whatever else was
     * set.
     */
    public String getFunctionName() {
        return functionName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getCreateChannel() {
        return createChannel;
    }

    public void setCreateChannel(String createChannel) {
        this.createChannel = createChannel;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getSignatureStr() {
        return signatureStr;
    }

    public void setSignatureStr(String signatureStr) {
        this.signatureStr = signatureStr;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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
}
