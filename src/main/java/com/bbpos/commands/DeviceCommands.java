package com.bbpos.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

/**
 * The controller's command side (its modeManager): it keeps the connection type and the link
 * opened for it, and runs each framed command as its Send/Get task on a worker thread. Requests
 * the framed command set has no task for report CMD_NOT_SUPPORT, as the WisePad path does.
 */
public class DeviceCommands {
	static DeviceController controller;
	static WiredController connection;
	static boolean disconnectRequested;
	static boolean commandInProgress;
	static boolean waitingForCardStatus;
	static Command currentCommand;
	static List<String> receivedTags;
	static byte[] pendingData;
	private static ConnectionType connectionType = ConnectionType.NONE;

	DeviceCommands(DeviceController controller) {
		DeviceCommands.controller = controller;
	}

	static ConnectionType getConnectionType() {
		return connectionType;
	}

	void startConnection(ConnectionType type, BluetoothSocket socket, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BluetoothGattTarget target, boolean encrypted, Object keyTable, Hashtable<String, String> audioParams, InputStream in, OutputStream out) {
		connectionType = type;
		connection = new WiredController(controller);
		connection.type = type;
		connection.start();
	}

	/** Closes the link when it is of type; a link of another type stays open. */
	void stopConnection(ConnectionType type) {
		if (connectionType == type) {
			if (connection != null) {
				connection.stop();
			}
			connection = null;
			connectionType = ConnectionType.NONE;
		}
	}

	/** A command is about to go out: it is in progress until its answer or an error. */
	static void prepareSend(int expectedTags) {
		commandInProgress = true;
		disconnectRequested = false;
	}

	void initModule() {
		commandInProgress = false;
		waitingForCardStatus = false;
		currentCommand = null;
		pendingData = null;
	}

	private void run(Runnable task) {
		new Thread(task).start();
	}

	private void notSupported() {
		controller.onError(ErrorCode.CMD_NOT_SUPPORT, "");
	}

	void checkCard(Hashtable<String, Object> params) {
		run(new SendPollCardTask(this, params));
	}

	void cancelCheckCard() {
		run(new StopCheckCardTask(this));
	}

	boolean setAmount(Hashtable<String, Object> params) {
		run(new SendCurrencyTask(this, params));
		return true;
	}

	void sendPinResult(String pin) {
		run(new SendPinTask(this, pin));
	}

	void cancelPinEntry() {
		run(new SendEmptyPinTask(this));
	}

	void getDeviceInfo() {
		run(new GetTerminalInfoTask(this));
	}

	void getSerialInfo() {
		run(new GetTerminalIdTask(this));
	}

	void sendOnlineProcessResult(String data) {
		run(new SendDataTask(this, data));
	}

	void sendPrintData(byte[] data) {
		run(new SendRawDataTask(this, data));
	}

	void sendApdu(Hashtable<String, Object> params) {
		run(new SendApduTask(this, params));
	}

	void cancelGetPhoneNumber() {
		notSupported();
	}

	void cancelAmountInput() {
		notSupported();
	}

	void cancelSelectApplication() {
		notSupported();
	}

	void cancelSetAmount() {
		notSupported();
	}

	void disableInputAmount() {
		notSupported();
	}

	void enableInputAmount(Hashtable<String, Object> params) {
		notSupported();
	}

	void encryptData(Hashtable<String, Object> params) {
		notSupported();
	}

	void getPinBlock(Hashtable<String, Object> params) {
		notSupported();
	}

	void getPinRecord(Hashtable<String, Object> params) {
		notSupported();
	}

	void getEmvCardData() {
		notSupported();
	}

	void getEmvCardNumber() {
		notSupported();
	}

	void getKsn(Hashtable<String, Object> params) {
		notSupported();
	}

	void getTrackData(Hashtable<String, Object> params) {
		notSupported();
	}

	void getFirmwareInfo() {
		notSupported();
	}

	void getBatteryInfo() {
		notSupported();
	}

	void selectApplication(int index) {
		notSupported();
	}

	void updateKeys(Hashtable<String, Object> params) {
		notSupported();
	}

	void sendFinalConfirmResult(boolean confirmed) {
		notSupported();
	}

	void sendTerminalTime(String time) {
		notSupported();
	}

	void sendVerifyIDResult(boolean matched) {
		notSupported();
	}

	void setLanguage(String language) {
		notSupported();
	}

	void startEmv(Hashtable<String, Object> params) {
		notSupported();
	}

	void startGetPhoneNumber() {
		notSupported();
	}

	void startPinEntry(Hashtable<String, Object> params) {
		notSupported();
	}

	void startPrinting(Hashtable<String, Object> params) {
		notSupported();
	}

	void setTerminalParams(Hashtable<Integer, String[]> params) {
		notSupported();
	}

	void setMerchantName(String name) {
		notSupported();
	}

	void setMerchantId(String id) {
		notSupported();
	}

	void stopPrinting() {
		notSupported();
	}

	void resetPinEntry() {
		notSupported();
	}
}
