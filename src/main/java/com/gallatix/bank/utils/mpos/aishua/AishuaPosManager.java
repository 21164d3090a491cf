/*
 * Drives an audio-jack card reader through the CSwiper library and reports every outcome as a
 * Message on one Handler: the caller's if one is given, otherwise an internal ManagerHandler.
 * start2 must run first. It builds the SwiperStateListener and the swiper, and it registers a
 * headset-plug receiver whose events create or release the swiper through markWired and
 * markUnwired. checkCard stores the transaction type and number, and the listener stores the
 * decoded card in lastCardData. buildPinRequest later combines both with the KSN from requestKsn
 * into the request XML. close stops reading, clears the card and KSN, releases the swiper and
 * unregisters the receiver.
 */
package com.gallatix.bank.utils.mpos.aishua;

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
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;

public class AishuaPosManager implements MposCardReader{
	/**
	 * Static, so the plug state is shared by every instance and survives close; isInitialized
	 * returns it.
	 */
	private static boolean headsetWired = false;
	AppBaseActivity activity;
	Handler messageHandler = new ManagerHandler(this);
	Handler uiHandler;
	CSwiper swiper;
	SwiperStateListener listener;
	HeadsetPlugReceiver headsetReceiver;
	/**
	 * Static and written by SwiperStateListener when a card decodes; buildPinRequest reads it, and
	 * resetState, close and markUnwired clear it.
	 */
	static CardData lastCardData;
	private String ksn;
	
	public AishuaPosManager(Context context,Handler handler){
		if(context instanceof AppBaseActivity){
			activity = (AppBaseActivity) context;
		}
		if(handler != null){
			uiHandler =  handler;
		} else{
			uiHandler = messageHandler;			
		}
		 // Seeds the plug flag from the current audio route so isInitialized has a value before
		 // any plug broadcast is handled.
		 AudioManager audioManager = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
		//判断是否已经有耳机插入了Android设备中
		headsetWired =  audioManager.isWiredHeadsetOn();
	}
	@Override
	public void start2() {
		// Kept in a field because markWired reuses it when it recreates the swiper after a replug.
		listener = new SwiperStateListener(this);
		swiper = CSwiper.GetInstance(activity, listener);
		swiper.registerServiceReceiver();	
		registerHeadsetReceiver();
	}

	@Override
	public void cancelCheckCard() {
		if(swiper != null){
			swiper.stopCSwiper();
		}
	}
	
	@Override
	public void close() {
		// Reading stops before the swiper is deleted, and the receiver is unregistered last;
		// markWired needs a registered receiver, so no plug event recreates the swiper after
		// close.
		cancelCheckCard();
		resetState();
		if(swiper != null){
			swiper.deleteCSwiper();
			swiper.unregisterServiceReceiver();
            swiper = null;
		}
		unregisterHeadsetReceiver();
	}
	
	public void resetState() {
		lastCardData = null;
		ksn = null;
	}
	
	@Override
	public String requestKsn() {
		if(swiper != null){
			ksn = swiper.getKSN();
			// For channels OEM7001 and OEM7002 the first six characters become 980001, so
			// ABCDEF123 turns into 980001123; a KSN shorter than six is left as it is.
			if(Contant.MOBILE_CHANNEL.equals("OEM7001") || Contant.MOBILE_CHANNEL.equals("OEM7002")){
				if(ksn != null && ksn.length() >= 6){
					ksn = "980001" + ksn.substring(6,ksn.length());
				}
			}else{
				// On other channels, a KSN of 15 or more characters keeps its length, but its
				// first two characters become 99.
				if(ksn != null){
					if (ksn.length()>=15) {
						ksn = "99" + ksn.substring(2,ksn.length());
					}
				}
				// Shorter KSNs are left-padded to 16 characters, and the table has entries for
				// lengths 9 to 14: a 14-character KSN takes perfix[0] = 99, and a 9-character one
				// takes perfix[5] = 9900000.
				String[] perfix = new String[]{"99","990","9900","99000","990000","9900000"};
				if(ksn != null){
					if(ksn.length()<15){
						ksn=perfix[14-ksn.length()]+ksn;
					}
				}
			}
			// The KSN reaches the caller only as a what-6 message and is kept for getSerial and
			// buildPinRequest; the method itself returns null.
			uiHandler.sendMessage(uiHandler.obtainMessage(6, ksn));
		}
		return null;
	}
	private String transType,transNum,extraData;
	@Override
	public void checkCard(String transType, String transNum, String extra) {
		// Kept for buildPinRequest, so checkCard has to run before it.
		this.transType = transType;
		this.transNum = transNum;
		extraData = extra;
		TransactionInfo transInfo = new TransactionInfo();
		Date now = new Date();
		TransactionDateTime date = new TransactionDateTime();
		date.setDateTime(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
		TransationTime time = new TransationTime();
		time.setTime(new SimpleDateFormat("HHmmss", Locale.US).format(now));
		TransationCurrencyCode code = new TransationCurrencyCode();
		code.setCode("0156");
		TransationNum num = new TransationNum();
		num.setNum(transNum);
		TransationType ttype = new TransationType();
		ttype.setType(transType);
		
		int track1Mask = Util.binaryStr2Byte("10010000");   // mask 0x90
		int track2Mask = Util.binaryStr2Byte("00000010");   // mask 0x02
		
		transInfo.setDateTime(date);
		transInfo.setCurrencyCode(code);
		transInfo.setNum(num);
		transInfo.setTime(time);
		transInfo.setType(ttype);
		if (swiper != null) {
			swiper.statEmvSwiper((byte) 0x00,
					new byte[] { (byte) track1Mask, (byte) track2Mask, 0, 0 },
					null, extraData, null, 45, transInfo);
		} else {
			// Without a swiper (start2 not run, or the swiper released by an unplug or close), the
			// caller gets a what-1 error instead of a read.
			uiHandler.sendMessage(uiHandler.obtainMessage(1, ValueUtil.getString(R.string.string_AishuaPosManager_tip01)));
		}
	}
	
	@Override
	public void buildPinRequest(String pinBlock, String ksn, String money) {
		LogFactory.e("getXmlByPin", "money="+money+"|mTransType="+transType);
		int transId = 1;
		// Type 31 gives transId 0, which makes CardData send an empty amount. Arguments go by
		// position: transNum fills buildXml's ksn parameter, the stored KSN fills ksn2, and this
		// method's ksn fills icmessage.
		if(transType.equals("31")){
			transId = 0; 
		}else{
			transId = 1;
		}
		// Needs a card decoded into lastCardData; the XML goes out as what 5.
		uiHandler.sendMessage(uiHandler.obtainMessage(5, lastCardData.buildXml(transId,money,transNum,this.ksn,pinBlock,ksn)));
	}
	
	private void registerHeadsetReceiver(){
		if(headsetReceiver == null){
			headsetReceiver = new HeadsetPlugReceiver(this);
			IntentFilter headsetFilter = new IntentFilter();
			headsetFilter.addAction(android.content.Intent.ACTION_HEADSET_PLUG);
			activity.registerReceiver(headsetReceiver, headsetFilter);
		}
	}
	
	final void  markWired(){
		headsetWired = true;
		// The swiper is recreated only if none exists and start2 has registered the receiver, so a
		// plug before start2 or after close only sets the flag.
		if(swiper == null && headsetReceiver != null){
			swiper = CSwiper.GetInstance(activity, listener);
			swiper.registerServiceReceiver();
		}
	}
	final void  markUnwired(){
		// The swiper is released here, so isConnected() is false after an unplug, and recreated
		// when the reader is plugged back in.
		headsetWired = false;
		if(swiper != null){
			swiper.deleteCSwiper();
			swiper.unregisterServiceReceiver();
			swiper = null;
			resetState();
		}
	}
	
	private void unregisterHeadsetReceiver(){
		if(headsetReceiver != null){
			activity.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
	}
	@Override
	public boolean isInitialized() {
		return headsetWired;
	}
	@Override
	public MposType getDeviceType() {
		return MposType.Aishua_i21v;
	}
	@Override
	public String getSerial() {
		return ksn;
	}
	
	@Override
	public boolean isConnected() {
		return swiper != null;
	}
}
