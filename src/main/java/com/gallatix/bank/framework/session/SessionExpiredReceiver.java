/*
 * Relays session expiry through a broadcast. sendExpiredBroadcast sends an Intent whose action is
 * this class's full name, and onReceive, when that action matches, calls onSessionExpired on the
 * app's current activity.
 */
package com.gallatix.bank.framework.session;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.receiver.BaseNetReceiver;
import com.gallatix.bank.utils.common.LogFactory;

public class SessionExpiredReceiver extends BaseNetReceiver {
	private final static String tag = SessionExpiredReceiver.class.getSimpleName();
	private final static String action = SessionExpiredReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogFactory.d(tag, "Receiving action named " + action);

		if (SessionExpiredReceiver.action.equals(action)) {
			// An activity that does not implement SessionExpiredListener is skipped. A null
			// current activity also fails instanceof, so in that case nothing is called.
			if(BankApp.getInstance().currentActivity instanceof SessionExpiredListener){
				((SessionExpiredListener)BankApp.getInstance().currentActivity).onSessionExpired();
			}
		}
	}

	
	public static void sendExpiredBroadcast(){
		Intent intent = new Intent(action);
		BankApp.getInstance().sendBroadcast(intent);
	}
}
