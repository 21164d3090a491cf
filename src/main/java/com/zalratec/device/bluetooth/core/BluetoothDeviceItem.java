/*
 * One row of the device picker's list. It pairs the shown name with the address that identifies
 * the row and the device to connect to.
 */
package com.zalratec.device.bluetooth.core;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceItem
{
  private String name = "";
  private String address = "";
  private BluetoothDevice device = null;

  public BluetoothDeviceItem(String name, String address, BluetoothDevice device) {
    this.name = name;
    this.address = address;
    this.device = device;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Lets an entry that is found again keep its row while taking the newest device object.
   */
  public void setDevice(BluetoothDevice device)
  {
    this.device = device;
  }

  public BluetoothDevice getDevice() {
    return this.device;
  }

  public String getAddress() {
    return this.address;
  }

  /**
   * ArrayAdapter labels each row with toString, so this is the text the user sees.
   */
  @Override
  public String toString()
  {
    return this.name;
  }
}
