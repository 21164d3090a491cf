/*
 * Adapts a Newland audio-jack card reader to the MposCardReader interface and reports progress to
 * the caller's Handler as integer codes with string payloads. start2 creates and initialises a
 * PosDevice and registers a headset-plug receiver. requestKsn reads the device CSN into
 * serialNumber, checkCard stores the transaction fields and starts a read, and buildPinRequest
 * turns the stored record into XML. close unregisters the receiver, destroys the device and clears
 * state, after which this class's sendMessage drops every message because active is false. Headset
 * state lives in a static flag that HeadsetPlugReceiver writes.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.newland.mtype.DeviceInfo;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;

public class CardSwipeController  implements MposCardReader{
	private final String tag = CardSwipeController.class.getSimpleName();
	Context context;
	PosDevice device;
	private String pan, amount, serialNumber,transType;
	private Handler handler;
	/**
	 * Static, so it is shared by all instances and survives close(); only HeadsetPlugReceiver
	 * changes it, and isInitialized reports it.
	 */
	static boolean headsetPlugged=false;
	/**
	 * Gates sendMessage: set true by the constructor and false by resetState, and nothing here
	 * sets it back, so a closed controller stays silent.
	 */
	private boolean active=false;
	private int mode=1;
	public CardSwipeController(Context context, Handler handler,int mode) {
		this.context = context;
		this.handler = handler;
		this.mode=mode;
		this.active=true;
	}
	HeadsetPlugReceiver headsetReceiver;
	/**
	 * The null check means repeated start2 calls register one receiver only;
	 * unregisterHeadsetReceiver nulls the field so a later start2 can register again.
	 */
	private void registerHeadsetReceiver() {
		if (headsetReceiver == null) {
			headsetReceiver = new HeadsetPlugReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.HEADSET_PLUG");
			context.registerReceiver(headsetReceiver, filter);
		}
	}

	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			context.unregisterReceiver(headsetReceiver);
			headsetReceiver=null;
		}
	}
	
	@Override
	public MposType getDeviceType() {
		return MposType.XDL;
	}
	
	@Override
	public boolean isInitialized() {
		return headsetPlugged;
	}

	@Override
	public void start2() {
		// device is assigned here, and checkDevice, requestKsn, checkCard and buildPinRequest all
		// dereference it, so start2 has to run before them.
		openDevice();
		registerHeadsetReceiver();
	}

	@Override
	public boolean isConnected() {
		// True from start2 until close destroys the device; it does not test the physical link,
		// which checkDevice does through device.isConnected().
		return device != null;
	}

	@Override
	public void cancelCheckCard() {
		cancelSwipe();
	}

	@Override
	public void close() {
		// The receiver is removed before the device is destroyed; resetState runs last, clearing
		// the fields and switching off message delivery.
		unregisterHeadsetReceiver();
		closeDevice();
		resetState();
	}

	public void resetState(){
		serialNumber = null;
		pan=null;
		amount=null;
		transType=null;
		this.active=false;
	}
	/*
	 * 申请ksn
	 */
	@Override
	public String requestKsn() {
		// Results arrive only through the handler: code 6 carries the CSN, which is also kept for
		// getSerial and later reads, and code 1 carries an error text; the return value is always
		// null.
		if(checkDevice()){
			DeviceInfo deviceInfo = device.getDeviceInfo2();
			if (deviceInfo != null) {
				LogFactory.e("", "deviceInfo="+deviceInfo.getCSN());
				serialNumber = deviceInfo.getCSN();
				sendMessage(6, deviceInfo.getCSN());
			}else{
				sendMessage(1, "硬件设备号获取失败");
			}
		}else{
			sendMessage(1, ValueUtil.getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
		}
		return null;
	}

	@Override
	public String getSerial() {
		return serialNumber;
	}

	/*
	 * 开始刷卡
	 */
	@Override
	public void checkCard(String transCode,  String amount, String fee) {
		// transType is read later by buildPinRequest, and the fields stored here are what it hands
		// to buildXml.
		this.transType=transCode;
		this.pan = amount;
		this.amount = fee;
		LogFactory.d("", "请刷卡或插卡");
		// The prompt (code 2) goes out before the device check, so a caller can see a prompt
		// followed at once by an error (code 1).
		sendMessage(2, context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		if(checkDevice()){
			try{
				// Any exception from the read is caught here and reported as code 1 instead of
				// reaching the caller.
				device.startCardRead(serialNumber, fee);
			}catch (Exception e) {
				e.printStackTrace();
				LogFactory.e("","刷卡异常");
				sendMessage(1, ValueUtil.getString(R.string.string_unlegal_device));
			}
		}else{
			sendMessage(1, ValueUtil.getString(R.string.module_store_realnamme_pay_by_card_err_unfind_diver));
		}
	}
	
	@Override
	public void buildPinRequest(String pin, String passwordNum,
			String lastTransCode) {
		LogFactory.e("getXmlByPin","money="+lastTransCode+"|mTransType="+transType);
		// Type code for buildXml: transCode "31" gives 0, anything else gives 1; e.g.
		// checkCard("31", ...) followed by buildPinRequest calls buildXml(0, ...).
		int tranType = 1;
		if(transType.equals("31")){
			tranType=0;
		}
		// Uses the record stored by NewlandPosDevice (magstripe) or EmvTransListener (IC) after a
		// successful read; the XML goes out as code 5.
		sendMessage(5, device.getRecord().buildXml(tranType, lastTransCode, pan, serialNumber, pin, passwordNum));
	}

	/**
	 * Returns true when the device already reports connected or when connect() returns normally; a
	 * connect that throws is logged and yields false.
	 */
	private boolean checkDevice(){
		boolean flag=true;
		if(!device.isConnected()){
			try {
				device.connect();
			} catch (Exception e) {
				e.printStackTrace();
				flag=false;
			}
		}
		return flag;
		
	}
	
	private void openDevice() {
		AudioPortV100ConnParams audioPortConnParam = new AudioPortV100ConnParams(); //音频插口 V100模式	
		// Each call builds a new device object; init then gives the audio-port parameters and a
		// ConnectionCloseListener to the shared DeviceManager.
		device = NewlandPosDevice.create("com.newland.me.ME3xDriver",handler);// 初始化设备（注意传入包名）
		device.init(context, "com.newland.me.ME3xDriver", audioPortConnParam, new ConnectionCloseListener(this));	
	}

	private void cancelSwipe() {
		// 用户主动撤销指令
		if(device != null && device.isConnected()){
			try{
				device.cancel();
				LogFactory.e("", "撤销指令成功");
			}catch (Exception e) {
				e.printStackTrace();
				LogFactory.e("", "撤销指令失败");
			}
		}
	}

	private void closeDevice() {
		if (device != null) {
			device.destroy();
			// Nulling makes isConnected return false and turns a second close into a no-op for the
			// device.
			device = null;
		}
	}
	
	final void sendMessage(int what, String msg) {
		if(active){
			// what becomes Message.what and msg becomes Message.obj.
			handler.sendMessage(handler.obtainMessage(what, msg));
		}
	}

}
