package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceManager {
	public static java.lang.Object commandPending;
	public static java.lang.Object firmwareUpdating;
	public DeviceManager(com.bbpos.core.DeviceController arg0) {
	}
	public DeviceManager() {
	}
	public void startPinEntry() {}
	public static void startPinEntryAlt() {}
	public void stopOperation() {}
	public void stopSerial() {}
	public void stopBluetoothGatt() {}
	public void stopTransaction() {}
	public void startAudioCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startTransactionData(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startCommandObject(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startCommandTable(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void startCommandString(java.lang.String arg0) {}
	public void startBluetoothCommand() {}
	public void startSerialCommand() {}
	public void startEmvCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startKeyCommand() {}
	public void startPinCommand() {}
	public void startUpdateCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startUpdateString(java.lang.String arg0) {}
	public void startDisplayCommand() {}
	public void startLedCommand() {}
	public void startCardCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void sendSetupCommand() {}
	public void sendQueryCommand() {}
	public void sendResetCommand() {}
	public void sendStringCommand(java.lang.String arg0) {}
	public void startDataCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void startStringCommand(java.lang.String arg0) {}
	public void sendBooleanCommand(boolean arg0) {}
	public void setHeadsetState(boolean arg0) {}
	public void sendTextCommand(java.lang.String arg0) {}
	public void sendIntCommand(int arg0) {}
	public boolean runTransactionCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) { return false; }
	public static void setKeyString(java.lang.String arg0) {}
	public void resetAmount() {}
	public void startEmvOptionCommand(java.util.Hashtable<java.lang.String,java.lang.Object> arg0) {}
	public void sendCardDataCommand(com.bbpos.core.CardData arg0) {}
	public void sendArrayTableCommand(java.util.Hashtable<java.lang.Integer,java.lang.String[]> arg0) {}
	public void sendIndexCommand(java.lang.String arg0) {}
	public void requestByIndex(java.lang.String arg0) {}
	public void sendRequestCommand() {}
	public static com.bbpos.core.DeviceMode getCurrentMode() { return null; }
	public static void stopMode(com.bbpos.core.DeviceMode arg0) {}
	public void initialize() {}
	public void startMode(com.bbpos.core.DeviceMode arg0, android.bluetooth.BluetoothSocket arg1, android.bluetooth.BluetoothGatt arg2, android.bluetooth.BluetoothGattCharacteristic arg3, com.bbpos.core.CipherWrapper arg4, boolean arg5, java.lang.Object arg6, java.util.Hashtable<java.lang.String,java.lang.String> arg7, java.io.InputStream arg8, java.io.OutputStream arg9) {}
}
