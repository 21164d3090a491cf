/*
 * Groups two separate lists, one of user operation entries and one of system operation entries.
 * Each setter stores the given list reference as is, and each getter returns it, or null when
 * unset.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprohistory;

import java.util.List;

public class TFoot {
	private List<UserOperHis> userOperHis;

	private List<SysOperHis> sysOperHis;

	public List<UserOperHis> getUserOperHis() {
		return userOperHis;
	}

	public void setUserOperHis(List<UserOperHis> userOperHis) {
		this.userOperHis = userOperHis;
	}

	public List<SysOperHis> getSysOperHis() {
		return sysOperHis;
	}

	public void setSysOperHis(List<SysOperHis> sysOperHis) {
		this.sysOperHis = sysOperHis;
	}

}
