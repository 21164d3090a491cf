/*
 * Relays each CSwiper callback to the manager's uiHandler as a message whose what code groups the
 * event. Code 1 covers errors, interruptions and IC responses; 2 is progress, 3 is plug-in, 4 is a
 * decoded card, 7 is a failed swipe, 8 is an EMV step waiting and 9 is a swipe awaited. Two
 * callbacks also change manager state: onDevicePlugged calls markWired, and onDecodeCompleted
 * stores the card that buildPinRequest later reads.
 */
package com.gallatix.bank.utils.mpos.aishua;

import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class SwiperStateListener implements CSwiperStateChangedListener{
	final AishuaPosManager manager;
	SwiperStateListener(AishuaPosManager manager) {
		this.manager = manager;
	}
	@Override
	public void onCardSwipeDetected() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				2, ValueUtil.getString(R.string.string_AishuaPosManager_tip02)));
	}
	@Override
	public void onInterrupted() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, ValueUtil.getString(R.string.string_AishuaPosManager_tip03)));
	}
	@Override
	public void onNoDeviceDetected() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, ValueUtil.getString(R.string.string_AishuaPosManager_tip04)));
	}
	@Override
	public void onTimeout() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, ValueUtil.getString(R.string.string_AishuaPosManager_tip05)));
	}
	@Override
	public void onDecodingStart() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				2, ValueUtil.getString(R.string.string_AishuaPosManager_tip06)));
	}
	@Override
	public void onWaitingForCardSwipe() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				9, manager.activity.getResources()
						.getString(R.string.module_store_realnamme_pay_by_card_alert2)));
	}
	@Override
	public void onWaitingForDevice() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				2, ValueUtil.getString(R.string.string_AishuaPosManager_tip07)));
	}
	@Override
	public void onDevicePlugged() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				3, ValueUtil.getString(R.string.string_AishuaPosManager_tip08)));
		// A plug-in reported by the library recreates the swiper the same way the headset receiver
		// does, provided start2 has run.
		manager.markWired();
	}
	@Override
	public void onDeviceUnplugged() {
		// Only reports the unplug; the swiper is released by the headset receiver through
		// markUnwired.
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, ValueUtil.getString(R.string.string_AishuaPosManager_tip09)));
	}
	
	@Override
	public void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, 
			int track2Length, int track3Length, String randomNumber, String maskedPAN, String PAN,
			String expiryDate, String cardHolderName, String ksn_PINData, int cardType, byte[] cardSeriNo, byte[] ic55Data) {
		
		// Replaces the static card record on each decode, storing ksn_PINData as its mac; only the
		// masked PAN goes to the handler, as what 4.
		manager.lastCardData = new CardData(formatID,ksn,encTracks,track1Length,track2Length,track3Length,randomNumber,maskedPAN
				, PAN, expiryDate, cardHolderName, ksn_PINData, cardType, cardSeriNo, ic55Data);
		String cardSerialNo = (cardSeriNo != null) ? Util.BinToHex(cardSeriNo, 0, cardSeriNo.length) : "";
		String ic55DataHex = (ic55Data != null) ? Util.BinToHex(ic55Data, 0, ic55Data.length) : "";
		StringBuffer sb = new StringBuffer();
		sb.append("formatID:").append(formatID + "\n");
		sb.append("ksn:").append(ksn + "\n");
		sb.append("track1Length :").append(track1Length + "\n");
		sb.append("track2Length:").append(track2Length + "\n");
		sb.append("track3Length:").append(track3Length + "\n");
		sb.append("encTracks:").append(encTracks + "\n");
		sb.append("randomNumber: ").append(randomNumber + "\n");
		sb.append("maskedPAN :").append(maskedPAN + "\n");
		sb.append("pan :").append(PAN + "\n");
		sb.append("expiryDate:").append(expiryDate + "\n");
		sb.append("cardHolderName : ").append(cardHolderName + "\n");
		sb.append("mac: ").append(ksn_PINData + "\n");
		sb.append("cardType: ").append(cardType + "\n");
		sb.append("cardSeriNo: ").append(cardSerialNo + "\n");
		sb.append("ic55Data: ").append(ic55DataHex);
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				4, maskedPAN));
	}
	
	@Override
	public void onError(int errorState, String message) {
		// errorState is not forwarded; only the library's text reaches the handler.
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, message));
	}
	
	@Override
	public void onDecodeError(DecodeResult error) {
		// Every decode error except a failed swipe stops the reader, while a failed swipe keeps it
		// running and sends what 7. Results not matched below are stopped without any message.
		if(error != DecodeResult.DECODE_SWIPE_FAIL){
			manager.swiper.stopCSwiper();
		}
		if(error == DecodeResult.DECODE_SWIPE_FAIL)
		{
			manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
					7, ValueUtil.getString(R.string.string_AishuaPosManager_tip10)));
		}
		if(error == DecodeResult.DECODE_CRC_ERROR)
		{
			manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
					1, ValueUtil.getString(R.string.string_AishuaPosManager_tip11)));
		}
		if(error == DecodeResult.DECODE_UNKNOWN_ERROR)
		{
			manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
					1, ValueUtil.getString(R.string.string_AishuaPosManager_tip12)));
		}
		if(error == DecodeResult.DECODE_COMM_ERROR)
		{
			manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
					1, ValueUtil.getString(R.string.string_AishuaPosManager_tip13)));
		}	
	}
	
	@Override
	public void onICResponse(int Respond, 
			byte[] resultScript, byte[] resultEMVdata) {
		// Null script or EMV data become empty hex, and the summary goes out as what 1, the same
		// code as an error.
		String resultScriptHex = (resultScript != null) ? Util.BinToHex(resultScript, 0, resultScript.length) : "";
		String resultEMVdataHex = (resultEMVdata != null) ? Util.BinToHex(resultEMVdata, 0, resultEMVdata.length) : "";
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				1, "result:"+Respond + "\n" + "resuiltScript:"+ resultScriptHex + "\n" + "data:" + resultEMVdataHex));
	}
	@Override
	public void EmvOperationWaitiing() {
		manager.uiHandler.sendMessage(manager.uiHandler.obtainMessage(
				8, ValueUtil.getString(R.string.string_AishuaPosManager_tip14)));
	}
}
