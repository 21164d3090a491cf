/*
 * Sends a yes/no result. The EMV device gets sendFinalConfirmResult with the flag as given, while
 * the wire path sends command 68 with one byte.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

final class SetAudioFlagTask implements Runnable {
	private EmvSwipeController2 dev;
	private final boolean enabled;

	SetAudioFlagTask(EmvSwipeController2 controller, boolean enabled) {
		this.dev = controller;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.sendFinalConfirmResult(this.enabled);
		}
		else {
			int value;

			// The byte is inverted relative to the flag: true is sent as 0 and false as 1.
			if (this.enabled == true) {
				value = 0;
			}
			else {
				value = 1;
			}

			if (EmvSwipeController2.sendCommand(
				new Command(
					(byte)68,
					new byte[] {
						(byte)value
					})) == false)
			{
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
