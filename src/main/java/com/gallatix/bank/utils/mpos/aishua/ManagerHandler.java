/*
 * Default handler when the manager gets none: every message only dismisses the activity's dialog,
 * whatever its what code.
 */
package com.gallatix.bank.utils.mpos.aishua;

import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler {
	final AishuaPosManager manager;
	ManagerHandler(AishuaPosManager manager){
		this.manager = manager;
	}		
	
	@Override
	public void handleMessage(Message msg) {
		manager.activity.dismissDialog();
		switch (msg.what) {
		}
		return;
	} 
}
