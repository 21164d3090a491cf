/*
 * Pushes terminal parameters. The EMV device receives the controller's tagMap through
 * setTerminalParams. The wire path hex-decodes tagStrings[tagIndex] and sends it as command 118,
 * behind a fixed header of prefix, 33, 255, 0, 0 and a two-byte length.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;

final class SendTagTask implements Runnable {
	private EmvSwipeController2 dev;

	SendTagTask(EmvSwipeController2 controller) {
		this.dev = controller;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.setTerminalParams(EmvSwipeController2.tagMap);
		}
		else {
			EmvSwipeController2.responseHandler.reset();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// tagIndex is read but not advanced here, unlike SendSubTagTask's tagIdx, and it must
			// be a valid index into tagStrings.
			byte[] buffer = HexUtil.hexToBytes(
				EmvSwipeController2.tagStrings[EmvSwipeController2.tagIndex]);

			output.write(CommandCodes.prefix);
			output.write(33);
			output.write(255);
			output.write(0);
			output.write(0);
			// Big-endian 16-bit length of the decoded bytes, so 300 bytes gives 0x01, 0x2C.
			output.write(buffer.length >> 8 & 0xff);
			output.write(buffer.length & 0xff);
			output.write(buffer, 0, buffer.length);

			if (EmvSwipeController2.sendCommand(
				new Command((byte)118, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
