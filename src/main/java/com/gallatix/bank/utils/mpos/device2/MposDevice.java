/*
 * Declares the contract for a Bluetooth-capable card terminal: its lifecycle, scanning for and
 * connecting to a BluetoothDevice, starting card checks, and setters for the request builder,
 * listeners, device name and address.
 */
package com.gallatix.bank.utils.mpos.device2;

import android.bluetooth.BluetoothDevice;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

public interface MposDevice {
	
	void close();

	String isConnected();

	String start2();
	
	void checkCard(String transType, String carNo,String Money);
	
	void startCheckCard(int CHECK_MODE, String transtype, String accountNo, String money);
	
	void connectBluetooth(BluetoothDevice dvc);
	
	void getSerial();
	
	void requestKsn();
	
	void scanDevices();

	MposType cancelCheckCard();
	
	void isInitialized();
	
	/**
	 * The WisePad implementations keep this builder and use it in start2 to turn their stored
	 * transaction fields into a packet.
	 */
	void setXmlBuilder(BluetoothRequest xmlBuilder);
	
	
	void setDeviceName(String deviceName);
	
	void setEventListener(SwipeResult eventListener);
	
	void setSearchListener(DeviceSearchListener scanListener);
	
	String getDeviceType();

	void setDeviceAddress(String macAddress);

}
