/*
 * Drives a Bluetooth card reader through the MposDevice interface and reports each outcome as a
 * Message to a shared static Handler. what=1 carries error text, 3 a connection notice, 4 the PSAM
 * ID and 5 a card result, while DeviceScanCallback uses 10 for the device list. close() must run
 * first, because it creates the reader and sets isRunning; most reader calls check for the reader
 * and otherwise do nothing or post an error. A card read fills a BluetoothRequest that start2
 * later turns into a packet, and getSerial tears everything down on a background thread.
 */
package com.gallatix.bank.utils.mpos.zftblue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.lorrerex.bluetooth.common.CardReader2;
import com.lorrerex.bluetooth.BluetoothCardReader;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

import java.util.ArrayList;

public class ZftBlueDevice implements MposDevice {
	
	private final String tag = ZftBlueDevice.class.getSimpleName();	
	
	CardReader2 reader; 
	
	Context context;
	/**
	 * Static, so the handler given to the most recently constructed instance is the one both this
	 * class and DeviceScanCallback post to.
	 */
	static Handler messageHandler ;

	/**
	 * Gates every handler post here and in DeviceScanCallback. close and scanDevices set it, and
	 * clearState clears it.
	 */
	static boolean isRunning = false;
	/**
	 * Selects the read path in startCheckCard: 1 reads full card data via checkCard and 2 reads
	 * only the validity via doSwipe; any other value posts nothing once the reader is ready.
	 */
	private int cardMode = 1;
	private DeviceScanCallback scanListener ;
	private String transType ;
	private String serialNo ;
	private String amount;
	private String result;
	private boolean ready=false;
	private BluetoothRequest transaction;

	public ZftBlueDevice( Context context, Handler handler, int cardMode ) {
		this.context = context;
		messageHandler = handler;
		this.cardMode = cardMode;
	}

	@Override
	public MposType cancelCheckCard() {
		return MposType.ZFTBlue;
	}

	@Override
	public void close(){
		// Builds a fresh reader and scan listener on each call, then requests Bluetooth enabling
		// if it is off.
		reader = new BluetoothCardReader();
		scanListener = new DeviceScanCallback();
		reader.init(context, scanListener);

		isRunning = true;
		if(!reader.isBluetoothEnabled()) {
			reader.enableBluetooth();
		}
	}

	@Override
	public void scanDevices(){
		if(isConnected2()){
			//启动查找蓝牙设备
			DeviceScanCallback.devices = new ArrayList<BluetoothDevice>();
			isRunning = true;
			reader.startDiscovery();
		}
	}

	@Override
	public void requestKsn() {
		if(isReaderReady()){
			reader.getStatus();
		}
	}

	@Override
	public void getSerial() {
		new Thread(new InitTask(this)).start();
	}
	
	public void clearState(){
		transType = null;
		serialNo = null;
		amount = null;
		result = null;
		transaction = null;
		isRunning = false;
	}

	@Override
	public String isConnected() {
		if(isReaderReady()){

			// A result of 0 means success, after which the serial number and PSAM ID are read from
			// the reader; only the PSAM ID is posted.
			int code = reader.readTerminalInfo();
			if(code == 0){
				String terminalID = reader.getSerialNumber();
				String psamID = reader.getPsamId();
				LogFactory.d("获取设备信息", "terminalID="+terminalID+"|psamID="+psamID);
				postMessage(4, psamID);
			}else{
				LogFactory.d("获取设备信息", "获取设备信息失败，错误码：" + code);
				postMessage(1, "硬件设备号获取失败, 错误：" + ErrorMessages.getMessage(code));
			}
			
		}else{
			postMessage(1, "蓝牙未正常连接");
		}
		return null;
	}

	@Override
	public String getDeviceType() {
		return this.result;
	}

	@Override
	public void startCheckCard(int timeout, String transType, String amount, String transMode) {
		this.transType = transType;
		this.serialNo = amount;
		this.amount = transMode;
		int code;
		if(isReaderReady()){

			if(cardMode == 1){

				code = reader.checkCard(transMode, 0, 45);
				if( code == 0 ){
					String cardType = reader.getCardType();
					String cardValidity = reader.getCardValidity();
					String cardNo   = reader.getCardId();
					String cardInfo = reader.getCardInfo();
					String cardSN = reader.getCardSerial();
					String balance = reader.getCardBalance();
					String userId = reader.getCardName();
					String psamId = reader.getPsamId();
					boolean cardSNExsit = false;
					int theFirst = 0;
					int trackLen = 0;
					// Example: a 60-character cardInfo gives theFirst = 24 and trackLen = (60 -
					// 48) / 2 = 6. A 40-character one gives theFirst = 20 with trackLen left at 0.
					// An empty or null one leaves both at 0.
					if( StringUtil.isNotEmpty(cardInfo) ){
						if( cardInfo.length() > 48 ){
							theFirst = 24;
							trackLen = (cardInfo.length() - 48)/2;
						}else{
							theFirst = cardInfo.length()/2;
						}
					}
					if( StringUtil.isNotEmpty(cardSN) ){
						cardSNExsit = true;
					}
					
					byte[] cardTypeByte = null;
					byte[] cardSNByte = null;
					if(cardType != null){
						cardTypeByte = HexUtil.hexToBytes(cardType);
					}
					if(cardSN != null){
						cardSNByte = HexUtil.hexToBytes(cardSN);
					}
					
					// An empty card number is reported as a cancelled check, using the app's
					// cancel string resource.
					if(!StringUtil.isNotEmpty(cardNo)){
						postMessage(1, context.getString(R.string.bbpos_cancel_checkcard));
					}else{
						String pin = "FFFFFFFFFFFFFFFF";
						String ic = "FFFFFFFFFFFFFFFF";
						// Example: a 32-character card number splits into two 16-character halves,
						// the first for pin and the second for ic. Any other length keeps the
						// all-F default for both.
						if(cardNo.length() == 32){
							pin = cardNo.substring(0, 16);
							ic = cardNo.substring(16, cardNo.length());
						}
						transaction = new BluetoothRequest("", psamId, cardInfo, 0, theFirst, trackLen, balance, cardValidity, cardValidity, userId, null, null, cardSNExsit?1:0,cardTypeByte,cardSNByte,pin,ic,cardValidity);
						transaction.setPosType(MposType.ZFTBlue);

						if(isRunning) {
							// Posted directly rather than through postMessage because the payload
							// is a BluetoothRequest, not a String.
							messageHandler.sendMessage(messageHandler.obtainMessage(5, transaction));
						}
					}
				}else{
					postMessage(1, "刷卡结果异常，错误："+ErrorMessages.getMessage(code));
				}
				
			}else if(cardMode == 2){
				
				code = reader.doSwipe(45);
				if( code == 0 ){
					String cardValidity = reader.getCardValidity();
					// In this mode what=5 carries only the validity string, whereas mode 1 sends a
					// BluetoothRequest under the same code.
					postMessage(5, cardValidity);
				}else{
					postMessage(1, "刷卡结果异常，错误："+ErrorMessages.getMessage(code));
				}
			}
		}else{
			postMessage(1, "蓝牙未正常连接");
		}
		
	}

	@Override
	public void checkCard(String cardNo, String orderId, String transType) {
	}

	@Override
	public void setDeviceAddress(String address) {
		if(isConnected2()){
			
			// The boolean result of connect selects between posting what=3 and what=1.
			if(reader.connect(address)){
				LogFactory.d(tag+"连接设备", "连接成功");
				postMessage(3, "设备连接成功");
			}else{
				LogFactory.d(tag+"连接设备", "连接失败");
				postMessage(1, "设备连接失败");
			}
		}else{
			postMessage(1, "蓝牙未正常连接");
		}
	}
	
	@Override
	public void connectBluetooth(BluetoothDevice bt) {
		setDeviceAddress(bt.getAddress());
	}

	@Override
	public void setSearchListener(DeviceSearchListener searchListener) {

	}

	@Override
	public void setXmlBuilder(BluetoothRequest setXmlByte) {
		this.transaction = setXmlByte;
	}

	@Override
	public void isInitialized() {
		
		if(isConnected2()){
			// Stops discovery once Bluetooth is on; nothing is posted on success.
			reader.cancelDiscovery();
		}else{
			postMessage(1, "蓝牙未正常连接");
		}
	}
	
	@Override
	public String start2() {
		LogFactory.e("blue getFinalXml", "money:"+amount+"|transType="+transType);
		
		if(transaction != null){
			// transType "00" gives trade type 1 and anything else gives 0. The method returns null
			// until a card read or setXmlBuilder has stored a request.
			int tradeType = "00".equals(transType)?1:0;
			
			return transaction.buildPacket(tradeType, amount, serialNo);
		}else{
			return null;
		}
	}
	
	@Override
	public void setDeviceName(String serialNo) {
		this.result = serialNo;
	}
	
	/**
	 * Silently drops the message while isRunning is false, for example before close or after
	 * clearState.
	 */
	private void postMessage(int what, String info){
		if(isRunning) {
			messageHandler.sendMessage(messageHandler.obtainMessage(what, info));
		}
	}
	
	/**
	 * True only when a reader exists, Bluetooth is enabled and the reader reports a device
	 * connection.
	 */
	private boolean isReaderReady(){
		if(isConnected2()) {
			return reader.isConnected();
		}else{
			return false;
		}
	}
	
	/**
	 * Checks only that the reader exists and Bluetooth is on, not that a device is connected,
	 * which is all scanning, connecting and cancelling discovery require.
	 */
	private boolean isConnected2(){
		if(reader != null) {
			return reader.isBluetoothEnabled();
		}else{
			return false;
		}

	}

	@Override
	public void setEventListener(SwipeResult swipeResult) {
		
	}

}
