/*
 * Handles a row tap: stops discovery and stores the tapped device as the picker's selection. which
 * is the row index in DevicePicker.devices, the list behind the adapter.
 */
package com.zalratec.device.bluetooth.core;

import android.content.DialogInterface;

class DeviceSelectListener
  implements DialogInterface.OnClickListener
{
  final DevicePicker owner;

  DeviceSelectListener(DevicePicker paramDevicePicker)
  {
    this.owner = paramDevicePicker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
	BluetoothState.cancelDiscovery();
	System.out.println("whichButton:" + which);
    System.out.println("keys[whichButton]:" + DevicePicker.devices.get(which).getName());
    this.owner.selectedDevice = DevicePicker.devices.get(which).getDevice();
    System.out.println("reader" + String.valueOf(this.owner.selectedDevice));
  }
}
