/*
 * Turns the event codes posted by the connector, the picker threads and DiscoveryReceiver into UI
 * feedback. When dialogs are on, it shows or dismisses the progress dialog of the static
 * BluetoothConnector.picker. When toasts are on, it shows a short toast. It reads the connector's
 * context, so it works only after open has set both.
 */
package com.zalratec.device.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.widget.Toast;

import com.zalratec.device.bluetooth.core.BluetoothState;
import com.zalratec.device.bluetooth.handler.ConnectEventHandler;

class ConnectCallback extends ConnectEventHandler
{
  final BluetoothConnector connector;

  ConnectCallback(BluetoothConnector connector)
  {
    this.connector = connector;
  }

  @Override
  public void onConnected()
  {
    if (BluetoothState.isDialogEnabled()) {
      BluetoothConnector.picker.dismissProgress();
    }
    if (BluetoothState.isToastEnabled())
    {
      Toast.makeText(this.connector.context, "蓝牙连接成功", 0).show();
    }
  }

  @Override
  public void onDeviceFound(BluetoothDevice device)
  {
	  // The device joins the shared map and the whole map is merged again; addDevices matches by
	  // address, so repeats add no rows.
	  BluetoothState.addFoundDevice(device);
	  BluetoothConnector.picker.showDevices(this.connector.context, BluetoothState.getFoundDevices(), this);
  }

  @Override
  public void onConnectFailed()
  {
    if (BluetoothState.isDialogEnabled()) {
      BluetoothConnector.picker.dismissProgress();
    }
    if (BluetoothState.isToastEnabled())
    {
      Toast.makeText(this.connector.context, "蓝牙连接失败", 0).show();
    }
  }

  @Override
  public void onDisableRequested()
  {
      this.connector.disableBluetooth();
  }

  @Override
  public void onDisconnected()
  {
	  // Cleared here as well as by disconnect, because code 4 is posted on any ACL_DISCONNECTED
	  // broadcast.
	  BluetoothState.connected = false;
    if (BluetoothState.isDialogEnabled()) {
      BluetoothConnector.picker.dismissProgress();
    }
    if (BluetoothState.isToastEnabled())
    {
      Toast.makeText(this.connector.context, "蓝牙连接断开", 0).show();
    }
  }

  @Override
  public void onConnecting()
  {
    if (BluetoothState.isDialogEnabled())
      BluetoothConnector.picker.showProgress("正在连接设备 ...");
  }

  @Override
  public void onDisconnecting()
  {
    if (BluetoothState.isDialogEnabled())
      BluetoothConnector.picker.showProgress("正在断开设备 ...");
  }
}
