/*
 * Starts card detection. On the EMV device each non-null string or mode field is put into a
 * Hashtable under its own name and passed to checkCard. On the wire, command 122 carries the
 * prefix and headerValue as two bytes. Then come orderID and randomNumber, each hex-decoded and
 * preceded by a one-byte length, or a single 0 when absent. The card mode, timeout, the three key
 * strings and amount reach only the EMV device, and headerValue reaches only the wire.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;
import com.bbpos.commands.CardInputMode;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class StartTransactionTask implements Runnable {
	private EmvSwipeController2 dev;
	private final CardInputMode checkCardMode;
	private final String checkCardTimeout;
	private final String orderID;
	private final String randomNumber;
	private final String encPinKey;
	private final String encDataKey;
	private final String encMacKey;
	private final String amount;
	private final int headerValue;

	StartTransactionTask(
		EmvSwipeController2 controller,
		CardInputMode checkCardMode,
		String checkCardTimeout,
		String orderID,
		String randomNumber,
		String encPinKey,
		String encDataKey,
		String encMacKey,
		String amount,
		int headerValue)
	{
		this.dev = controller;
		this.checkCardMode = checkCardMode;
		this.checkCardTimeout = checkCardTimeout;
		this.orderID = orderID;
		this.randomNumber = randomNumber;
		this.encPinKey = encPinKey;
		this.encDataKey = encDataKey;
		this.encMacKey = encMacKey;
		this.amount = amount;
		this.headerValue = headerValue;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			Hashtable<String, Object> config = new Hashtable<String, Object>();
	
			// Null entries are skipped because Hashtable rejects null values.
			if (this.checkCardMode != null) {
				config.put("checkCardMode", this.checkCardMode);
			}
			if (this.checkCardTimeout != null) {
				config.put("checkCardTimeout", this.checkCardTimeout);
			}
			if (this.orderID != null) {
				config.put("orderID", this.orderID);
			}
			if (this.randomNumber != null) {
				config.put("randomNumber", this.randomNumber);
			}
			if (this.encPinKey != null) {
				config.put("encPinKey", this.encPinKey);
			}
			if (this.encDataKey != null) {
				config.put("encDataKey", this.encDataKey);
			}
			if (this.encMacKey != null) {
				config.put("encMacKey", this.encMacKey);
			}
			if (this.amount != null) {
				config.put("amount", this.amount);
			}
			EmvSwipeController2.emvDevice.checkCard(config);
		}
		else {
			EmvSwipeController2.responseHandler.reset();
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			output.write(CommandCodes.prefix);
			// Big-endian 16-bit header; each cast keeps only the low 8 bits, so 0x0103 is sent as
			// 0x01, 0x03.
			output.write((byte)(this.headerValue >> 8));
			output.write((byte)this.headerValue);

			if (this.orderID != null) {
				byte[] orderID = HexUtil.hexToBytes(this.orderID);
				// One-byte length prefix with only the low 8 bits kept, so a 2-byte decoded ID is
				// sent as 0x02 followed by its two bytes.
				output.write(orderID.length);
				output.write(orderID, 0, orderID.length);
			}
			else {
				// An absent field still takes one byte, a zero length, so randomNumber's length
				// byte always follows at the next position.
				output.write(0);
			}

			if (this.randomNumber != null) {
				byte[] randomNumber = HexUtil.hexToBytes(this.randomNumber);
				output.write(randomNumber.length);
				output.write(randomNumber, 0, randomNumber.length);
			}
			else {
				output.write(0);
			}

			if (EmvSwipeController2.sendCommand(
				new Command((byte)122, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
