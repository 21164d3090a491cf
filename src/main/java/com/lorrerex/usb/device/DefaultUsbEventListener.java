/*
 * Logs the connect, disconnect and permission-denied events at debug level under the tag
 * usblistener; every other event keeps UsbEventAdapter's empty body.
 */
package com.lorrerex.usb.device;

import android.util.Log;

/**
 * The listener used when the caller gives none: it logs the connection events.
 */
public class DefaultUsbEventListener extends UsbEventAdapter {
	@Override
	public void onConnected() {
		Log.d("usblistener", "connected");
	}

	@Override
	public void onDisconnected() {
		Log.d("usblistener", "disconnected");
	}

	@Override
	public void onPermissionDenied() {
		Log.d("usblistener", "permission denied");
	}
}
