/*
 * Connects to one Bluetooth device on its own thread. It prepares a Looper, starts the reader's
 * sdk with a fixed argument array that carries the command, applies the PIN, and then asks the sdk
 * to check the device.
 */
package com.lorrerex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.lorrerex.bluetooth.common.BtLog;
import com.lorrerex.command.BluetoothCommands;

/**通过重载 Thread 类，来与外设连接
 *
 */
class ConnectThread extends Thread {

	ConnectThread (BluetoothCardReader manager, String fetchDeviceCmd,String serialNumber, BluetoothDevice currentDevice) {
		this.manager = manager;
		command = fetchDeviceCmd;
		pin = serialNumber;
		device = currentDevice;
	}
	@Override
	public void run() {
		Looper.prepare();
		manager.sdk.start(manager.context.getApplicationContext(),new Object[]{"BlueToothDevice",null,command,0,0,"cancelDiscovery"});


		BluetoothCommands.applyPin(manager.sdk, pin);
		if (manager.sdk.checkDevice(device)) {
			BtLog.logDebug("设备连接成功(蓝牙)");
		} else {//连接失败
			BtLog.logDebug("设备连接失败(蓝牙)");
			// Only a failed check touches listening. A successful connection leaves the flag as it
			// was.
			manager.listening = false;
		}

	}

	final BluetoothCardReader manager;

	final String command;

	final String pin;

	final BluetoothDevice device;

}
