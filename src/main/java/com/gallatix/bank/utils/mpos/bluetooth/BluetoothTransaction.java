/*
 * Drives a Bluetooth card reader through BluetoothCommandController, whose callbacks arrive
 * through a CommunicationBridge and are posted on the shared handler. A caller connects with
 * setDeviceAddress, sets the request with setXmlBuilder, starts a read with startCheckCard, and
 * then calls start2 to build a packet from the recorded values. getSerial clears those values and
 * releases the driver.
 */
package com.gallatix.bank.utils.mpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.itron.android.bluetooth.DeviceInfo;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.bluetooth2.BluetoothCommandController;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

public class BluetoothTransaction implements  DeviceSearchListener, MposDevice {

    private BluetoothCommandController driver;
	String transType;
	String cardInfo;
	String money;
	String xmlData;
	Context context;
	Handler handler;
	private BluetoothRequest request;
	/**
	 * Field initializers run before the constructor body, so the bridge already exists when the
	 * constructor passes it to the driver. The bridge reads handler and context from this object
	 * only when a callback fires.
	 */
	private CommunicationBridge listener = new CommunicationBridge(this);

	DeviceSearchListener searchListener;

	public BluetoothTransaction(Context mContext,Handler handler) {
		this.context = mContext;
		// The driver receives this.handler, so it gets the same fallback when the argument is null.
		if(handler!=null){
			this.handler = handler;
		}else{
			this.handler = new Handler();
		}
		driver = new BluetoothCommandController(mContext,listener,this.handler);
		// searchListener is set only when the context implements DeviceSearchListener; otherwise
		// it stays null.
		if(context instanceof DeviceSearchListener){
			this.searchListener = (DeviceSearchListener)context;
		}
	}
	
	@Override
	public void setXmlBuilder(BluetoothRequest xmlBuilder) {
		this.request = xmlBuilder;
	}

	@Override
	public String start2() {
		LogFactory.e("blue getFinalXml", "money:"+money+"|transType="+transType);
		// Needs setXmlBuilder and startCheckCard first, since request and transType are
		// dereferenced here. After getSerial nulls transType, a fresh startCheckCard is needed.
		// Type "00" gives installFactor 1, and any other type, such as "01", gives 0. money goes
		// in as mpos and cardInfo as seedPwd.
		return  request.buildPacket(transType.equals("00")?1:0, money, cardInfo);
	}

	@Override
	public void scanDevices() {

	}

	@Override
	public void close() {


	}
	@Override
	public void requestKsn() {
		if (driver != null){
			driver.disconnect();
		}
	}
	@Override
	public void setSearchListener(DeviceSearchListener deviceListener) {
		if (driver != null) {
			if(deviceListener!=null){
				driver.searchDevices(deviceListener);
			}
		}
	}

	@Override
	public void isInitialized() {
		if (driver != null) {
			driver.stopSearch();
		}
	}
	
	@Override
	public void getSerial() {
		
		transType = null;
		cardInfo = null;
		money = null;
		xmlData = null;
		if (driver != null) {
			driver.release();
		}
	}
	
	@Override
	public String isConnected() {

		if (driver != null) {
			driver.getKsn();
		}
		return null;
	}

	@Override
	public MposType cancelCheckCard() {
		return MposType.BlueTooth_1;
	}

	@Override
	public void disConnected() {
		
	}
	
	@Override
	public String getDeviceType() {
		return xmlData;
	}


	@Override
	public void connectBluetooth(BluetoothDevice device) {


	}

	@Override
	public void setDeviceName(String name) {
		xmlData = name;
	}


	@Override
	public void setEventListener(SwipeResult listener) {
	}

	@Override
	public void checkCard(String transType, String cardInfo, String money) {

	}

	@Override
	public void startCheckCard(int cardNum, String transType, String cardInfo, String money) {
		this.transType = transType;
		this.cardInfo = cardInfo;
		this.money = money;
		LogFactory.e("blue splashCard","money="+money);
		// The fields are saved before the read so that start2 builds the packet from the same
		// values.
		driver.readCard(cardNum, transType, cardInfo, money);
	}



	@Override
	public void setDeviceAddress(String address) {
		if (driver != null) {
			// A return of 0 posts the success text with what code 3; any other result posts the
			// failure text with the same code.
			int ret = driver.openDevice(address);
			if (ret == 0) {
				handler.sendMessage(handler.obtainMessage(3, "设备连接成功"));
			} else {
				handler.sendMessage(handler.obtainMessage(3, "设备连接失败"));
			}
		}
		
	}


	@Override
	public void discoverOneDevice(DeviceInfo deviceInfo) {
	}

	@Override
	public void discoverComplete() {
	
		
	}
}
