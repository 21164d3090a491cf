/*
 * Wraps the list of ActiveList entries; it is null until setActivityList is called.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

import java.util.List;

public class InPacketgetActiveInfoBody {

    private List<ActiveList> activityList;

	public List<ActiveList> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActiveList> activityList) {
		this.activityList = activityList;
	}
    
}
