/*
 * Handles the dialog's negative button: stops discovery, then connects on a new thread because
 * connect polls for up to 8 seconds.
 */
package com.zalratec.device.bluetooth.core;

import android.content.DialogInterface;

class ConnectClickListener
  implements DialogInterface.OnClickListener
{
  final DevicePicker owner;

  ConnectClickListener(DevicePicker paramDevicePicker)
  {
    this.owner = paramDevicePicker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
	BluetoothState.cancelDiscovery();
    new ConnectThread(this).start();
  }
}
