/*
 * Callbacks for connection events; ConnectEventHandler calls each one for one of the message codes
 * 1 through 7.
 */
package com.zalratec.device.bluetooth.api;

import android.bluetooth.BluetoothDevice;

public abstract interface ConnectEvents
{
  public abstract void onDeviceFound(BluetoothDevice paramBluetoothDevice);

  public abstract void onConnected();

  public abstract void onConnectFailed();

  public abstract void onDisableRequested();

  public abstract void onDisconnected();

  public abstract void onConnecting();

  public abstract void onDisconnecting();
}
