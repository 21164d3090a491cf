/*
 * Polls linked for up to 8 seconds after connect returns. On success it closes the device dialog
 * and posts code 2; otherwise it posts code 3.
 */
package com.zalratec.device.bluetooth.core;

import android.os.SystemClock;

class ConnectWaitThread extends Thread
{
  final ConnectThread owner;

  ConnectWaitThread(ConnectThread paramConnectThread)
  {
    this.owner = paramConnectThread;
  }

  @Override
  public void run() {
    long time = SystemClock.elapsedRealtime();
    boolean connected = false;
    while (SystemClock.elapsedRealtime() - time <= 8000L) {
      if (DevicePicker.linked) {
        connected = true;
        break;
      }
    }
    if (connected)
    {
    	this.owner.owner.owner.dismissDialog(DevicePicker.dialog, true);

    	// The attached text is not read, because ConnectEventHandler uses obj only for code 1.
    	this.owner.owner.owner.handler.obtainMessage(2, "蓝牙连接成功").sendToTarget();
    }
    else
    {
        this.owner.owner.owner.handler.obtainMessage(3, "蓝牙连接失败").sendToTarget();
    }
  }
}
