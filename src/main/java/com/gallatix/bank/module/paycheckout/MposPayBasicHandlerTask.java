/*
 * Worker-thread body for message 3 of MposPayBasicHandler: calls isConnected on the activity's
 * bleDevice when one is set.
 */
package com.gallatix.bank.module.paycheckout;

class MposPayBasicHandlerTask implements Runnable {
	final MposPayBasicHandler handler;

	MposPayBasicHandlerTask(MposPayBasicHandler mposPayHandler) {
		this.handler = mposPayHandler;
	}

	@Override
	public void run() {
		if (handler.activity.bleDevice != null)
			handler.activity.bleDevice.isConnected();
	}
}
