package com.bbpos.command;

/**
 * Runs once a reply to the probe has arrived; this request has no command frame on the audio
 * link, so it reports CMD_NOT_AVAILABLE, as SetFlagTask does for its EMV device form.
 */
final class EmvSwipeTask86 implements Runnable {
	private final EmvSwipeController2 dev;

	EmvSwipeTask86(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived()) {
			this.dev.notifyErrorCode(EmvTypes.ErrorCode.CMD_NOT_AVAILABLE, "");
		}
	}
}
