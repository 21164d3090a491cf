/*
 * Skips or cancels PIN entry. The EMV device gets cancelPinEntry; otherwise command 10 carries the
 * single byte -1 (0xFF), which sets it apart from the digit and confirm payloads. A refused send
 * reports DEVICE_BUSY.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SendSkipTask implements Runnable {
	private EmvSwipeController2 dev;

	SendSkipTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.cancelPinEntry();
		}
		else {
			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)10,
					new byte[] {
						-1
					})) == false) 
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
