package com.lorrerex.usb.device;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.lorrerex.support.UsbTimer;

/**
 * USB host side of a card reader: finds the reader among the attached devices by vendor and
 * product id, asks for permission, opens its bulk endpoints and exchanges commands with it.
 */
public class UsbHelper {
	private static final String ACTION_PERMISSION = "com.lorrerex.usb.USB_PERMISSION";

	public static UsbDevice currentDevice = null;
	public static boolean permissionGranted = false;
	public static boolean deviceOpened = false;

	private final Context context;
	private final UsbManager manager;
	private final UsbEventListener listener;
	private final int[] vendorIds;
	private final int[] productIds;
	private UsbDeviceConnection connection;
	private UsbEndpoint in;
	private UsbEndpoint out;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				listener.onDeviceAttached(device);
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				if (device != null && device.equals(currentDevice)) {
					close();
					listener.onDisconnected();
				}
			} else if (ACTION_PERMISSION.equals(action)) {
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					currentDevice = device;
					listener.onConnected();
				} else {
					listener.onPermissionDenied();
				}
			}
		}
	};

	public UsbHelper(Context context, UsbEventListener listener, int[] vendorIds, int[] productIds) {
		this.context = context;
		this.listener = listener;
		this.vendorIds = vendorIds;
		this.productIds = productIds;
		this.manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		filter.addAction(ACTION_PERMISSION);
		context.registerReceiver(receiver, filter);
		listener.onStart();
		if (manager != null) {
			for (UsbDevice device : manager.getDeviceList().values()) {
				handleDevice(device);
			}
		}
	}

	/** Stops this helper's USB broadcasts; the monitor calls it before it puts a new helper in its place. */
	public void release() {
		context.unregisterReceiver(receiver);
	}

	private boolean matches(UsbDevice device) {
		if (device == null || vendorIds == null || productIds == null) {
			return false;
		}
		for (int i = 0; i < vendorIds.length && i < productIds.length; i++) {
			if (device.getVendorId() == vendorIds[i] && device.getProductId() == productIds[i]) {
				return true;
			}
		}
		return false;
	}

	/** Takes a reader that matches the ids: connected at once with permission, else permission is asked. */
	public void handleDevice(UsbDevice device) {
		if (!matches(device)) {
			return;
		}
		currentDevice = device;
		if (manager.hasPermission(device)) {
			permissionGranted = true;
			listener.onConnected();
		} else {
			manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
					new Intent(ACTION_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE));
		}
	}

	/** Opens the device and claims its first interface with a bulk endpoint each way. */
	public boolean openDevice(UsbDevice device) {
		if (device == null || manager == null) {
			return false;
		}
		UsbDeviceConnection conn = manager.openDevice(device);
		if (conn == null || device.getInterfaceCount() == 0) {
			return false;
		}
		UsbInterface intf = device.getInterface(0);
		in = null;
		out = null;
		for (int i = 0; i < intf.getEndpointCount(); i++) {
			UsbEndpoint ep = intf.getEndpoint(i);
			if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
					in = ep;
				} else {
					out = ep;
				}
			}
		}
		if (in == null || out == null || !conn.claimInterface(intf, true)) {
			conn.close();
			return false;
		}
		connection = conn;
		deviceOpened = true;
		return true;
	}

	public boolean isDeviceConnected() {
		return currentDevice != null && deviceOpened && connection != null;
	}

	/**
	 * Sends command (none when null) and reads the answer into recvBuffer, waiting up to
	 * startWaitTime ms. A read that is not a cancel stops when UsbTimer.timestamp is cleared.
	 * Returns the bytes read, or -1 when nothing could be sent or read.
	 */
	public int transmit(byte[] command, int timeoutMillis, byte[] recvBuffer, long startWaitTime, boolean cancel) {
		if (connection == null) {
			return -1;
		}
		if (command != null && connection.bulkTransfer(out, command, command.length, timeoutMillis) < 0) {
			return -1;
		}
		long start = SystemClock.elapsedRealtime();
		if (!cancel) {
			UsbTimer.timestamp = start;
		}
		while (SystemClock.elapsedRealtime() - start <= startWaitTime) {
			if (!cancel && UsbTimer.timestamp == 0) {
				return -1;
			}
			int n = connection.bulkTransfer(in, recvBuffer, recvBuffer.length, 100);
			if (n > 0) {
				return n;
			}
		}
		return -1;
	}

	private void close() {
		if (connection != null) {
			connection.close();
			connection = null;
		}
		deviceOpened = false;
		currentDevice = null;
		listener.onStop();
	}
}
