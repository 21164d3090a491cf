/*
 * Resets a ZftBlueDevice's fields, then disconnects, unbinds and releases its reader on whichever
 * thread runs it.
 */
package com.gallatix.bank.utils.mpos.zftblue;

class InitTask implements Runnable {
	final ZftBlueDevice device;

	InitTask(ZftBlueDevice bleDevice) {
		device = bleDevice;
	}

	@Override
	public void run() {
		//初始化数据
		device.clearState();
		device.reader.disconnect();
		device.reader.unbind();
		device.reader.release();
	}
}
