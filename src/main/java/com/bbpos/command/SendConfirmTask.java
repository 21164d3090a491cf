/*
 * Confirms PIN entry without digits. The EMV device gets sendPinResult with an empty string;
 * otherwise command 10 carries the single byte -2 (0xFE). That byte differs from SendSkipTask's
 * 0xFF and from the digit bytes 0 to 9.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SendConfirmTask implements Runnable {
	private EmvSwipeController2 dev;

	SendConfirmTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.sendPinResult("");
		}
		else {
			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)10,
					new byte[] {
						-2
					})) == false)
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
