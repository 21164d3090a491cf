/*
 * Worker-thread body for message 3 of MposPayHandler: calls isConnected on bleDevice when one is
 * set.
 */
package com.gallatix.bank.module.paycheckout;

class MposPayHandlerTask implements Runnable {
	final MposPayHandler handler;

	MposPayHandlerTask(MposPayHandler mposPayHandler) {
		this.handler = mposPayHandler;
	}

	@Override
	public void run() {
		if (handler.activity.bleDevice != null)
			handler.activity.bleDevice.isConnected();
	}
}
