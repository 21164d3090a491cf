/*
 * Sends one slice of the controller's dataBuffer as command 104. The payload is the prefix byte,
 * the total chunk count, a running chunk number and then the slice. The count is dataBuffer.length
 * / 240 rounded up, so a 500-byte buffer gives 3. dataBuffer must already be set, as StartEmvTask
 * does, or reading its length throws. With the EMV device the command is not offered and
 * CMD_NOT_AVAILABLE is reported.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;

final class ChunkSendTask implements Runnable {
	private EmvSwipeController2 dev;
	private final byte[] data;
	private final int length;

	ChunkSendTask(EmvSwipeController2 controller, byte[] data, int length) {
		this.dev = controller;
		this.data = data;
		this.length = length;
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
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			output.write(CommandCodes.prefix);
			
			// total number of 240-byte chunks
			output.write(
				(int)Math.ceil(EmvSwipeController2.dataBuffer.length / 240.0D));
			
			// The shared counter is incremented before it is written, so each run sends the next
			// number; only its low 8 bits reach the wire.
			EmvSwipeController2.chunkIndex += 1;
			output.write(EmvSwipeController2.chunkIndex);
			output.write(this.data, 0, this.length);
			EmvSwipeController2.responseHandler.reset();
			if (EmvSwipeController2.sendCommand(
				new Command((byte)104, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
