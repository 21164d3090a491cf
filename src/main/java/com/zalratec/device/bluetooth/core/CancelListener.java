/*
 * When the device dialog is cancelled, for example with the back key, the running discovery is
 * stopped.
 */
package com.zalratec.device.bluetooth.core;

import android.content.DialogInterface;

class CancelListener
  implements DialogInterface.OnCancelListener
{
  final DevicePicker owner;

  CancelListener(DevicePicker paramDevicePicker)
  {
    this.owner = paramDevicePicker;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    BluetoothState.cancelDiscovery();
  }
}
