/*
 * UsbHelper calls onStart when created and onStop when closing, and calls the attach, connect,
 * refusal and disconnect events as they occur.
 */
package com.lorrerex.usb.device;

import android.hardware.usb.UsbDevice;

/**
 * Events of a USB card reader.
 */
public interface UsbEventListener {
	void onStart();

	void onStop();

	void onDeviceAttached(UsbDevice usbDevice);

	void onConnected();

	void onDeviceReady();

	void onPermissionDenied();

	void onDisconnected();
}
