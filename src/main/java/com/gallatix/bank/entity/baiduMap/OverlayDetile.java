/*
 * One shop marker on the map: title, address, number, login and shop ids, plus a coordinate string
 * that getLat and getLon split apart.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;

/**
 * 地图上一个店铺标注的信息. coord 为 "经度:纬度".
 */
public class OverlayDetile implements Serializable {
    private String title;
    private String address;
    private String number;
    private String coord;
    private String loginId;
    private String shopId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /** 纬度, coord 的第二段. */
    public double getLat() {
        // Splits on every call: for "116.40:39.91" this returns 39.91; coord must be non-null,
        // hold a colon and have numeric parts, or an exception is thrown.
        return Double.parseDouble(coord.split(":")[1]);
    }

    /** 经度, coord 的第一段. */
    public double getLon() {
        // Same split, first part: "116.40:39.91" gives 116.40.
        return Double.parseDouble(coord.split(":")[0]);
    }
}
