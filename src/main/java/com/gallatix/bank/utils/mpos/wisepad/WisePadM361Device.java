/*
 * Drives a Bluetooth WisePad terminal that can also print, through WisePadController and a
 * WisePadM361Listener. close() obtains the controller and sets started. scanDevices,
 * connectBluetooth and isInitialized handle scanning and connecting. startCheckCard stores the
 * transaction and requests a swipe or insert, and start2 packs the stored fields through the
 * BluetoothRequest builder. printPacket formats a receipt into the static printData list and
 * starts printing. getSerial stops the transport in use, resets the controller and clears state.
 */
package com.gallatix.bank.utils.mpos.wisepad;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bbpos.wisepad.WisePadController;
import com.bbpos.wisepad.WisePadController.CheckCardMode;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

import java.util.ArrayList;
import java.util.Hashtable;

public class WisePadM361Device implements MposDevice {

	final String tag = WisePadM361Device.class.getSimpleName();
	String transType;
	String money;

	private String cardNumber;
	Context context;
	Handler handler;
	WisePadController controller;
	CheckCardMode checkCardMode;
	private WisePadM361Listener listener;
	int connectionType = 1;
	boolean connected = false;
	boolean started = false;
	boolean pending = false;

	BluetoothRequest xmlBuilder;

	/**
	 * Name filters that scanDevices hands to scanBTv2; this list adds M361 to the names used by
	 * WisePadBlue11Device.
	 */
	final String[] scanNames = { "WisePad", "WP", "MPOS", "M360", "M380",
			"M361" };
	String deviceName;
	final int deviceType = 2;

	public WisePadM361Device(Context context, Handler handler, int connectionType) {
		this.context = context;
		this.handler = handler;
		this.connectionType = connectionType;
	}

	final void postMessage(int what, String str) {
		if (started) {
			Message msg = handler.obtainMessage(what, str);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void setDeviceAddress(String address) {
	}

	@Override
	public void getSerial() {
		// Stops the transport matching the current connection mode before resetting, then nulls
		// controller so the guarded methods become no-ops.
		if (controller != null) {
			WisePadController.ConnectionMode connectionMode = controller.getConnectionMode();
			if (connectionMode == WisePadController.ConnectionMode.BLUETOOTH_2) {
				controller.stopBTv2();
			} else if (connectionMode == WisePadController.ConnectionMode.BLUETOOTH_4) {
				controller.disconnectBTv4();
			} else if (connectionMode == WisePadController.ConnectionMode.AUDIO) {
				controller.stopAudio();
			}
			controller.resetWisePadController();
			controller = null;
		}
		listener = null;
		// resetState also clears started, so postMessage stays silent until close() runs again.
		resetState();

	}

	/**
	 * Static, so one print list is shared by all instances and is replaced on every printPacket
	 * call.
	 */
	static ArrayList<byte[]> printData;

	public void printPacket(InPacketmposPaymentBody pkt) {
		printData = new ArrayList<byte[]>();
		// Holds exactly one receipt from ReceiptFormatter, so the count passed to startPrinting is
		// always 1.
		printData.add(ReceiptFormatter.buildReceipt(pkt));
		// The list is built even without a controller, but printing starts only when one exists.
		if (controller != null) {
			controller.startPrinting(printData.size(), 60);
		}
	}

	public void resetState() {
		this.transType = null;
		this.cardNumber = null;
		this.money = null;
		this.deviceName = null;
		this.xmlBuilder = null;
		this.started = false;
	}

	@Override
	public String isConnected() {
		if (controller != null) {
			// Only asks the controller for device info; the method itself always returns null.
			controller.getDeviceInfo();
		}
		return null;
	}

	@Override
	public String getDeviceType() {
		return this.deviceName;
	}

	@Override
	public void startCheckCard(int CHECK_MODE, String transtype,
			String accountNo, String money) {
		this.transType = transtype;
		this.cardNumber = accountNo;
		// Stores the amount formatted by MoneyUtil.showMoneyWithPoint, which is the value start2
		// later packs.
		this.money = MoneyUtil.showMoneyWithPoint(money);
		Hashtable<String, Object> cardmode = new Hashtable<String, Object>();
		checkCardMode = com.bbpos.wisepad.WisePadController.CheckCardMode.SWIPE_OR_INSERT;
		cardmode.put("checkCardMode", checkCardMode);
		// Requires close() to have run first, because controller is used here without a null
		// check.
		controller.checkCard(cardmode);
	}

	@Override
	public void connectBluetooth(BluetoothDevice dvc) {
		if (controller != null) {
			controller.startBTv2(dvc);
		}
	}

	@Override
	public void scanDevices() {
		if (controller != null) {
			controller.scanBTv2(scanNames, 45);
		}

	}

	@Override
	public void checkCard(String mTransType, String carNo, String Money) {

	}

	@Override
	public void setSearchListener(DeviceSearchListener scanListener) {

	}

	@Override
	public void requestKsn() {

	}

	@Override
	public void isInitialized() {
		if (controller != null) {
			controller.stopScanBTv2();
		}
	}

	@Override
	public MposType cancelCheckCard() {
		// Identifies this implementation as BBposM361.
		return MposType.BBposM361;
	}

	@Override
	public void setXmlBuilder(BluetoothRequest xmlBuilder) {
		this.xmlBuilder = xmlBuilder;

	}

	@Override
	public void setEventListener(SwipeResult eventListener) {

	}

	@Override
	public String start2() {
		LogFactory.e("blue getFinalXml", "money:" + money + "|transType="
				+ transType);
		// Type "00" gives mode 1 and any other type, null included, gives mode 0. For example,
		// "01" calls buildPacket(0, money, cardNumber). Returns null when no builder is set.
		return xmlBuilder != null ? xmlBuilder.buildPacket(
				"00".equals(transType) ? 1 : 0, money, cardNumber) : null;
	}

	@Override
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;

	}

	@Override
	public void close() {

		// Setting started here lets postMessage reach the handler.
		started = true;
		listener = new WisePadM361Listener(this);
		controller = WisePadController.getInstance(context, listener);

	}

}
