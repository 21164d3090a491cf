/*
 * Carries a response body holding a list of ActiveList records taken from the ejyhgetactiveinfo
 * package.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;

import java.util.List;

public class InPacketgetActiveInfoHistoryBody {
    private List<ActiveList> activityList;

    public List<ActiveList> getActivityList() {
        return activityList;
    }

    /**
     * Stores the given list itself, not a copy, so the getter returns null until this is called.
     */
    public void setActivityList(List<ActiveList> activityList) {
        this.activityList = activityList;
    }
}
