/*
 * Submits PIN digits. The string goes to sendPinResult on the EMV device, or on the wire command
 * 10 carries one byte per digit.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;

final class SendDigitsTask implements Runnable {
	private EmvSwipeController2 dev;
	private final String digits;

	SendDigitsTask(EmvSwipeController2 controller, String digits) {
		this.dev = controller;
		this.digits = digits;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.sendPinResult(this.digits);
		}
		else {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// Each character is parsed as a decimal number and written as its value, so "1234"
			// becomes 0x01 0x02 0x03 0x04. A non-digit character throws NumberFormatException, and
			// an empty string sends an empty payload.
			for (int i = 0;
				 i < this.digits.length();
				 i++)
			{
				String value =
					this.digits.substring(i, i + 1);

				output.write(Integer.parseInt(value));
			}

			if (EmvSwipeController2.sendCommand(
				new Command((byte)10, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
