/*
 * Connects to a Bluetooth device that the user picks from a discovery dialog. open turns on the
 * default adapter and loads the configs for this phone. It then writes the extra parameters into
 * the shared BluetoothState, replaces the static picker with one bound to a fresh ConnectCallback,
 * and starts discovery. connect and disconnect drive BluetoothLink and then poll
 * DevicePicker.linked, which DiscoveryReceiver sets from ACL broadcasts. open must run first,
 * because adapter, context, handler and picker are set only there.
 */
package com.zalratec.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.zalratec.device.bluetooth.api.BtConnector;
import com.zalratec.device.bluetooth.core.BluetoothState;
import com.zalratec.device.bluetooth.core.BtConfig;
import com.zalratec.device.bluetooth.core.ConfigLoader;
import com.zalratec.device.bluetooth.core.DevicePicker;
import com.zalratec.link.BluetoothLink;
import com.zalratec.link.util.HexUtil;

import java.util.List;

public class BluetoothConnector<T, V, D> implements BtConnector<Boolean, Context, Object>
{
	/**
	 * Static so that ConnectCallback can reach the current picker; each open replaces it after
	 * unregistering the previous receiver.
	 */
	static DevicePicker picker = null;
	private BluetoothAdapter adapter = null;
	Context context = null;
	private List<BtConfig> configs = null;
	private ConnectCallback handler = null;

	/**
	 * Walks configs in order and stops at the first entry that either names this device type or is
	 * the "*" wildcard, so a wildcard listed before an exact match wins. connType is parsed as
	 * hex: "21" gives 33. A null code can match only the wildcard. With no match the mode stays as
	 * it was, and parse errors are printed and ignored.
	 */
	private void applyDeviceConfig(String bluetoothTypeCode)
	{
		try {
			int i = 0; 
			while (i < this.configs.size()) {
				if ((bluetoothTypeCode != null) && (bluetoothTypeCode.equals(this.configs.get(i).getDeviceType()))) {
					BluetoothState.setConnMode(Integer.parseInt(this.configs.get(i).getConnType(), 16));
					Log.d("BlueToothManage", "设置PN号:" + bluetoothTypeCode + "连接方式为" + BluetoothState.getConnMode());
					break;
				}
				if (this.configs.get(i).getDeviceType().equals("*")) {
					BluetoothState.setConnMode(Integer.parseInt(this.configs.get(i).getConnType(), 16));
					Log.d("BlueToothManage", "设置通用连接方式为" + BluetoothState.getConnMode());
					break;
				}

				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the extras of open by position: 1 is the connection mode (decimal), 2 the pin/device
	 * type code, 3 the dialog flag, 4 the toast flag, and any non-null 5 means connect
	 * immediately, which is what gets returned.
	 */
	private boolean applyParams(Object[] params)
	{
		boolean connectImmediately = false;
		try {
			// Index 2 is handled before index 1, so a mode passed by the caller overrides the one
			// taken from the configs.
			if ((params != null) && (params.length > 2) && (params[2] != null)) {
				BluetoothState.setPinCode(params[2].toString());

				if ((this.configs != null) && (this.configs.size() > 0)) {
					applyDeviceConfig(params[2].toString());
				}
			}

			if ((params != null) && (params.length > 1) && (params[1] != null)) {
				int currentConfig = BluetoothState.getConnMode();
				if (currentConfig != 0)
				{
					// low nibble: connection type, high nibble: channel; a zero part keeps the current value
					int currentConn = currentConfig & 0xF;
					int currentChannel = currentConfig >> 4;
					Log.d("BlueToothManage", "当前currentConfig:" + currentConfig);
					Log.d("BlueToothManage", "当前currentConn:" + currentConn + " currentChannel" + currentChannel);
					// Example: a config mode of 0x21 splits into conn 1, channel 2. Passing "48"
					// gives conn 0, channel 3, so conn keeps 1 and the result is 0x31, or 49.
					currentConfig = Integer.parseInt(params[1].toString());
					int conn = currentConfig & 0xF;
					int channel = currentConfig >> 4;
					Log.d("BlueToothManage", "传入conn:" + conn + " channel" + channel);
					if (channel == 0) {
						channel = currentChannel;
					}
					if (conn == 0) {
						conn = currentConn;
					}
					conn += (channel << 4);
					BluetoothState.setConnMode(conn);
					Log.d("BlueToothManage", "最终连接方式:" + conn);
				}
				else
				{
					BluetoothState.setConnMode(Integer.parseInt(params[1].toString()));
				}
			}

			if ((params != null) && (params.length > 3) && (params[3] != null)) {
				BluetoothState.setDialogFlag(Integer.parseInt(params[3].toString()));
			}

			if ((params != null) && (params.length > 4) && (params[4] != null)) {
				BluetoothState.setToastFlag(Integer.parseInt(params[4].toString()));
			}

			if ((params != null) && (params.length > 5) && (params[5] != null))
				connectImmediately = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure, so a new callback and picker exist once open gets this
		// far.
		this.handler = new ConnectCallback(this);

		if (picker != null) {
			picker.unregisterReceiver();
		}

		picker = new DevicePicker(this, this.context, this.handler);

		// The previous link and scan are torn down and the picker's list is emptied before a new
		// discovery begins.
		BluetoothLink.close();
		BluetoothState.cancelDiscovery();
		DevicePicker.devices.clear();

		return connectImmediately;
	}

	/**
	 * Returns true at once if the adapter is already on. Otherwise it asks the adapter to turn on,
	 * polls without sleeping for up to 8000 ms, and returns whatever isEnabled reports at the end.
	 */
	private boolean enableBluetooth() {
		boolean isEnable = true;
		if (!this.adapter.isEnabled()) {
			Log.d("BlueToothManage", "蓝牙未开启");
			this.adapter.enable();
			long time = SystemClock.elapsedRealtime();
			while (SystemClock.elapsedRealtime() - time <= 8000L) {
				if (this.adapter.isEnabled()) {
					break;
				}
			}
			isEnable = this.adapter.isEnabled();
			if (!isEnable) {
				Log.d("BlueToothManage", "蓝牙开启失败");
			}
		}
		return isEnable;
	}

	@Override
	public int readData(byte[] recvbuf, int reclen, byte[] outbuf, long timeout)
	{
		return BluetoothLink.transmit(recvbuf, reclen, outbuf, timeout, false);
	}

	@Override
	public Boolean open(Context context, Object... ext)
	{
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		this.context = context;
		// Reset to 0 so that applyParams takes a passed mode whole unless a config matched.
		BluetoothState.setConnMode(0);
		if (!enableBluetooth()) {
			return Boolean.valueOf(false);
		}

		this.configs = ConfigLoader.loadMatchingConfigs(this.context);

		if (this.configs != null) {
			Log.d("BlueToothManage", "匹配本机的总共有" + this.configs.size() + "个配置");

			for (int i = 0; i < this.configs.size(); i++) {
				Log.d("BlueToothManage", "配置" + i + ":" + this.configs.get(i));
			}
		}
		boolean connectImmediately = applyParams(ext);

		Log.d("BlueToothManage", "当前配置连接方式:" + BluetoothState.getConnMode());

		// Discovery starts only when no immediate connection was requested; in that case open
		// returns false without scanning.
		if (!connectImmediately) {
			return Boolean.valueOf(startDiscovery());
		}
		return Boolean.valueOf(false);
	}

	@Override
	public boolean disconnect()
	{
		// If not connected there is nothing to do, and that counts as success.
		if (!BluetoothState.connected) {
			return true;
		}
		try {
			// Closes the link, then polls for up to 30 s for the ACL_DISCONNECTED broadcast to
			// clear linked. The progress dialog is dismissed whatever the outcome.
			picker.stopConnecting();
			long time = SystemClock.elapsedRealtime();
			boolean disconnect = false;
			while (SystemClock.elapsedRealtime() - time <= 30000L) {
				if (!DevicePicker.linked) {
					disconnect = true;
					break;
				}
			}
			BluetoothState.connected = !disconnect;
			return disconnect;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			picker.dismissProgress();
		}
		return false;
	}

	@Override
	public boolean connect(Object device)
	{
		Log.d("BlueToothManage", "当前配置连接方式:" + BluetoothState.getConnMode());
		// After a successful link connect, code 2 is posted first and then linked is polled for up
		// to 8 s. If ACL_CONNECTED never arrives, code 3 follows and false is returned.
		boolean connect = BluetoothLink.connect((BluetoothDevice)device, BluetoothState.getConnMode());
		if (connect) {
			this.handler.obtainMessage(2).sendToTarget();
			long time = SystemClock.elapsedRealtime();
			connect = false;
			while (SystemClock.elapsedRealtime() - time <= 8000L) {
				if (DevicePicker.linked) {
					connect = true;
					break;
				}
			}
			if(!connect)
			{
				this.handler.obtainMessage(3).sendToTarget();
			}
		}
		else {
			this.handler.obtainMessage(3).sendToTarget();
		}
		// connected mirrors the result, and discovery is stopped whether or not the link came up.
		BluetoothState.connected = connect;
		BluetoothState.cancelDiscovery();
		return connect;
	}


	@Override
	public boolean cancelConnect()
	{
		BluetoothLink.sendCancel();

		long time = SystemClock.elapsedRealtime();
		// Waits 1 s, polling without sleeping, before reading the reply to the cancel.
		while (SystemClock.elapsedRealtime() - time <= 1000L) {
		}
		byte[] data = new byte[300];
		// Reads up to 300 bytes with a 3000 ms timeout; the true flag is the only difference from
		// readData.
		int rsplen = BluetoothLink.transmit(null, 0, data, 3000L, true);

		Log.d("BlueToothManage", "cancel return" + HexUtil.toHex(data, rsplen));
		// a successful cancel answers with 10 bytes starting with 0x81
		if ((rsplen == 10) && (HexUtil.toHex(data, 1).equals("81"))) {
			return true;
		}
		return false;
	}

	public boolean disableBluetooth()
	{
		DevicePicker.cancelDiscovery();
		return this.adapter.disable();
	}

	public boolean startDiscovery()
	{
		return BluetoothState.startDiscovery();
	}
}
