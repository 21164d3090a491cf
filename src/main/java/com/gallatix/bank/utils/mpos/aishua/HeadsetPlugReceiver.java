/*
 * Turns headset plug broadcasts into reader state. An unplug, or a plug without a microphone,
 * posts a what-1 message and releases the swiper. A plug with a microphone marks the reader wired
 * and posts what 3, and other state values are ignored.
 */
package com.gallatix.bank.utils.mpos.aishua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class HeadsetPlugReceiver extends BroadcastReceiver{
	final AishuaPosManager manager;
	HeadsetPlugReceiver(AishuaPosManager manager){
		this.manager = manager;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				android.content.Intent.ACTION_HEADSET_PLUG)) {
			// Bundle.getInt returns 0 for an absent key, so a missing state extra counts as an
			// unplug and a missing microphone extra as a plug of a non-reader.
			int state = intent.getExtras().getInt("state");
			int microphone = intent.getExtras().getInt("microphone");
			// 获取外设状态（拔出 或 插入）
			if (state == 0) {// 未插入设备
				manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
						1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15)));
				manager.markUnwired();
				
			} else if (state == 1) {// 已插入设备
				if (microphone == 1) {// 外设带麦克风，视为mpos
					manager.markWired();
					
					manager.uiHandler.sendMessage(manager.uiHandler
							.obtainMessage(3, ValueUtil.getString(R.string.string_AishuaPosManager_tip16)));
				} else {
					manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
							1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15)));
					manager.markUnwired();	
				}
			}
		}
	}
}
