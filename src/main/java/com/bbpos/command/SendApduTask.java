/*
 * Sends an APDU given as a hex string. The EMV device receives a Hashtable holding apdu and
 * apduLength. Otherwise command 120 is sent with a two-byte length followed by the decoded bytes,
 * after the shared pending-reply flag and response handler have been cleared.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class SendApduTask implements Runnable {
	private EmvSwipeController2 dev;
	private final String apdu;
	private final int apduLength;

	SendApduTask(EmvSwipeController2 controller, String apdu, int apduLength) {
		this.dev = controller;
		this.apdu = apdu;
		this.apduLength = apduLength;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			Hashtable<String, Object> config = new Hashtable<String, Object>();
	
			config.put("apdu", this.apdu);
			config.put("apduLength", this.apduLength);
			EmvSwipeController2.emvDevice.sendApdu(config);
		}
		else {
			EmvSwipeController2.pendingReply = false;
			EmvSwipeController2.responseHandler.reset();

			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// The length is written big-endian from apduLength as given, so 261 becomes 0x01,
			// 0x05.
			output.write((byte)(this.apduLength >> 8));
			output.write((byte)this.apduLength);

			// The decoded byte count is not checked against apduLength; the two-byte field carries
			// whatever the caller passed.
			byte[] apdu = HexUtil.hexToBytes(this.apdu);
			output.write(apdu, 0, apdu.length);

			if (EmvSwipeController2.sendCommand(
				new Command((byte)120, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
