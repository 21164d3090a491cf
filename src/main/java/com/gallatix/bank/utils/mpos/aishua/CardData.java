/*
 * Holds one decoded card read and turns it into a transaction request through MposMessageBuilder.
 * buildXml normalizes the amount and recomputes the track 2 length from the encrypted track
 * string. It then slices that hex string into the three tracks by their byte lengths.
 */
package com.gallatix.bank.utils.mpos.aishua;

import com.itron.android.ftf.Util;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.MposMessageBuilder;
import com.gallatix.bank.utils.mpos.device.MposType;

public class CardData{
	protected String formatId, ksn, encTracks, 
		     randomNumber, maskedPan, pan, expiryDate, cardHolderName, mac;
		protected int track1Length, track2Length,track3Length, cardType;
		
		protected byte[] cardSerial;
		protected byte[] ic55Data;
		private MposType deviceType = MposType.Aishua_i21v;

	
	public CardData(String formatId, String ksn,
			String encTracks, int track1Length, int track2Length,int track3Length,
			String randomNumber, String maskedPan,
			String pan, String expiryDate, String cardHolderName, String mac,
			int cardType, byte[] cardSerial, byte[] ic55Data){
		this.formatId = formatId;
		this.ksn = ksn;
		this.encTracks = encTracks;
		this.track1Length = track1Length;
		this.track2Length = track2Length;
		this.track3Length = track3Length;
		this.randomNumber = randomNumber;
		this.maskedPan = maskedPan;
		this.pan = pan;
		this.expiryDate = expiryDate;
		this.cardHolderName = cardHolderName;
		this.mac = mac;
		this.cardType = cardType;
		this.cardSerial = cardSerial;
		this.ic55Data = ic55Data;
	}
	
	private void computeTrack2Length(){
		if(encTracks != null){
			// Replaces the device's track 2 length from the hex characters left after tracks 1 and 3:
			// 60 give 24, and 40 give 20.
			int track2Chars = encTracks.length() - (track1Length + track3Length) * 2;
			if (track2Chars >= 48) {// track 2 takes at most 24 bytes
				track2Length = 24;
			} else {
				track2Length = track2Chars / 2;
			}
		}
	}
	
	public String buildXml(int transType,String money,String ksn,String ksn2, String pin,String icmessage){
		String cardSerialNo = (cardSerial != null) ? Util.BinToHex(cardSerial, 0, cardSerial.length) : "";
		String ic55DataHex = (ic55Data != null) ? Util.BinToHex(ic55Data, 0, ic55Data.length) : "";
		MposMessageBuilder builder = new MposMessageBuilder(deviceType);
		// Type 0 sends an empty amount. Otherwise every dot is removed and zeros are prefixed up
		// to 12 digits, so 12.50 becomes 1250 and then 000000001250; a longer amount is not cut.
		if(transType==0){
			money="";
		}else{
			if (money.contains(".")) {
				money = money.replace(".", "");
			}
			// 把消费金额补齐12位
			while (money.length() < 12) {
				money = "0" + money;
			}
		}
		// Overwrites track2Length, so the device-reported value is replaced before slicing; the
		// substrings below need encTracks to be non-null.
		computeTrack2Length();
		LogFactory.e("getXmlString", "amount="+money);
		// Lengths are in bytes, and encTracks holds two hex characters per byte. With lengths 10,
		// 20 and 5, track 1 is characters 0–20, track 2 is 20–60 and track 3 is 60–70.
		String track1 = encTracks.substring(0, track1Length*2);
		String track2 = encTracks.substring(track1Length*2,
				(track1Length + track2Length)*2);
		String track3 = encTracks.substring((track1Length + track2Length)*2,
				(track1Length + track2Length + track3Length)*2);
		return builder.buildTransaction(transType,maskedPan, money,ksn, cardSerialNo, track1,
				track2, track3, "156",ic55DataHex, randomNumber, ksn2, pin, icmessage, expiryDate);
	}
}
