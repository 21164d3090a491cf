/*
 * Translates reader callbacks into messages on the owning device's messageHandler, each carrying a
 * numeric what code and a text or value as obj; what each code means is left to that handler. Plug
 * events also feed back into the owner's swiper lifecycle. A successful decode stores the parsed
 * card data in the owner's static lastResult for the later PIN request. Decode failures other than
 * a plain failed swipe stop the reader.
 */
package com.gallatix.bank.utils.mpos.callback;

import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Holds no state of its own; every callback reads owner.messageHandler at call time, so the
 * handler chosen in the owner's constructor receives all events.
 */
class CSwiperListener implements CSwiperStateChangedListener {

	final CSwiperPosDevice owner;
	CSwiperListener(CSwiperPosDevice mPosDevice) {
		owner = mPosDevice;
	}

	@Override
	public void onCardSwipeDetected() {
		// Detection and decoding progress (also onDecodingStart and onWaitingForDevice) use code
		// 2, while interruption, missing device, timeout, unplug and errors use code 1.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				2,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip02)));
	}

	@Override
	public void onInterrupted() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip03)));
	}

	@Override
	public void onNoDeviceDetected() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip04)));
	}

	@Override
	public void onTimeout() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip05)));
	}

	@Override
	public void onDecodingStart() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				2,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip06)));
	}

	@Override
	public void onWaitingForCardSwipe() {
		// Unlike the other callbacks this text comes from owner.activity's resources, so the owner
		// must hold a non-null activity here.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				9,
				owner.activity
						.getResources()
						.getString(
								R.string.module_store_realnamme_pay_by_card_alert2)));
	}

	@Override
	public void onWaitingForDevice() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				2,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip07)));
	}

	@Override
	public void onDevicePlugged() {
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				3,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip08)));
		// After posting code 3, markHeadsetPlugged recreates the swiper if the unplug path
		// released it, so a re-plugged reader works without calling start2 again.
		owner.markHeadsetPlugged();
	}

	@Override
	public void onDeviceUnplugged() {
		// Only posts a message; the swiper itself is released through the headset receiver's
		// unplug path, not here.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip09)));
	}

	@Override
	public void onDecodeCompleted(String formatID,
			String ksn,
			String encTracks, int track1Length, int track2Length, int track3Length,
			String randomNumber, String maskedPAN, String pan, String expiryDate,
			String cardHolderName, String mac, int cardType,
			byte[] cardSeriNo, byte[] ic55Data) {
		// Stores the decode in the owner's static lastResult before posting, so buildPinRequest
		// finds it once the handler reacts to code 4; any earlier result is overwritten.
		SwipeResult result = new SwipeResult(formatID, ksn, encTracks,
				track1Length, track2Length, track3Length, randomNumber, maskedPAN,
				pan, expiryDate, cardHolderName, mac, cardType, cardSeriNo,
				ic55Data);
		CSwiperPosDevice.lastResult = result;
		String icCodeHex = "";
		String cardSeriNoHex = "";
		// Byte fields may be null; they then stay empty strings instead of being hex-encoded.
		if (cardSeriNo != null) {
			cardSeriNoHex = Util.BinToHex(cardSeriNo, 0, cardSeriNo.length);
		}
		if (ic55Data != null) {
			icCodeHex = Util.BinToHex(ic55Data, 0, ic55Data.length);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("formatID:" + formatID + "\n");
		sb.append("ksn:" + ksn + "\n");
		sb.append("track1Length :" + track1Length + "\n");
		sb.append("track2Length:" + track2Length + "\n");
		sb.append("track3Length:" + track3Length + "\n");
		sb.append("encTracks:" + encTracks + "\n");
		sb.append("randomNumber: " + randomNumber + "\n");
		sb.append("maskedPAN :" + maskedPAN + "\n");
		sb.append("pan :" + pan + "\n");
		sb.append("expiryDate:" + expiryDate + "\n");
		sb.append("cardHolderName : " + cardHolderName + "\n");
		sb.append("mac: " + mac + "\n");
		sb.append("cardType: " + cardType + "\n");
		sb.append("cardSeriNo: " + cardSeriNoHex + "\n");
		sb.append("ic55Data: " + icCodeHex);
		// Only the masked PAN leaves with the message; the full fields remain in lastResult.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				4, maskedPAN));
	}

	@Override
	public void onError(int exceptionId, String exceptionMessage) {
		// The exceptionId is not forwarded; only the message text reaches the handler.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1, exceptionMessage));

	}

	@Override
	public void onDecodeError(DecodeResult errorState) {
		// Every decode error except a failed swipe stops the reader, while a failed swipe leaves
		// it running and gets its own code 7; DecodeResult values not tested below stop the reader
		// but post nothing.
		if (errorState != DecodeResult.DECODE_SWIPE_FAIL) {
			owner.swiper.stopCSwiper();
		}
		if (errorState == DecodeResult.DECODE_SWIPE_FAIL) {
			owner.messageHandler.sendMessage(owner.messageHandler
					.obtainMessage(
							7,
							ValueUtil
									.getString(R.string.string_AishuaPosManager_tip10)));
		}
		if (errorState == DecodeResult.DECODE_CRC_ERROR) {
			owner.messageHandler.sendMessage(owner.messageHandler
					.obtainMessage(
							1,
							ValueUtil
									.getString(R.string.string_AishuaPosManager_tip11)));
		}
		if (errorState == DecodeResult.DECODE_UNKNOWN_ERROR) {
			owner.messageHandler.sendMessage(owner.messageHandler
					.obtainMessage(
							1,
							ValueUtil
									.getString(R.string.string_AishuaPosManager_tip12)));
		}
		if (errorState == DecodeResult.DECODE_COMM_ERROR) {
			owner.messageHandler.sendMessage(owner.messageHandler
					.obtainMessage(
							1,
							ValueUtil
									.getString(R.string.string_AishuaPosManager_tip13)));
		}
	}

	@Override
	public void onICResponse(int arg0, byte[] scriptdata, byte[] icoutdata) {
		String scriptdata_hex = "";
		String icoutdata_hex = "";
		if (scriptdata != null) {
			scriptdata_hex = Util
					.BinToHex(scriptdata, 0, scriptdata.length);
		}
		if (icoutdata != null) {
			icoutdata_hex = Util.BinToHex(icoutdata, 0,
					icoutdata.length);
		}

		// Builds three lines of the result code and the hex of both buffers, with empty text for a
		// null buffer, and posts them with code 1.
		String XN = "result:" + arg0 + "\n" + "resuiltScript:"
				+ scriptdata_hex + "\n" + "data:" + icoutdata_hex;
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				1, XN));
	}

	@Override
	public void EmvOperationWaitiing() {
		// Posts code 8 when the reader reports it is waiting on an EMV step.
		owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(
				8, ValueUtil
						.getString(R.string.string_AishuaPosManager_tip14)));
	}
}
