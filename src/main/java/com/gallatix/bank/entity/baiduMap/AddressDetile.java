/*
 * Location result passed between locating code and requests: text address parts, coordinates and
 * the name of the SDK that produced them.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;

/**
 * 定位得到的地址详情.
 */
public class AddressDetile implements Serializable {
    /**
     * All text parts stay null until set; nothing here checks that they agree with the
     * coordinates.
     */
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * Plain doubles, so an unset coordinate reads as 0.0, not null.
     */
    private double latitude;
    private double longitude;
    /** 定位所用的地图 SDK 名称(上送为 locateSource) */
    private String sdkName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Accessors use SDKName capitalization while the field is sdkName; search for getSDKName and
     * setSDKName when tracing it.
     */
    public String getSDKName() {
        return sdkName;
    }

    public void setSDKName(String sdkName) {
        this.sdkName = sdkName;
    }
}
