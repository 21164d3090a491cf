/*
 * Pairs a progress value with its status description, both Strings. Each instance is one step of
 * the progressBar list in InPacketquickTransDetailBody.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

/**
 * One step of a transfer progress bar.
 */
public class ProgressBarEntity {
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
