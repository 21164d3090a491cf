/*
 * Collects Bluetooth devices found during discovery into one static list shared with
 * ZftBlueDevice, which replaces the list before each scan. Each newly seen named device is
 * appended, and while ZftBlueDevice.isRunning is set the whole list is posted to its handler with
 * what=10.
 */
package com.gallatix.bank.utils.mpos.zftblue;

import android.bluetooth.BluetoothDevice;

import com.lorrerex.bluetooth.common.BluetoothListener;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;

class DeviceScanCallback implements BluetoothListener {

	static ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	@Override
	public void onDeviceFound(BluetoothDevice device) {
		LogFactory.e("zft blue RemoteBTDevice", "name="+device.getName()+"|mac="+device.getAddress()+"|deviceItems.size():"+devices.size());
		// Devices without a name are dropped, and a device already listed under the same MAC
		// address is neither added again nor re-posted.
		if(device.getName() != null) {
			int i = findDeviceIndex(device.getAddress());
			LogFactory.d("zft blue RemoteBTDevice", "isRunning="+ ZftBlueDevice.isRunning+"|i="+i);
			if(i<0) {
				devices.add(device);
				if(ZftBlueDevice.isRunning) {
					ZftBlueDevice.messageHandler.sendMessage(ZftBlueDevice.messageHandler.obtainMessage(10, devices));
				}
			}
		}
	}

	/**
	 * Linear scan by MAC string that returns the first matching index, or -1 when no entry
	 * matches.
	 */
	private int findDeviceIndex(String macAddress) {
		for(int i=0; i<devices.size(); i++) {
			BluetoothDevice device = devices.get(i);
			if(device.getAddress().equals(macAddress)) {
				return i;
			}
		}
		return -1;
	}


	@Override
	public void onStatusChanged(int state) {

	}
}
