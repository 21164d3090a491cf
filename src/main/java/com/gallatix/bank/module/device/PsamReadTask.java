/*
 * Reads the reader's KSN on a worker thread and posts it as message 6 to the activity's handler,
 * which shows it on the UI.
 */
package com.gallatix.bank.module.device;

class PsamReadTask implements Runnable {
	final DeviceAddDeviceActivity activity;

	PsamReadTask(DeviceAddDeviceActivity activity) {
		this.activity = activity;
    }

	@Override
	public void run() {
		String psam = activity.posReader.requestKsn();
		activity.handler.sendMessage(activity.handler.obtainMessage(6, psam));
	}
}
