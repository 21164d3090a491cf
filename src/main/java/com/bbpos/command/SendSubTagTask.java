package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;

final class SendSubTagTask implements Runnable {
	private EmvSwipeController2 dev;

	SendSubTagTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		// This task has no EMV device branch and always builds the wire command.
		EmvSwipeController2.responseHandler.reset();

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = HexUtil.hexToBytes(
			EmvSwipeController2.tagIds[EmvSwipeController2.tagIdx]);
		// The index advances after the read, so successive runs walk through tagIds. Callers must
		// keep tagIdx below tagIds.length, or the array read throws.
		EmvSwipeController2.tagIdx += 1;

		output.write(CommandCodes.prefix);
		// Header byte 27 here and 33 in SendTagTask go out under the same command 118.
		output.write(27);
		output.write(255);
		output.write(0);
		output.write(0);
		output.write(buffer.length >> 8 & 0xff);
		output.write(buffer.length & 0xff);
		output.write(buffer, 0, buffer.length);

		if (EmvSwipeController2.sendCommand(
			new Command((byte)118, output.toByteArray())) == false) {
			this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
		}
	}
}
