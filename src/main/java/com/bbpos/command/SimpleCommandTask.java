/*
 * Requests device information once ensureResponseReceived lets the task proceed. The wire path
 * resets the shared response handler before sending, and a refused send is reported as
 * DEVICE_BUSY.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SimpleCommandTask implements Runnable {
	private EmvSwipeController2 dev;

	SimpleCommandTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		// The EMV device gets getDeviceInfo; on the wire, command 126 carries only the prefix
		// byte.
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.getDeviceInfo();
		}
		else {
			EmvSwipeController2.responseHandler.reset();

			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)126,
					new byte[] {
						CommandCodes.prefix
					})) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
