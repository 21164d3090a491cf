/*
 * Holds one progress step as two strings, progress and statusDesc, which are set and read through
 * plain accessors with no checks or conversion.
 */
package com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail;

/**
 * One step of a zero-fee collection progress bar.
 */
public class ZeroFeeGatheringDetailBody {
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
