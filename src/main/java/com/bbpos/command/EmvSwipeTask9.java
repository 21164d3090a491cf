package com.bbpos.command;

/**
 * Runs once a reply to the probe has arrived; a device command has no frame on the audio link,
 * so it reports CMD_NOT_AVAILABLE, as SetFlagTask does for its EMV device form.
 */
final class EmvSwipeTask9 implements Runnable {
	private final EmvSwipeController2 dev;
	private final String command;

	EmvSwipeTask9(EmvSwipeController2 controller, String command) {
		this.dev = controller;
		this.command = command;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived()) {
			this.dev.notifyErrorCode(EmvTypes.ErrorCode.CMD_NOT_AVAILABLE, "");
		}
	}
}
