/*
 * Builds the nearbyShop request on top of Requestbody. It holds an administrative area as
 * province, city and zone, plus one coord string, all sent as they were set.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * 附近商户查询请求实体
 */
public class OutPacketnearbyshopEntity extends Requestbody {
    private final String functionName = "nearbyShop";// 交易码
    /**
     * province, city and zone are not checked against each other or against coord.
     */
    private String province;
    private String city;
    private String zone;
    /**
     * Kept as one string, so the caller must join the two parts before calling setCoord. This
     * class never splits or validates it.
     */
    private String coord;// 经度:纬度

    public String getFunctionName() {
        return functionName;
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

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }
}
