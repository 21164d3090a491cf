/*
 * Runs the device-selection dialog and the progress dialog, and listens for Bluetooth broadcasts
 * through a DiscoveryReceiver that messages the given handler. Construction registers that
 * receiver, replaces the static list, clears linked and builds the dialog. Each new picker
 * therefore takes over the static fields, and the previous picker's receiver is unregistered
 * first. Found devices flow from the receiver to the handler, into BluetoothState, and back
 * through showDevices into the list.
 */
package com.zalratec.device.bluetooth.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.zalratec.device.bluetooth.BluetoothConnector;
import com.zalratec.link.BluetoothLink;

import java.util.ArrayList;
import java.util.Map;

public class DevicePicker
{
  /**
   * True between ACL_CONNECTED and ACL_DISCONNECTED broadcasts; the connector and
   * ConnectWaitThread poll it from other threads.
   */
  public static boolean linked = false;
  BluetoothConnector<Boolean, Context, Object> connector = null;
  private Context context;
  private BroadcastReceiver receiver;
  Handler handler;
  /**
   * Backing list of deviceAdapter; rows keep the order in which they were first found.
   */
  public static ArrayList<BluetoothDeviceItem> devices;
  public static ArrayAdapter<BluetoothDeviceItem> deviceAdapter = null;
  /**
   * Set by a row tap, cleared by the positive button, and read by ConnectThread.
   */
  BluetoothDevice selectedDevice;
  public static Dialog dialog;
  public static ProgressDialog progressDialog;

  public DevicePicker(BluetoothConnector connector, Context context, Handler handler)
  {
    this.context = context;
    this.connector = connector;
    this.handler = handler;
    this.receiver = new DiscoveryReceiver(handler);
    IntentFilter intent = new IntentFilter();
    // FOUND feeds the list and the two ACL actions drive linked; the receiver only logs the other
    // three.
    intent.addAction("android.bluetooth.device.action.FOUND");
    intent.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
    intent.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
    intent.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    intent.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
    intent.addAction("android.bluetooth.device.action.ACL_CONNECTED");

    context.registerReceiver(this.receiver, intent);

    devices = new ArrayList<BluetoothDeviceItem>();

    linked = false;
    buildDialog(context);
  }

  /**
   * Linear scan by address; returns -1 when the address is absent.
   */
  private int indexOfAddress(String str, ArrayList<BluetoothDeviceItem> bdlist)
  {
    for (int i = 0; i < bdlist.size(); i++)
      if (bdlist.get(i).getAddress().equals(str)) {
        return i;
      }
    return -1;
  }

  /**
   * Any exception from dismiss is ignored.
   */
  void dismissDialog(Dialog dialog, boolean autoDismiss)
  {
    try
    {
    	dialog.dismiss();
    }
    catch (Exception e) {
    }
  }

  private void buildDialog(Context context) {
    // The adapter holds a reference to devices, so the list is changed in place and
    // notifyDataSetChanged redraws it. No row starts checked (-1). The positive button rescans and
    // the negative one connects.
    deviceAdapter = new ArrayAdapter<BluetoothDeviceItem>(context,android.R.layout.select_dialog_singlechoice, devices);
        dialog = new AlertDialog.Builder(context).setTitle("请选择蓝牙设备")
        .setSingleChoiceItems(deviceAdapter, -1, new DeviceSelectListener(this))
        .setPositiveButton("重新扫描", new ResetClickListener(this))
        .setNegativeButton("确定连接", new ConnectClickListener(this))
        .setOnCancelListener(new CancelListener(this)).create();
  }

  public static boolean cancelDiscovery() {
    return BluetoothState.cancelDiscovery();
  }

  public void unregisterReceiver() {
    try {
      this.context.unregisterReceiver(this.receiver);
    }
    catch (Exception e) {
    }
  }

  /**
   * Devices are merged whether or not dialogs are on; the dialog is shown only when they are on
   * and it is not already visible.
   */
  public void showDevices(Context context, Map<String, BluetoothDevice> devices, Handler handler) {
	if (BluetoothState.isDialogEnabled()) {
	   addDevices(devices);
	   if (!dialog.isShowing()) {
	        dialog.show(); 
	   }
	}else {
		addDevices(devices);
	}
}

  public void showProgress(String msg) {
    // Builds a new non-cancelable dialog on each call; style 0 is ProgressDialog.STYLE_SPINNER.
    progressDialog = new ProgressDialog(this.context);
    progressDialog.setTitle("提示");
    progressDialog.setIcon(android.R.drawable.ic_dialog_alert);
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(0);
    progressDialog.setMessage(msg);
    progressDialog.show();
  }

  public void addDevices(Map<String, BluetoothDevice> deviceMap) {
    // Devices without a name are skipped. An address that is already listed keeps its row and gets
    // the new device: with rows [A] and map {A, B}, A is updated and B is appended.
    Object[] keys = deviceMap.keySet().toArray(new String[0]);

    for (Object key : keys) {
      BluetoothDevice dev = deviceMap.get(key);
      if (null != dev) {
        String name = dev.getName();
        String addr = dev.getAddress();

        BluetoothDeviceItem item = new BluetoothDeviceItem(name, addr, dev);
        if ((name != null) && (addr != null) && (dev != null)) {
          int index = indexOfAddress(addr, devices);
          if (index < 0) {
            devices.add(item);
          }
          else {
            devices.get(index).setDevice(dev);
          }
        }
      }
    }
    if ((BluetoothState.isDialogEnabled()) && (deviceAdapter != null)) {
      deviceAdapter.notifyDataSetChanged();
    }
  }

  public void stopConnecting() {
    if (BluetoothState.isDialogEnabled()) {
      // Code 7 shows the disconnecting progress; linked is cleared later by the ACL_DISCONNECTED
      // broadcast.
      this.handler.obtainMessage(7).sendToTarget();
    }
    BluetoothLink.close();
  }

  public void dismissProgress() {
    // Clears the reference so that repeated calls do nothing.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
}
