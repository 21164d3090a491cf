/*
 * Middle level of the region tree: a city name plus the list of its districts in sub.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据中的城市及其区县.
 */
public class BaiduMapCity implements Serializable {
    private String name;
    private List<BaiduMapArea> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BaiduMapArea> getSub() {
        return sub;
    }

    public void setSub(List<BaiduMapArea> sub) {
        this.sub = sub;
    }
}
