/*
 * Selects a card application by zero-based index: selectApplication on the EMV device, or command
 * 6 with a one-byte index on the wire.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SendIndexTask implements Runnable {
	private EmvSwipeController2 dev;
	private final int index;

	SendIndexTask(EmvSwipeController2 controller, int index) {
		this.dev = controller;
		this.index = index;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.selectApplication(this.index);
		}
		else {
			// the device expects a one-based index
			byte[] data = new byte[1];
			// Index 0 becomes 1. The cast keeps the low 8 bits, so indexes above 254 wrap, and 255
			// gives 0x00, the byte ResetTask sends.
			data[0] = (byte)(this.index + 1);
			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)6,
					data)) == false)
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
