package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class StopDeviceTask implements Runnable {
	private EmvSwipeController2 dev;

	StopDeviceTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		// The EMV device gets stopAudio; on the wire, command 40 carries only the prefix byte,
		// and a refused send reports DEVICE_BUSY.
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.stopAudio();
		}
		else {
			EmvSwipeController2.responseHandler.reset();
			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)40,
					new byte[] {
						CommandCodes.prefix
					})) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
