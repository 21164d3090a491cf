/*
 * Top level of the region tree: a province name, its type code and the list of the level below it
 * in sub.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据中的省份: type 1 下辖城市, type 0 直辖市(下级即区县).
 */
public class BaiduMapProvince implements Serializable {
    private String name;
    /**
     * An int, so a missing type reads as 0.
     */
    private int type;
    private List<BaiduMapCity> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BaiduMapCity> getSub() {
        return sub;
    }

    public void setSub(List<BaiduMapCity> sub) {
        this.sub = sub;
    }
}
