/*
 * Process-wide static state shared by the connector, the picker and the callbacks: connection
 * mode, pin code, dialog and toast flags, the connected flag, and the devices found in the current
 * discovery.
 */
package com.zalratec.device.bluetooth.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.LinkedHashMap;
import java.util.Map;

public class BluetoothState
{
  /**
   * Flags count as on only when exactly 1, so 0 or any other value turns them off.
   */
  private static int dialogEnabled = 1;
  private static int toastEnabled = 1;
  private static int connMode = 1;
  private static String pinCode = null;

  public static boolean connected = false;
  /**
   * Keyed by address. The LinkedHashMap keeps discovery order, and a device found again replaces
   * its value without moving.
   */
  private static Map<String, BluetoothDevice> foundDevices = new LinkedHashMap<>();
  /**
   * getDefaultAdapter returns null on hardware without Bluetooth, so both adapter calls below
   * check for null first.
   */
  public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

  public static void setDialogFlag(int dialogFlag)
  {
    dialogEnabled = dialogFlag;
  }

  public static void addFoundDevice(BluetoothDevice device) {
    foundDevices.put(device.getAddress(), device);
  }

  public static void setPinCode(String code)
  {
    pinCode = code;
  }

  public static boolean cancelDiscovery()
  {
    if (adapter == null) {
      return false;
    }

    boolean isSuccess = adapter.cancelDiscovery();

    return isSuccess;
  }

  public static void setToastFlag(int toastFlag)
  {
    toastEnabled = toastFlag;
  }

  public static boolean startDiscovery() {
    // The map is emptied before the adapter check, so a failed start still leaves no found
    // devices.
    foundDevices.clear();
    if ((adapter == null) || (!adapter.isEnabled())) {
      return false;
    }

    boolean isSuccess = adapter.startDiscovery();

    return isSuccess;
  }

  public static Map<String, BluetoothDevice> getFoundDevices()
  {
    // Returns the live map, not a copy.
    return foundDevices;
  }

  public static void setConnMode(int connMode)
  {
    BluetoothState.connMode = connMode;
  }

  public static boolean isDialogEnabled()
  {
    return dialogEnabled == 1;
  }

  public static boolean isToastEnabled()
  {
    return toastEnabled == 1;
  }

  public static int getConnMode()
  {
    return connMode;
  }
}
