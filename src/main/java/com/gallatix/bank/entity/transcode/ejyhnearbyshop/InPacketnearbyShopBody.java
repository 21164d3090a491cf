/*
 * Wraps a list of StoreIntroduction records under shopList; the setter stores the reference it is
 * given, and the getter returns it, null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import java.util.List;

public class InPacketnearbyShopBody {

    private List<StoreIntroduction> shopList;

    public List<StoreIntroduction> getShopList() {
        return shopList;
    }

    public void setShopList(List<StoreIntroduction> shopList) {
        this.shopList = shopList;
    }
}
