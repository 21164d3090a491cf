/*
 * Connects to a USB reader through a UsbHelper and forwards its events to a UsbEventListener.
 * start stores the context, the vendor and product ID arrays and the listener, then calls
 * listenUsbDevice. That method releases any earlier helper and builds a new one wired to a
 * UsbMonitorCallback. read, checkDevice, isConnected and cancelRead all go through the static
 * helper, so start must succeed before any of them is called.
 */
package com.lorrerex.usb.monitor;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.SystemClock;
import android.util.Log;

import com.lorrerex.support.UsbTimer;
import com.alvotec.hex.ByteFormatter;
import com.lorrerex.usb.device.DefaultUsbEventListener;
import com.lorrerex.usb.device.UsbEventListener;
import com.lorrerex.usb.device.UsbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**USB连接(包括动态插拔)处理
 *
 *
 */
public class UsbDeviceMonitor<T, V, D> implements UsbReaderContract<Boolean, Context, Object> {
	private static UsbReaderContract instance = null;

	/**
	 * Shared static helper. Each listenUsbDevice call releases it and replaces it for every
	 * monitor, and UsbMonitorCallback reaches it directly.
	 */
	public static UsbHelper helper = null;

	Context context;

	UsbEventListener callback;
	private int[] vendorIds;
	private int[] productIds;
	private String dataDir = null;

	// 先删除旧文件，再把数据重复写入10次
	private void writeFile(String filePath, byte[] bytes) {
		// If the delete fails, the file still exists and the check below skips writing.
		File file = new File(filePath);
		FileOutputStream fos = null;
		if (file.exists()) {
			file.delete();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
				fos = new FileOutputStream(file);
				for (int i = 0; i < 10; i++) {
					fos.write(bytes);
				}
			} catch (Exception e) {
				Log.e("USBManage", "create file error!" + e.getMessage());
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	@Override
	public int read(byte[] command, int timeoutMillis, byte[] recvBuffer, long startWaitTime) {
		int ret;
		SystemClock.elapsedRealtime();

		// 第一个ID为42533的设备不写文件
		if (vendorIds != null && vendorIds[0] != 42533) {
			writeFile(dataDir, command);
		}

		// The trailing false is the same flag that cancelRead passes as true.
		ret = helper.transmit(command, timeoutMillis, recvBuffer, startWaitTime, false);
		SystemClock.elapsedRealtime();
		return ret;
	}

	/**
	 * @param arg arg[1]、arg[2]为设备ID数组，arg[3]可选，为回调
	 */
	@Override
	public Boolean start(Context ctx, Object... arg) {
		boolean ret = false;
		try {
			Log.d("usblistener", "start listen usb : initUSB");
			this.context = ctx;
			// The path is relative, built from the package name.
			dataDir = "data/data/" + context.getPackageName();
			//arg[0]这里没有用到
			vendorIds = (int[]) arg[1];
			productIds = (int[]) arg[2];
			// Exactly four arguments selects the caller's listener. Any other count falls back to
			// DefaultUsbEventListener.
			if (arg != null && arg.length == 4) {
				callback = (UsbEventListener) arg[3];
			} else {
				callback = new DefaultUsbEventListener();
			}
			ret = listenUsbDevice(ctx);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean isConnected() {
		boolean ret = false;
		// Besides answering, a connected device fires onDeviceReady on each call.
		if (helper.isDeviceConnected()) {
			callback.onDeviceReady();
			ret = true;
		}
		return ret;
	}

	public boolean listenUsbDevice(Context context) {
		boolean ret = false;
		try {
			Log.d("usblistener", "start listen usb : listenUSBDevice");
			if (helper != null) {
				helper.release();
			}
			// The helper is built with this.context, the one stored by start, and the monitor's ID
			// arrays.
			helper = new UsbHelper(this.context, new UsbMonitorCallback(this), vendorIds, productIds);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean checkDevice(Object arg) {
		return helper.openDevice((UsbDevice) arg);
	}

	@Override
	public boolean cancelRead() {
		boolean ret = false;
		// Zeroing UsbTimer.timestamp comes first. The loop after it busy-waits about one second
		// and blocks the calling thread.
		UsbTimer.timestamp = 0;
		long t1 = SystemClock.elapsedRealtime();
		//延时1s
		while (SystemClock.elapsedRealtime() - t1 <= 1000L) ;
		byte[] recvBuffer = new byte[300];
		// This transmit sends no command and waits with startWaitTime 3000. Cancellation counts as
		// done only when it returns 10 and bytesToHex of the first received byte gives "81".
		int ret2 = helper.transmit(null, 0, recvBuffer, 3000, true);
		Log.d("USBManage", "cancel return" + ByteFormatter.bytesToHex(recvBuffer, ret2));
		if (ret2 == 10 && ByteFormatter.bytesToHex(recvBuffer, 1).equals("81")) {
			ret = true;
		}
		return ret;
	}
}
