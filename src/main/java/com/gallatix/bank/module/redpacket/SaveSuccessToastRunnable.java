/*
 * Each run shows the 保存成功 (saved successfully) toast via CommonUtils.showToast, the same as
 * SaveSuccessRunnable.
 */
package com.gallatix.bank.module.redpacket;

import com.gallatix.bank.utils.common.CommonUtils;

class SaveSuccessToastRunnable implements Runnable{
	final GroupSendRedPacketResultActivity activity;
	SaveSuccessToastRunnable(GroupSendRedPacketResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CommonUtils.showToast("保存成功");
	}
}
