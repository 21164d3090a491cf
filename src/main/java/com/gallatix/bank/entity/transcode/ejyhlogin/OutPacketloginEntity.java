/*
 * Request body for the login call: a fixed function name, the login name, mobile, password and
 * creation channel, and six location strings, each set by the caller through its setter.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 登录请求：loginPwd 为加密后的密码，MAC 计算内容为登录名。
 */
public class OutPacketloginEntity extends Requestbody {
    /**
     * Final and initialised inline, so no instance can send a different function name.
     */
    private final String functionName = "login";
    /**
     * loginID and mobile are separate fields, and setting one does not fill the other.
     */
    private String loginID;
    private String mobile;
    /**
     * Held as a plain string and returned exactly as set. This class does no encryption, so the
     * value must already be in its sent form when setLoginPwd is called.
     */
    private String loginPwd;
    private String createChannel;
    /**
     * coord, city, zone, province, locateSource and address are independent strings. None is
     * checked, and any left unset stays null.
     */
    private String coord;
    private String city;
    private String zone;
    private String province;
    private String locateSource;
    private String address;

    public String getFunctionName() {
        return functionName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
