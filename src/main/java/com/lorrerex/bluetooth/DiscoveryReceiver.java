/*
 * Passes discovery and disconnect broadcasts on to the owner's listener. A found device goes to
 * onDeviceFound, and a lost ACL link goes to onStatusChanged with 100.
 */
package com.lorrerex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrerex.bluetooth.common.BtLog;

/**注册（设备搜索）广播接受器
 *
 */
class DiscoveryReceiver extends BroadcastReceiver {

	DiscoveryReceiver(BluetoothCardReader manager) {
		owner = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener set, every broadcast is dropped after an error log.
		if (null == owner.listener) {
			BtLog.logError("未设置监听");
			return;
		}
		// The found action is matched with case, while the disconnect action is matched without
		// case.
		if (intent.getAction().equals(
				BluetoothDevice.ACTION_FOUND)) {
			BluetoothDevice d = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			BtLog.logDebug("发现设备:" + d.getName());
			owner.listener.onDeviceFound(d);
		} else if (intent.getAction().equalsIgnoreCase(
				BluetoothDevice.ACTION_ACL_DISCONNECTED)) {// 蓝牙断开连接
			BtLog.logDebug("收到蓝牙断开连接的广播");
			// 100：断开连接的状态码
			owner.listener.onStatusChanged(100);
		}
	}

	final BluetoothCardReader owner;
}
