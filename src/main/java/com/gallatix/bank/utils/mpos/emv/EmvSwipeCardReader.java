/*
 * Drives an audio-jack swipe or insert reader through EmvSwipeController and passes results to the
 * app as Handler messages. start2 builds a BbposListener, obtains the controller, starts audio
 * with device-change detection and registers a headset-plug receiver. checkCard then stores the
 * transaction fields and asks the controller for a card. buildPinRequest combines those fields
 * with the PIN data into XML and posts it. close stops audio, resets the controller, clears the
 * fields and unregisters the receiver.
 */
package com.gallatix.bank.utils.mpos.emv;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.bbpos.emvswipe.EmvSwipeController;
import com.bbpos.emvswipe.EmvSwipeController.CheckCardMode;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;

public class EmvSwipeCardReader implements MposCardReader {

	final String tag = EmvSwipeCardReader.class.getSimpleName();

	String transType;
	String money;
	private String cardNo;
	String ksn;
	Context context;
	EmvSwipeController controller;
	CheckCardMode checkCardMode;
	BbposListener swipeListener;
	HeadsetPlugReceiver headsetReceiver;
	SwipeResult xmlBuilder;
	private boolean started = false;
	int swipeMode = 1;
	private Handler handler;

	/**
	 * Static, so one flag is shared by every instance of this class.
	 */
	static boolean initialized = false;

	public EmvSwipeCardReader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// Marks the reader started at construction, so postMessage can send even before start2
		// runs.
		started = true;
	}

	public EmvSwipeCardReader(Context context, Handler handler, int swipeMode) {
		this.context = context;
		this.handler = handler;
		this.started = true;
		this.swipeMode = swipeMode;
	}

	private void registerHeadsetReceiver() {
		// The null guard keeps repeated start2 calls from registering a second receiver.
		if (headsetReceiver == null) {
			headsetReceiver = new HeadsetPlugReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_HEADSET_PLUG);
			context.registerReceiver(headsetReceiver, filter);
		}
	}

	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			context.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
	}

	private void fetchKsn() {
		if (controller != null) {
			controller.getKsn();
		}
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void start2() {
		started = true;
		swipeListener = new BbposListener(this);
		controller = EmvSwipeController.getInstance(context, swipeListener);

		controller.startAudio();
		controller.setDetectDeviceChange(true);
		registerHeadsetReceiver();
	}

	@Override
	public boolean isConnected() {
		return (controller != null);
	}

	@Override
	public void cancelCheckCard() {
		if (controller != null) {
			controller.cancelCheckCard();
		}
	}

	@Override
	public void close() {
		// Clearing started first makes postMessage drop anything posted during or after shutdown.
		started = false;
		if (controller != null) {
			controller.stopAudio();
			controller.resetEmvSwipeController();
			controller = null;
		}
		resetState();

		unregisterHeadsetReceiver();
	}

	public void resetState() {
		this.ksn = null;
		this.cardNo = null;
		this.money = null;
		this.transType = null;
		this.xmlBuilder = null;
	}

	@Override
	public String requestKsn() {
		// Only asks the controller for the KSN and returns null; getSerial returns whatever the
		// ksn field holds.
		fetchKsn();
		return null;
	}

	@Override
	public String getSerial() {
		return ksn;
	}

	@Override
	public void checkCard(String transType, String mCardNo, String mMoney) {
		this.transType = transType;
		this.cardNo = mCardNo;
		this.money = mMoney;
		LogFactory.d(tag, "mMoney=" + money);
		checkCardMode = CheckCardMode.SWIPE_OR_INSERT;
		// Requires start2 to have run first, because controller is used here without a null check.
		controller.checkCard();
	}

	final void postMessage(int what, String xml) {
		if (started) {
			Message msg = handler.obtainMessage(what, xml);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void buildPinRequest(String keyboardAdapter, String ksn, String money) {
		String xml;
		LogFactory.e("getXmlByPin", "money=" + money + "|mTransType="+transType);
		if (transType != null) {
			// Type "31" selects mode 0 and every other type selects mode 1; the stored ksn field
			// and the ksn argument are both passed on.
			boolean isCheckCard = transType.equals("31");
			xml = xmlBuilder.buildXml(isCheckCard ? 0 : 1, money, cardNo, this.ksn, keyboardAdapter, ksn);
			postMessage(5, xml);
		}else{
			// With no stored transaction type, message 1 carries an error text in place of message
			// 5 with the XML.
			postMessage(1,"刷卡异常，请重新操作");
		}
	}

	@Override
	public MposType getDeviceType() {
		return MposType.BBpos;
	}

}
