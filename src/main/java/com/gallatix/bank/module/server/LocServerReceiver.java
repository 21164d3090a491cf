/*
 * Receiver that LocServer registers for requestLocAction. Any matching broadcast makes the owning
 * service rebroadcast its last resolved address under locAction.
 */
package com.gallatix.bank.module.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocServerReceiver extends BroadcastReceiver {
	
		final LocServer server;
		public LocServerReceiver(LocServer server){
			this.server = server;
		}
		
		/**
		 *  接收Server的广播，然后把位置传出去
		 */

		@Override
		public void onReceive(Context context, Intent intent) {
			server.sendLocBroadcast();
		}

	}
