/*
 * Background service that adds itself to BankApp's running-service list when created, or stops at
 * once if the application singleton does not exist yet; it cannot be bound.
 */
package com.gallatix.bank.framework.service.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gallatix.bank.global.BankApp;

public class KeepAliveService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (BankApp.getInstance() == null) {
			this.stopSelf();
			return;
		}
		
		BankApp.getInstance().registerService(this);
	}
	
	@Override
	public void onDestroy() {
		BankApp.getInstance().unregisterService(this);
		super.onDestroy();
	}

}
