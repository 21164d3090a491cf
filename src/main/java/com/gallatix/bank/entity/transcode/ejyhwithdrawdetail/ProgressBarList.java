/*
 * Holds a text pair for one step: a progress value and its status description. Both have plain
 * accessors and neither is checked.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

/**
 * One step of a withdrawal progress bar.
 */
public class ProgressBarList {
	private String progress;
	private String statusDesc;

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
