/*
 * Starts an EMV transaction, either by giving the emvDevice object a string-keyed Hashtable built
 * from the fields, or by encoding a wire command. The wire layout is picked by comparing the
 * controller's responseData with the byte strings given in hex as 070963, 070B61 and 070B63.
 * Pending values in static controller fields (transactionType, amount, cashbackAmount,
 * currencyCode) are packed and then reset. On the device path this happens whenever a type is set;
 * on the wire it happens only alongside onlineData. Command -121 is sent when onlineData goes
 * inline and -122 otherwise, and each refused send reports DEVICE_BUSY.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.CardMode;
import com.bbpos.command.EmvTypes.EmvOption;
import com.bbpos.command.EmvTypes.ErrorCode;
import com.bbpos.commands.CardInputMode;
import com.bbpos.commands.CommandValues.EmvOptionValue;
import com.bbpos.commands.CommandValues.TransactionTypeValue;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class StartEmvTask implements Runnable {
	private EmvSwipeController2 dev;
	/**
	 * Only START is encoded as 0 on the wire; every other option is encoded as 1. On the EMV
	 * device the option is mapped through CurrencyTable.toEmvOptionValue.
	 */
	private final EmvOption startOption;
	private final CardMode cardMode;
	private final String terminalTime;
	private final String checkCardTimeout;
	private final String setAmountTimeout;
	private final String selectApplicationTimeout;
	private final String finalConfirmTimeout;
	private final String onlineProcessTimeout;
	private final String pinEntryTimeout;
	private final String orderID;
	private final String randomNumber;
	/**
	 * Put into the EMV device config as is when non-null; the wire path does not use it.
	 */
	private final Object enableDisplayText;
	/**
	 * Read with containsKey on the EMV device path, so it must not be null there; six recognized
	 * keys are copied when present.
	 */
	private final Hashtable encryptionOptions;
	/**
	 * When non-null, it selects command -121 with this data inline in the three newer layouts; in
	 * the oldest layout it goes to dataBuffer instead.
	 */
	private final byte[] onlineData;
	/**
	 * A negative firstValue means none of the five values is sent; otherwise all five go out as
	 * big-endian 16-bit pairs.
	 */
	private final int firstValue;
	private final int secondValue;
	private final int thirdValue;
	private final int fourthValue;
	private final int fifthValue;

	StartEmvTask(
		EmvSwipeController2 controller,
		EmvOption startOption,
		CardMode cardMode,
		String terminalTime,
		String checkCardTimeout,
		String setAmountTimeout,
		String selectApplicationTimeout,
		String finalConfirmTimeout,
		String onlineProcessTimeout,
		String pinEntryTimeout,
		String orderID,
		String randomNumber,
		Object enableDisplayText,
		Hashtable encryptionOptions,
		byte[] onlineData,
		int firstValue,
		int secondValue,
		int thirdValue,
		int fourthValue,
		int fifthValue)
	{
		this.dev = controller;
		this.startOption = startOption;
		this.cardMode = cardMode;
		this.terminalTime = terminalTime;
		this.checkCardTimeout = checkCardTimeout;
		this.setAmountTimeout = setAmountTimeout;
		this.selectApplicationTimeout = selectApplicationTimeout;
		this.finalConfirmTimeout = finalConfirmTimeout;
		this.onlineProcessTimeout = onlineProcessTimeout;
		this.pinEntryTimeout = pinEntryTimeout;
		this.orderID = orderID;
		this.randomNumber = randomNumber;
		this.enableDisplayText = enableDisplayText;
		this.encryptionOptions = encryptionOptions;
		this.onlineData = onlineData;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
		this.fifthValue = fifthValue;
	}

	@Override
	public final void run() {
		// If ensureResponseReceived refuses, no shared state is read or reset.
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			Hashtable<String, Object> config = new Hashtable<String, Object>();
			// The option and card mode are converted to the device's types, and a null conversion
			// leaves the key out.
			EmvOptionValue emvOption =
				CurrencyTable.toEmvOptionValue(this.startOption);

			if (emvOption != null) {
				config.put("emvOption", emvOption);
			}

			CardInputMode checkCardMode =
				CurrencyTable.toCardInputMode(this.cardMode);

			if (checkCardMode != null) {
				config.put("checkCardMode", checkCardMode);
			}
			// Each optional string is put only when non-null, because Hashtable rejects null
			// values.
			if (this.terminalTime != null) {
				config.put("terminalTime", this.terminalTime);
			}
			if (this.checkCardTimeout != null) {
				config.put("checkCardTimeout", this.checkCardTimeout);
			}
			if (this.setAmountTimeout != null) {
				config.put("setAmountTimeout", this.setAmountTimeout);
			}
			if (this.selectApplicationTimeout != null) {
				config.put("selectApplicationTimeout", this.selectApplicationTimeout);
			}
			if (this.finalConfirmTimeout != null) {
				config.put("finalConfirmTimeout", this.finalConfirmTimeout);
			}
			if (this.onlineProcessTimeout != null) {
				config.put("onlineProcessTimeout", this.onlineProcessTimeout);
			}
			if (this.pinEntryTimeout != null) {
				config.put("pinEntryTimeout", this.pinEntryTimeout);
			}
			if (this.orderID != null) {
				config.put("orderID", this.orderID);
			}
			if (this.randomNumber != null) {
				config.put("randomNumber", this.randomNumber);
			}
			if (this.enableDisplayText != null) {
				config.put("enableDisplayText", this.enableDisplayText);
			}
			// Pending sale values are read from static controller fields and packed only when a
			// transaction type is set.
			if (EmvSwipeController2.transactionType != null) {
				TransactionTypeValue transactionTypeValue =
					CurrencyTable.toTransactionTypeValue(EmvSwipeController2.transactionType);

				// An unmapped transaction type aborts the start with INPUT_INVALID, before any
				// pending value is cleared and before startEmv is called.
				if (transactionTypeValue == null) {
					this.dev.notifyErrorCode(ErrorCode.INPUT_INVALID, "");
					return;
				}
				config.put("transactionType", transactionTypeValue);
				config.put("currencyCode", EmvSwipeController2.currencyCode);
				config.put("amount", EmvSwipeController2.amount);
				config.put("cashbackAmount", EmvSwipeController2.cashbackAmount);
				// Clearing after copying makes the pending amount, cashback, type and currency
				// apply to this one start; the next start sees transactionType null and skips this
				// block.
				EmvSwipeController2.amount = "0";
				EmvSwipeController2.cashbackAmount = "0";
				EmvSwipeController2.transactionType = null;
				EmvSwipeController2.currencyCode = "";
			}
			// Only these six encryption keys are forwarded; any other entries in encryptionOptions
			// are ignored.
			if (this.encryptionOptions.containsKey("encOnlineMessageTags")) {
				config.put(
					"encOnlineMessageTags",
					this.encryptionOptions.get("encOnlineMessageTags"));
			}
			if (this.encryptionOptions.containsKey("encBatchDataTags")) {
				config.put(
					"encBatchDataTags",
					this.encryptionOptions.get("encBatchDataTags"));
			}
			if (this.encryptionOptions.containsKey("encReversalDataTags")) {
				config.put(
					"encReversalDataTags",
					this.encryptionOptions.get("encReversalDataTags"));
			}
			if (this.encryptionOptions.containsKey("encPinKey")) {
				config.put("encPinKey", this.encryptionOptions.get("encPinKey"));
			}
			if (this.encryptionOptions.containsKey("encDataKey")) {
				config.put("encDataKey", this.encryptionOptions.get("encDataKey"));
			}
			if (this.encryptionOptions.containsKey("encMacKey")) {
				config.put("encMacKey", this.encryptionOptions.get("encMacKey"));
			}
			EmvSwipeController2.emvDevice.startEmv(config);
		}
		else {
			// The wire path resets the shared response handler, writes the prefix and a one-byte
			// start option, and only then chooses a layout.
			EmvSwipeController2.responseHandler.reset();
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			output.write(CommandCodes.prefix);
			if (this.startOption == EmvOption.START) {
				output.write(0);
			}
			else {
				output.write(1);
			}
			
			// the command layout depends on the version reported by the device
			if (EmvSwipeController2.compareBytes(
					EmvSwipeController2.responseData, HexUtil.hexToBytes("070963")) < 0) {
				// Oldest layout: onlineData is stored in dataBuffer, where ChunkSendTask computes
				// its chunk count, and command -122 carries only the prefix and option byte. A
				// null onlineData leaves dataBuffer null.
				EmvSwipeController2.dataBuffer = this.onlineData;
				if (EmvSwipeController2.sendCommand(
					new Command(
						(byte)-122, output.toByteArray())) == false) {
					this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
				}
			}
			else if (
				EmvSwipeController2.compareBytes(
					EmvSwipeController2.responseData, HexUtil.hexToBytes("070963")) >= 0
				&&
					EmvSwipeController2.compareBytes(
						EmvSwipeController2.responseData,
						HexUtil.hexToBytes("070B61")) < 0)
			{
				// Without onlineData this layout sends -122 with the prefix and option only,
				// leaving dataBuffer and the pending transaction values untouched.
				if (this.onlineData == null) {
					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-122, output.toByteArray())) == false) {
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
				else {
					// With onlineData, the bytes follow the option byte inline, then a flag: 1
					// plus buildTransactionData's bytes when a transaction type is pending, or a
					// lone 0.
					output.write(this.onlineData, 0, this.onlineData.length);

					if (EmvSwipeController2.transactionType != null) {
						output.write(1);
						byte[] data = EmvSwipeController2.buildTransactionData();
						output.write(data, 0, data.length);
						EmvSwipeController2.amount = "0";
						EmvSwipeController2.cashbackAmount = "0";
						EmvSwipeController2.transactionType = null;
						EmvSwipeController2.currencyCode = "";
						// changeState(false) follows the clearing of the pending values; the same
						// step appears in each wire layout that embeds transaction data.
						EmvSwipeController2.changeState(false);
					}
					else {
						output.write(0);
					}

					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-121, output.toByteArray())) == false) {
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
			}
			else if (
				EmvSwipeController2.compareBytes(
					EmvSwipeController2.responseData, HexUtil.hexToBytes("070B61")) >= 0
				&&
					EmvSwipeController2.compareBytes(
						EmvSwipeController2.responseData, HexUtil.hexToBytes("070B63")) < 0)
			{
				// In this layout a null onlineData also sets dataBuffer to null before -122 is
				// sent with the prefix and option only.
				if (this.onlineData == null) {
					EmvSwipeController2.dataBuffer = this.onlineData;
					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-122, output.toByteArray())) == false) {
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
				else {
					output.write(this.onlineData, 0, this.onlineData.length);

					if (EmvSwipeController2.transactionType != null) {
						output.write(1);

						byte[] data = EmvSwipeController2.buildTransactionData();
						output.write(data, 0, data.length);
						EmvSwipeController2.amount = "0";
						EmvSwipeController2.cashbackAmount = "0";
						EmvSwipeController2.transactionType = null;
						EmvSwipeController2.currencyCode = "";
						EmvSwipeController2.changeState(false);
					}
					else {
						output.write(0);
					}

					// This layout adds five 16-bit values after the transaction flag, each high
					// byte first, so 300 becomes 0x01, 0x2C. Only the low 16 bits survive, so
					// 70000 gives 0x11, 0x70.
					if (this.firstValue >= 0) {
						output.write(this.firstValue >> 8 & 0xff);
						output.write(this.firstValue & 0xff);

						output.write(
							this.secondValue >> 8 & 0xff);

						output.write(this.secondValue & 0xff);

						output.write(
							this.thirdValue >> 8 & 0xff);

						output.write(this.thirdValue & 0xff);

						output.write(
							this.fourthValue >> 8 & 0xff);

						output.write(this.fourthValue & 0xff);

						output.write(
							this.fifthValue >> 8 & 0xff);

						output.write(this.fifthValue & 0xff);
					}

					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-121, output.toByteArray())) == false) {
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
			}
			else {
				if (EmvSwipeController2.compareBytes(
					EmvSwipeController2.responseData, HexUtil.hexToBytes("070B63")) < 0) {
					this.dev.notifyErrorCode(ErrorCode.UNKNOWN, "");
				}
				else if (this.onlineData == null) {
					// Newest layout without onlineData: command -122 carries the prefix, the
					// option, the optional five values, then orderID and randomNumber as
					// length-prefixed byte strings.
					EmvSwipeController2.dataBuffer = this.onlineData;

					if (this.firstValue >= 0) {
						output.write(this.firstValue >> 8 & 0xff);
						output.write(this.firstValue & 0xff);

						output.write(
							this.secondValue >> 8 & 0xff);

						output.write(this.secondValue & 0xff);

						output.write(
							this.thirdValue >> 8 & 0xff);

						output.write(this.thirdValue & 0xff);

						output.write(
							this.fourthValue >> 8 & 0xff);

						output.write(this.fourthValue & 0xff);

						output.write(
							this.fifthValue >> 8 & 0xff);

						output.write(this.fifthValue & 0xff);
					}

					if (this.orderID != null) {
						// One length byte is written, then the decoded bytes. write keeps only the
						// low 8 bits of the length, so more than 255 bytes wraps, and an absent ID
						// is a single 0.
						byte[] orderID = HexUtil.hexToBytes(this.orderID);
						output.write(orderID.length);
						output.write(orderID, 0, orderID.length);
					}
					else {
						output.write(0);
					}

					// randomNumber uses the same one-byte length framing, with 0 meaning absent.
					if (this.randomNumber != null) {
						byte[] randomNumber = HexUtil.hexToBytes(this.randomNumber);
						output.write(randomNumber.length);
						output.write(
							randomNumber,
							0,
							randomNumber.length);
					}
					else {
						output.write(0);
					}

					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-122,
							output.toByteArray())) == false)
					{
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
				else {
					// Newest layout with onlineData: command -121 carries onlineData, the
					// transaction flag and data, an extra 0 byte, the optional values, then
					// orderID and randomNumber framed as in the branch above.
					output.write(this.onlineData, 0, this.onlineData.length);

					if (EmvSwipeController2.transactionType != null) {
						output.write(1);

						byte[] data = EmvSwipeController2.buildTransactionData();
						output.write(data, 0, data.length);
						EmvSwipeController2.amount = "0";
						EmvSwipeController2.cashbackAmount = "0";
						EmvSwipeController2.transactionType = null;
						EmvSwipeController2.currencyCode = "";
						EmvSwipeController2.changeState(false);
					}
					else {
						output.write(0);
					}

					// This fixed 0 byte appears only in this layout, between the transaction data
					// and the five values; removing it shifts every later byte.
					output.write(0);

					if (this.firstValue >= 0) {
						output.write(this.firstValue >> 8 & 0xff);
						output.write(this.firstValue & 0xff);

						output.write(
							this.secondValue >> 8 & 0xff);

						output.write(this.secondValue & 0xff);

						output.write(
							this.thirdValue >> 8 & 0xff);

						output.write(this.thirdValue & 0xff);

						output.write(
							this.fourthValue >> 8 & 0xff);

						output.write(this.fourthValue & 0xff);

						output.write(
							this.fifthValue >> 8 & 0xff);

						output.write(this.fifthValue & 0xff);
					}

					if (this.orderID != null) {
						byte[] orderID = HexUtil.hexToBytes(this.orderID);
						output.write(orderID.length);
						output.write(
							orderID,
							0,
							orderID.length);
					}
					else {
						output.write(0);
					}

					if (this.randomNumber != null) {
						byte[] randomNumber = HexUtil.hexToBytes(this.randomNumber);
						output.write(randomNumber.length);
						output.write(
							randomNumber,
							0,
							randomNumber.length);
					}
					else {
						output.write(0);
					}

					if (EmvSwipeController2.sendCommand(
						new Command(
							(byte)-121,
							output.toByteArray())) == false)
					{
						this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
					}
				}
			}
		}
	}
}
