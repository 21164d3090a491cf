package com.gallatix.bank.utils.mpos.bluetooth;

import com.gallatix.bank.utils.mpos.callback.SwipeResult;

/**
 * Adds the card number, track data and a key value to the SwipeResult fields for buildPacket.
 */
public class BluetoothRequest extends SwipeResult {
	String cardNo;
	String trackData;
	String sessionKey;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setTrackData(String trackData) {
		this.trackData = trackData;
	}

	/**
	 * Returns sessionKey, which is the keyValue passed to the constructor.
	 */
	public String adjustTrack2Length() {
		return sessionKey;
	}

	public BluetoothRequest(String decodeType, String adjustServiceCode,
			String adjustValidDate, int adjustTrack1Length,
			int adjustTrack2Length, int adjustTrack3Length,
			String formatRandom, String adjustCardNo, String adjustCardNo0,
			String cardInfo, String ksn, String cardType, int readMode,
			byte[] cardNoRsa, byte[] random, String cardNo0, String trackData,
			String keyValue) {
		super(decodeType, adjustServiceCode, adjustValidDate, adjustTrack1Length,
				adjustTrack2Length, adjustTrack3Length, formatRandom, adjustCardNo,
				adjustCardNo0, cardInfo, ksn, cardType, readMode, cardNoRsa, random);
		// cardNo comes from cardNo0; adjustCardNo and adjustCardNo0 go only to the superclass.
		this.cardNo = cardNo0;
		this.trackData = trackData;
		this.sessionKey = keyValue;
	}

	public String buildPacket(int installFactor, String mpos, String seedPwd) {

		// decodeType comes from the superclass; cardNo and trackData come from this class.
		return super.buildXml(installFactor, mpos, seedPwd, formatId, cardNo,
				trackData);
	}
}
