/*
 * Every callback has an empty body, so a subclass overrides only the events it needs and ignores
 * the rest.
 */
package com.lorrerex.usb.device;

import android.hardware.usb.UsbDevice;

/**
 * UsbEventListener whose methods do nothing; subclasses override what they need.
 */
public abstract class UsbEventAdapter implements UsbEventListener {
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDeviceAttached(UsbDevice usbDevice) {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDeviceReady() {
	}

	@Override
	public void onPermissionDenied() {
	}

	@Override
	public void onDisconnected() {
	}
}
