/*
 * The mode and both flags are static, so every manager instance shares them, and a mode started
 * through one manager is seen by all the others. startMode records the mode and ignores its
 * connection arguments, while stopMode and initialize clear the pending flag. Every instance
 * command goes through notSupported, which reports CMD_NOT_SUPPORT with an empty message to the
 * controller given to the constructor. startPinEntryAlt is static and reports through
 * PosManager.controller instead, so it does nothing while that field is null.
 */
package com.bbpos.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * The controller's own command side while no Bluetooth controller is active: it keeps the current
 * mode (one at a time, NONE when stopped) and the two flags the controller clears. The reader
 * commands themselves go to the reader, a device that is not rebuilt here; without one they report
 * CMD_NOT_SUPPORT to the listener.
 */
public class DeviceManager {
	/**
	 * Set false by stopMode when it stops the current mode, and by initialize; no code here sets
	 * it true.
	 */
	static boolean commandPending;
	/**
	 * Cleared only by initialize.
	 */
	static boolean firmwareUpdating;
	/**
	 * Holds the last value passed to setKeyString and is null until the first call.
	 */
	static String keyString;
	/**
	 * startMode overwrites this without checking the previous mode. For example, starting AUDIO
	 * while BLUETOOTH_2 runs leaves AUDIO set, and a later stopMode(BLUETOOTH_2) then changes
	 * nothing.
	 */
	private static DeviceMode currentMode = DeviceMode.NONE;
	private final DeviceController controller;

	DeviceManager(DeviceController controller) {
		this.controller = controller;
	}

	static DeviceMode getCurrentMode() {
		return currentMode;
	}

	/** Stops mode if it is the current one; another mode keeps running. */
	static void stopMode(DeviceMode mode) {
		if (currentMode == mode) {
			// commandPending is cleared only when a mode really stops, not when the call is
			// ignored because another mode is current.
			currentMode = DeviceMode.NONE;
			commandPending = false;
		}
	}

	/**
	 * Only the mode is kept. The socket, GATT, cipher, key table, configuration and streams are
	 * neither stored nor opened, and the two flags are left as they are.
	 */
	void startMode(DeviceMode mode, BluetoothSocket socket, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, CipherWrapper cipherWrapper, boolean encrypted, Object keyTable, Hashtable<String, String> configuration, InputStream in, OutputStream out) {
		currentMode = mode;
	}

	/**
	 * Resets both flags but leaves currentMode unchanged, so a running mode stays set.
	 */
	void initialize() {
		commandPending = false;
		firmwareUpdating = false;
	}

	static void setKeyString(String factor) {
		keyString = factor;
	}

	/**
	 * Shared path for every instance command: it reports CMD_NOT_SUPPORT with an empty message to
	 * this manager's controller and sends nothing.
	 */
	private void notSupported() {
		controller.notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
	}

	void startPinEntry() {
		notSupported();
	}

	/**
	 * Being static, it has no controller field of its own, so it uses the shared
	 * PosManager.controller and skips the report while that is null.
	 */
	static void startPinEntryAlt() {
		if (PosManager.controller != null) {
			PosManager.controller.notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		}
	}

	void stopOperation() {
		notSupported();
	}

	void stopSerial() {
		notSupported();
	}

	void stopBluetoothGatt() {
		notSupported();
	}

	void stopTransaction() {
		notSupported();
	}

	void startAudioCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void startTransactionData(Hashtable<String, Object> table) {
		notSupported();
	}

	void startCommandObject(Hashtable<String, Object> table) {
		notSupported();
	}

	void startCommandTable(Hashtable<String, String> table) {
		notSupported();
	}

	void startCommandString(String value) {
		notSupported();
	}

	void startBluetoothCommand() {
		notSupported();
	}

	void startSerialCommand() {
		notSupported();
	}

	void startEmvCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void startKeyCommand() {
		notSupported();
	}

	void startPinCommand() {
		notSupported();
	}

	void startUpdateCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void startUpdateString(String version) {
		notSupported();
	}

	void startDisplayCommand() {
		notSupported();
	}

	void startLedCommand() {
		notSupported();
	}

	void startCardCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void sendSetupCommand() {
		notSupported();
	}

	void sendQueryCommand() {
		notSupported();
	}

	void sendResetCommand() {
		notSupported();
	}

	void sendStringCommand(String command) {
		notSupported();
	}

	void startDataCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void startStringCommand(String index) {
		notSupported();
	}

	void sendBooleanCommand(boolean value) {
		notSupported();
	}

	void setHeadsetState(boolean state) {
		notSupported();
	}

	void sendTextCommand(String text) {
		notSupported();
	}

	void sendIntCommand(int value) {
		notSupported();
	}

	/**
	 * Reports the error and then returns false, so the caller sees the transaction command as not
	 * run.
	 */
	boolean runTransactionCommand(Hashtable<String, Object> table) {
		notSupported();
		return false;
	}

	void resetAmount() {
		notSupported();
	}

	void startEmvOptionCommand(Hashtable<String, Object> table) {
		notSupported();
	}

	void sendCardDataCommand(CardData cardData) {
		notSupported();
	}

	void sendArrayTableCommand(Hashtable<Integer, String[]> table) {
		notSupported();
	}

	void sendIndexCommand(String index) {
		notSupported();
	}

	void requestByIndex(String index) {
		notSupported();
	}

	void sendRequestCommand() {
		notSupported();
	}
}
