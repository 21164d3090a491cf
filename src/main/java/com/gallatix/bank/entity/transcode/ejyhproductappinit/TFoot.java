/*
 * Footer part of the productAppInit body, holding a list of ArriveList entries.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

import java.util.List;

public class TFoot {

    /**
     * Package-private rather than private, so classes in this package can read it directly as well
     * as through the accessors.
     */
    List<ArriveList> arriveList;

    public List<ArriveList> getArriveList() {
        return arriveList;
    }

    public void setArriveList(List<ArriveList> arriveList) {
        this.arriveList = arriveList;
    }
}
