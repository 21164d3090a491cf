package com.lorrerex.bluetooth.common;

import android.bluetooth.BluetoothDevice;

/**业务监听接口
 */
public interface BluetoothListener {
	/**
	 * 某个设备被扫描到
	 */
	void onDeviceFound(BluetoothDevice device);
	
	/**
	 * 设备状态发生了变化
	 */
	void onStatusChanged(int stateCode);
}
