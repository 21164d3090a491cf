/*
 * Starts PIN entry. The EMV device receives the caller's config Hashtable through startPinEntry.
 * The wire path resets the response handler and sends command 64 with the prefix, then each
 * hex-decoded block preceded by its header byte. The blocks and headers are used only on the wire
 * path, and config only on the EMV device path.
 */
package com.bbpos.command;

import com.bbpos.command.EmvTypes.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class SendTwoBlocksTask implements Runnable {
	private EmvSwipeController2 dev;
	/**
	 * Raw Hashtable that is handed as is to startPinEntry.
	 */
	private final Hashtable config;
	private final String firstBlock;
	private final String secondBlock;
	private final int firstHeader;
	private final int secondHeader;

	SendTwoBlocksTask(
		EmvSwipeController2 controller,
		Hashtable config,
		String firstBlock,
		String secondBlock,
		int firstHeader,
		int secondHeader)
	{
		this.dev = controller;
		this.config = config;
		this.firstBlock = firstBlock;
		this.secondBlock = secondBlock;
		this.firstHeader = firstHeader;
		this.secondHeader = secondHeader;
	}

	@Override
	public final void run() {
		if (this.dev.ensureResponseReceived() == false) {
			return;
		}
		if (EmvSwipeController2.useEmvDevice) {
			EmvSwipeController2.emvDevice.startPinEntry(this.config);
		}
		else {
			byte[] data1  = HexUtil.hexToBytes(this.firstBlock);
			byte[] data2  = HexUtil.hexToBytes(this.secondBlock);

			EmvSwipeController2.responseHandler.reset();

			ByteArrayOutputStream output = new ByteArrayOutputStream();
			output.write(CommandCodes.prefix);
			// Only the low 8 bits of each header are written, and no length separates the blocks,
			// so the payload is header1, block1, header2, block2 back to back.
			output.write(this.firstHeader);
			output.write(data1, 0, data1.length);
			output.write(this.secondHeader);
			output.write(data2, 0, data2.length);

			if (EmvSwipeController2.sendCommand(
				new Command((byte)64, output.toByteArray())) == false) {
				this.dev.notifyErrorCode(ErrorCode.DEVICE_BUSY, "");
			}
		}
	}
}
