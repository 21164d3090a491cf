/*
 * Connects to the device chosen in the picker, reaching it through the click listener's owner.
 * With no selection it only closes the dialog.
 */
package com.zalratec.device.bluetooth.core;

class ConnectThread extends Thread
{
  final ConnectClickListener owner;

  ConnectThread(ConnectClickListener paramConnectClickListener)
  {
    this.owner = paramConnectClickListener;
  }

  @Override
  public void run() {
    if (this.owner.owner.selectedDevice != null) {
      if (BluetoothState.isDialogEnabled()) {
        // Code 6 shows the connecting progress dialog.
        this.owner.owner.handler.obtainMessage(6).sendToTarget();
      }

      if (this.owner.owner.connector.connect(this.owner.owner.selectedDevice))
      {
        // A link that came up is confirmed by a second wait; a failed connect posts code 3.
        new ConnectWaitThread(this).start();
      }
      else
      {
        this.owner.owner.handler.obtainMessage(3, "蓝牙设备连接失败").sendToTarget();
      }
    }
    else
    {
        this.owner.owner.dismissDialog(DevicePicker.dialog, false);
    }
  }
}
