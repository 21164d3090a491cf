/*
 * Positive button of the picker dialog. It forgets the selection, closes the link, stops
 * discovery, hides the dialog, empties the list and starts a new discovery, which also clears the
 * found map. The dialog comes back with the next found device.
 */
package com.zalratec.device.bluetooth.core;

import android.content.DialogInterface;

import com.zalratec.link.BluetoothLink;

class ResetClickListener
  implements DialogInterface.OnClickListener
{
  final DevicePicker owner;

  ResetClickListener(DevicePicker paramDevicePicker)
  {
    this.owner = paramDevicePicker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.selectedDevice = null;
    BluetoothLink.close();
    BluetoothState.cancelDiscovery();
    this.owner.dismissDialog(DevicePicker.dialog, false);
    DevicePicker.devices.clear();
    DevicePicker.deviceAdapter.notifyDataSetChanged();
    BluetoothState.startDiscovery();
  }
}
