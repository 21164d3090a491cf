/*
 * Holds a card read for Bluetooth. The first fifteen constructor arguments go straight to
 * SwipeResult, and the last three are kept here. buildPacket then hands formatId, together with
 * the stored cardNo and trackData, to the inherited buildXml.
 */
package com.gallatix.bank.utils.mpos.bluetooth;

import com.gallatix.bank.utils.mpos.callback.SwipeResult;

/**
 * Adds cardNo and trackData, which buildPacket uses, and the card number to the SwipeResult fields.
 */
public class BluetoothRequest extends SwipeResult {
	String cardNo;
	String trackData;
	String cardNumber;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setTrackData(String trackData) {
		this.trackData = trackData;
	}

	/**
	 * Returns the card number passed as the constructor's last argument.
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	public BluetoothRequest(String decodeType, String adjustServiceCode,
			String adjustValidDate, int adjustTrack1Length,
			int adjustTrack2Length, int adjustTrack3Length,
			String formatRandom, String adjustCardNo, String adjustCardNo0,
			String cardInfo, String ksn, String cardType, int readMode,
			byte[] cardNoRsa, byte[] random, String cardNo0, String trackData,
			String cardNumber) {
		super(decodeType, adjustServiceCode, adjustValidDate, adjustTrack1Length,
				adjustTrack2Length, adjustTrack3Length, formatRandom, adjustCardNo,
				adjustCardNo0, cardInfo, ksn, cardType, readMode, cardNoRsa, random);
		// cardNo comes from cardNo0, not adjustCardNo. setCardNo and setTrackData can replace
		// either value before buildPacket reads it.
		this.cardNo = cardNo0;
		this.trackData = trackData;
		this.cardNumber = cardNumber;
	}

	/**
	 * Reads cardNo and trackData at call time, so setter changes made after construction show up
	 * in the packet.
	 */
	public String buildPacket(int installFactor, String mpos, String seedPwd) {

		return super.buildXml(installFactor, mpos, seedPwd, formatId, cardNo,
				trackData);
	}
}
