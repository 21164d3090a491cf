/*
 * Bridges UsbHelper events to the monitor's UsbEventListener. It updates UsbHelper's static
 * deviceOpened and permissionGranted flags and shows a toast on connect, permission denial and
 * disconnect.
 */
package com.lorrerex.usb.monitor;

import android.hardware.usb.UsbDevice;
import android.widget.Toast;

import com.lorrerex.usb.device.UsbEventAdapter;
import com.lorrerex.usb.device.UsbHelper;

class UsbMonitorCallback extends UsbEventAdapter {
	UsbMonitorCallback(UsbDeviceMonitor m) {
		monitor = m;
	}

	@Override
	public void onConnected() {
		// A connection is reported only if the monitor can open UsbHelper.currentDevice.
		if (monitor.checkDevice(UsbHelper.currentDevice)) {
			monitor.callback.onConnected();
			UsbHelper.permissionGranted = true;
			Toast.makeText(monitor.context,
					"USB连接成功", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDeviceAttached(UsbDevice usbDevice) {
		// This uses the static helper, which is the most recent one built by any monitor.
		UsbDeviceMonitor.helper.handleDevice(usbDevice);
	}

	@Override
	public void onPermissionDenied() {
		monitor.callback.onPermissionDenied();
		UsbHelper.deviceOpened = false;
		UsbHelper.permissionGranted = false;
		Toast.makeText(monitor.context, "没有USB权限，连接失败",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDisconnected() {
		monitor.callback.onDisconnected();
		UsbHelper.deviceOpened = false;
		// Unlike permission denial, a disconnect leaves permissionGranted true.
		UsbHelper.permissionGranted = true;
		Toast.makeText(monitor.context, "USB设备连接断开",
				Toast.LENGTH_LONG).show();
		// The re-check fires onDeviceReady if the helper still reports a device.
		monitor.isConnected();
	}

	@Override
	public void onStart() {
		monitor.callback.onStart();
	}

	@Override
	public void onStop() {
		monitor.callback.onStop();
	}

	final UsbDeviceMonitor monitor;
}
