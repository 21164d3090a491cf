/*
 * Cancels application selection once ensureResponseReceived allows it. The EMV device gets
 * cancelSelectApplication; otherwise command 6 is sent with a single 0x00 byte, and a refused send
 * reports DEVICE_BUSY.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class ResetTask implements Runnable {
	private EmvSwipeController2 dev;

	ResetTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.cancelSelectApplication();
		}
		else {
			// SendIndexTask shares command 6, but it sends a one-based index, so 0x00 stays
			// distinct for indexes 0 to 254.
			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)6,
					new byte[] {
						0x00
					})) == false)
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
