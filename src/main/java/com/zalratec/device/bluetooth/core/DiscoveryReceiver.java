/*
 * Turns Bluetooth broadcasts into handler messages and the DevicePicker.linked flag, after logging
 * every extra of the intent under its key.
 */
package com.zalratec.device.bluetooth.core;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class DiscoveryReceiver extends BroadcastReceiver
{
  private Handler handler;

  public DiscoveryReceiver(Handler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
	  String action = intent.getAction();
	  Bundle b = intent.getExtras();
	  Object[] lstName = b.keySet().toArray();

	  for (int i = 0; i < lstName.length; i++) {
	    String keyName = lstName[i].toString();
	    Log.d(keyName, String.valueOf(b.get(keyName)));
	  }
	  BluetoothDevice device = null;
	  if ("android.bluetooth.device.action.FOUND".equals(action))
	  {
	    device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

	    // Code 1 carries the found device to onDeviceFound.
	    this.handler.obtainMessage(1, device).sendToTarget();
	  }

	  if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
	    // No message is sent here; connect and ConnectWaitThread notice the change by polling
	    // linked.
	    DevicePicker.linked = true;
	  }
	  if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
	    DevicePicker.linked = false;
	    // Code 4 reports the drop to onDisconnected.
	    this.handler.obtainMessage(4).sendToTarget();
	  }
  }
}
