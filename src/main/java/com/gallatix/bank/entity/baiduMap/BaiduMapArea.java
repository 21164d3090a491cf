/*
 * Leaf of the province, city, district tree: a district known only by its name.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;

/**
 * 省市区数据中的区县.
 */
public class BaiduMapArea implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
