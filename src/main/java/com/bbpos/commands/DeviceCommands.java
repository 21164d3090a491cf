package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceCommands {
	public static com.bbpos.commands.DeviceController controller;
	public static com.bbpos.commands.WiredController connection;
	public static java.lang.Object disconnectRequested;
	public static java.lang.Object commandInProgress;
	public static java.lang.Object waitingForCardStatus;
	public static java.lang.Object currentCommand;
	public static java.lang.Object receivedTags;
	public static java.lang.Object pendingData;
	public DeviceCommands(com.bbpos.commands.DeviceController arg0) {
	}
	public DeviceCommands() {
	}
	public void cancelPinEntry() {}
	public void cancelCheckCard() {}
	public void cancelGetPhoneNumber() {}
	public void cancelAmountInput() {}
	public void cancelSelectApplication() {}
	public void cancelSetAmount() {}
	public void checkCard(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void disableInputAmount() {}
	public void enableInputAmount(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void encryptData(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void getPinBlock(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void getDeviceInfo() {}
	public void getPinRecord(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void getEmvCardData() {}
	public void getEmvCardNumber() {}
	public void getKsn(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void getTrackData(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void getFirmwareInfo() {}
	public void getBatteryInfo() {}
	public void getSerialInfo() {}
	public void initModule() {}
	public void selectApplication(int arg0) {}
	public void updateKeys(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void sendFinalConfirmResult(boolean arg0) {}
	public void sendOnlineProcessResult(java.lang.String arg0) {}
	public void sendPinResult(java.lang.String arg0) {}
	public void sendPrintData(byte[] arg0) {}
	public void sendTerminalTime(java.lang.String arg0) {}
	public void sendVerifyIDResult(boolean arg0) {}
	public boolean setAmount(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) { return false; }
	public void setLanguage(java.lang.String arg0) {}
	public void startEmv(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startGetPhoneNumber() {}
	public void startPinEntry(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startPrinting(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void setTerminalParams(java.util.Hashtable<java.lang.Integer,java.lang.String[]> arg0) {}
	public void setMerchantName(java.lang.String arg0) {}
	public void setMerchantId(java.lang.String arg0) {}
	public void stopPrinting() {}
	public static com.bbpos.commands.ConnectionType getConnectionType() { return null; }
	public void stopConnection(com.bbpos.commands.ConnectionType arg0) {}
	public static void prepareSend(int arg0) {}
	public void resetPinEntry() {}
	public void startConnection(com.bbpos.commands.ConnectionType arg0, android.bluetooth.BluetoothSocket arg1, android.bluetooth.BluetoothGatt arg2, android.bluetooth.BluetoothGattCharacteristic arg3, com.bbpos.commands.BluetoothGattTarget arg4, boolean arg5, java.lang.Object arg6, java.util.Hashtable<java.lang.String,java.lang.String> arg7, java.io.InputStream arg8, java.io.OutputStream arg9) {}
	public void sendApdu(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
}
