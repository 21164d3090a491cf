/*
 * Drives one reader through the MposCardReader lifecycle: start2 creates the reader and its
 * listener and registers for headset-plug broadcasts, and checkCard starts a read with date, time,
 * serial number and type. The listener posts progress and stores the decoded card in lastResult,
 * which buildPinRequest later turns into a transaction string. Plug and unplug events release and
 * recreate the reader between those calls, and close undoes start2. Results go to messageHandler
 * as a what code plus object; requestKsn and buildPinRequest deliver theirs that way rather than
 * by return value.
 */
package com.gallatix.bank.utils.mpos.callback;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;

public class CSwiperPosDevice implements MposCardReader {

	/**
	 * Either the handler passed to the constructor or uiHandler; the listener and headset receiver
	 * post every event here.
	 */
	Handler messageHandler;
	Handler uiHandler = new DeviceHandler(this);

	/**
	 * 刷卡器服务
	 */
	CSwiper swiper;
	/**
	 * 刷卡监听器
	 */
	CSwiperListener listener;
	AppBaseActivity activity;

	/**
	 * Static, so every instance shares it; set from the audio service in the constructor and by
	 * plug events, and returned by isInitialized.
	 */
	private static boolean headsetPlugged = false;
	HeadsetPlugReceiver headsetReceiver;

	/**
	 * Static and written by the listener; read by buildPinRequest and cleared by reset.
	 */
	static SwipeResult lastResult;
	/**
	 * Kept by checkCard and requestKsn for the later buildPinRequest call; ksn stays null until
	 * requestKsn runs with a live swiper.
	 */
	private String transType, num, extraData, ksn;

	public CSwiperPosDevice(Context activityParam, Handler handler) {
		if (activityParam instanceof AppBaseActivity) {
			this.activity = (AppBaseActivity) activityParam;
		}
		if (handler != null) {
			this.messageHandler = handler;
		} else {
			this.messageHandler = uiHandler;
		}
		// Reads the activity field, so the Context passed in must be an AppBaseActivity for this
		// call to succeed.
		AudioManager mAudioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		headsetPlugged = mAudioManager.isWiredHeadsetOn();
	}

	@Override
	public void start2() {
		listener = new CSwiperListener(this);
		swiper = CSwiper.GetInstance(activity, listener);
		// registerHeadsetReceiver registers at most once, since it checks for an existing
		// receiver.
		swiper.registerServiceReceiver();
		registerHeadsetReceiver();
	}
	@Override
	public void cancelCheckCard() {
		if (swiper != null) {
			swiper.stopCSwiper();
		}
	}
	@Override
	public void close() {
		// Stops any read, drops the stored result and KSN, then releases the swiper; each step
		// checks for null, so close also works after an unplug has already released the reader.
		cancelCheckCard();
		reset();
		if(swiper != null){
			swiper.deleteCSwiper();
			swiper.unregisterServiceReceiver();
			swiper = null;
		}
		unregisterHeadsetReceiver();

	}

	public void reset(){
		lastResult = null;
		ksn = null;
	}
	@Override
	public String requestKsn() {
		if(swiper != null){
			// The KSN is stored for getSerial and buildPinRequest and sent with code 6; the return
			// value is always null, and nothing is sent when there is no swiper.
			ksn = swiper.getKSN();
			messageHandler.sendMessage(messageHandler.obtainMessage(6, ksn));
		}
		return null;
	}


	@Override
	public void checkCard(String transType, String num, String d2t) {
		this.transType = transType;
		this.num = num;
		this.extraData = d2t;
		TransactionInfo transactionInfo = new TransactionInfo();

		// One Date feeds both formats, so date and time come from the same instant; for example
		// 14:05:09 gives the time text 140509.
		Date now = new Date();
		TransactionDateTime dateTime = new TransactionDateTime();
		dateTime.setDateTime(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));

		TransationTime time = new TransationTime();
		time.setTime(new SimpleDateFormat("HHmmss", Locale.US).format(now));

		TransationCurrencyCode currencyCode = new TransationCurrencyCode();
		// The currency code is fixed in this four-digit form here, while buildXml passes a
		// three-digit form of its own.
		currencyCode.setCode("0156");

		TransationNum num_ = new TransationNum();
		num_.setNum(num);

		TransationType type = new TransationType();
		type.setType(transType);

		transactionInfo.setDateTime(dateTime);
		transactionInfo.setCurrencyCode(currencyCode);
		transactionInfo.setNum(num_);
		transactionInfo.setTime(time);
		transactionInfo.setType(type);

		// The first two bytes of cardtype come from bit strings through Util.binaryStr2Byte and
		// the last two are zero; the initial 0x00 assignments are overwritten at once.
		int cardType = 0x00;
		cardType = Util.binaryStr2Byte("10000000");

		int ic = 0x00;
		ic = Util.binaryStr2Byte("00000010");

		byte[] cardtype = new byte[4];
		cardtype[0] = (byte) cardType;
		cardtype[1] = (byte) ic;
		cardtype[2] = 0x00;
		cardtype[3] = 0x00;
		// Without a swiper (before start2, or after an unplug or close) no read starts and a code
		// 1 message is posted instead.
		if (swiper != null) {
			swiper.statEmvSwiper((byte)0x00, cardtype, null, d2t, null, 45,
					transactionInfo);
		}else{
			messageHandler.sendMessage(messageHandler.obtainMessage(
					1,
					ValueUtil.getString(R.string.string_AishuaPosManager_tip01)));
		}
	}



	@Override
	public void buildPinRequest(String iccString, String statusCode, String money) {
		LogFactory.e("getXmlByPin", "money="+money+"|mTransType="+transType);
		int transType_=0;
		// Precondition: checkCard must have set transType and a decode must have filled
		// lastResult. Type "31" maps to 0, which buildXml sends without an amount; any other type
		// maps to 1.
		if (transType.equals("31")) {
			transType_ =0;
		}else{
			transType_ =1;
		}

		// Uses the serial number kept by checkCard and the KSN kept by requestKsn; the resulting
		// string goes out with code 5.
		String pinXml = lastResult.buildXml(transType_, money,
				this.num, ksn, iccString, statusCode);
		messageHandler.sendMessage(messageHandler.obtainMessage(
				5, pinXml));
	}

	private void registerHeadsetReceiver() {
		if (headsetReceiver == null) {
			headsetReceiver = new HeadsetPlugReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			// This broadcast drives markHeadsetPlugged and markHeadsetUnplugged through
			// HeadsetPlugReceiver.
			intentFilter.addAction("android.intent.action.HEADSET_PLUG");
			activity.registerReceiver(headsetReceiver, intentFilter);
		}
	}

	final void markHeadsetPlugged() {
		headsetPlugged = true;
		// Recreates the swiper only while the receiver is registered, that is between start2 and
		// close, and reuses the listener that start2 made.
		if (swiper == null && headsetReceiver != null) {
			swiper = CSwiper.GetInstance(activity, listener);
			swiper.registerServiceReceiver();
		}
	}

	final void markHeadsetUnplugged() {
		headsetPlugged = false;
		// The swiper is released here and recreated when the reader is plugged back in.
		if (swiper != null) {
			swiper.deleteCSwiper();
			swiper.unregisterServiceReceiver();
			swiper = null;
			// The stored result and KSN go with the released reader, so buildPinRequest needs a
			// new read after a re-plug.
			reset();
		}
	}

	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			activity.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
	}

	@Override
	public boolean isInitialized() {
		// Reports the shared plug flag, not whether start2 ran; isConnected reports whether a
		// swiper currently exists.
		return headsetPlugged;
	}

	@Override
	public String getSerial() {
		return ksn;
	}

	@Override
	public boolean isConnected() {
		return swiper != null;
	}

	@Override
	public MposType getDeviceType() {
		return MposType.Aishua_5;
	}


}
