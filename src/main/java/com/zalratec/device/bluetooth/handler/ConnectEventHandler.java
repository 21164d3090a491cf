/*
 * Maps message codes to ConnectEvents callbacks: 1 found device, 2 connected, 3 failed, 4
 * disconnected, 5 disable requested, 6 connecting, 7 disconnecting.
 */
package com.zalratec.device.bluetooth.handler;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.zalratec.device.bluetooth.api.ConnectEvents;

public abstract class ConnectEventHandler extends Handler
  implements ConnectEvents
{
  @Override
  public void dispatchMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      if (msg.obj != null)
        onDeviceFound((BluetoothDevice)msg.obj);
      break;
    case 2:
      onConnected();
      break;
    case 3:
      onConnectFailed();
      break;
    case 4:
      onDisconnected();
      break;
    case 5:
      onDisableRequested();
      break;
    case 6:
      onConnecting();
      break;
    case 7:
      onDisconnecting();
    }
  }
}
