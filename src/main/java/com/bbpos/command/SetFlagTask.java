/*
 * Sends a single boolean as command 12 on the wire. With the EMV device the command is not offered
 * and CMD_NOT_AVAILABLE is reported instead.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SetFlagTask implements Runnable {
	private EmvSwipeController2 dev;
	private final boolean enabled;

	SetFlagTask(EmvSwipeController2 controller, boolean enabled) {
		this.dev = controller;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			this.dev.notifyErrorCode(ErrorCode.CMD_NOT_AVAILABLE, "");
		}
		else {
			int value;

			// As in SetAudioFlagTask, true maps to 0 and false to 1.
			if (this.enabled == true) {
				value = 0;
			}
			else {
				value = 1;
			}

			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)12,
					new byte[] {
						(byte)value
					})) == false)
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
