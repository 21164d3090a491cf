/*
 * Serializable holder pairing one address detail with a list of overlay details; Java
 * serialization works only if those objects are serializable too.
 */
package com.gallatix.bank.entity.baiduMap;

import java.io.Serializable;
import java.util.List;

public class MapEntity implements Serializable {

    private AddressDetile detile;
    private List<OverlayDetile> overlayDetiles;

    public AddressDetile getDetile() {
        return detile;
    }

    public void setDetile(AddressDetile detile) {
        this.detile = detile;
    }

    public List<OverlayDetile> getOverlayDetiles() {
        return overlayDetiles;
    }

    public void setOverlayDetiles(List<OverlayDetile> overlayDetiles) {
        this.overlayDetiles = overlayDetiles;
    }
}
