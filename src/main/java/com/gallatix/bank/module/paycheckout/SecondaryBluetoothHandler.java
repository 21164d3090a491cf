/*
 * Processes classic Bluetooth reader messages for MposPayActivity, using the same codes and
 * payType rules as ClassicBluetoothHandler and starting SecondaryDeviceNumberTask for code 3. A
 * scan (10) reconnects to the saved last device or fills deviceAdapter. A device number (4) saves
 * the connected name and either returns the number or goes on to checkDeviceConnected. Card data
 * (5) and a payment payload (6) finish with RESULT_OK, request the MPOS key, open signing, or
 * query the balance.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;

import java.util.ArrayList;
import java.util.List;

class SecondaryBluetoothHandler
        extends Handler
{
    /**
     * All state lives in this activity; the handler only reads and writes its fields.
     */
    final MposPayActivity activity;
    
    SecondaryBluetoothHandler(MposPayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // A payload that is not a List makes the cast throw. The trace is printed, and
            // bluetoothDevices keeps whatever it held before.
            case 10:
                if (msg.obj != null)
                {
                    try
                    {
                        this.activity.bluetoothDevices = ((List)msg.obj);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Scanning stops at the first name equal to the saved last-device name, and
                    // that device is connected. E.g. [P, Q, R] with Q saved adds only P, connects
                    // Q, and skips R.
                    List<String> arrayList = new ArrayList<>();
                    int i = 0;
                    if ((this.activity.bluetoothDevices != null) && (this.activity.bluetoothDevices.size() > 0))
                    {
                        for (BluetoothDevice d : this.activity.bluetoothDevices)
                        {
                            // reconnect directly to the last used device when it is found
                            if (BluePosLastDevice.getLastDeviceName().equals(d.getName()))
                            {
                                this.activity.connectBluetoothDevice(d);
                                i = 1;
                                break;
                            }
                            arrayList.add(d.getName() + "\n" + d.getAddress());
                        }
                    }
                    // The adapter is updated only when no device was auto-connected. A null or
                    // empty scan therefore clears the picker to an empty list.
                    if (i == 0) {
                        this.activity.deviceAdapter.updateItems(arrayList);
                    }
                }
                break;
            case 3:
                this.activity.dismissDialog();
                this.activity.mposDeviceView.showSwiperImage();
                this.activity.showProgress("正在获取设备号...");
                // SecondaryDeviceNumberTask is started on a new thread, and it reaches the
                // activity through this handler.
                new Thread(new SecondaryDeviceNumberTask(this)).start();
                break;
            case 7:
                this.activity.dismissDialog();
                this.activity.dismissTipDialog();
                CommonUtils.showToast((String)msg.obj);
                this.activity.mposDeviceView.showNotPluggedImage();
                break;
            
            // An empty payload toasts the unlegal-device string. Otherwise payType 2 opens
            // PaySignActivity with request code 1299 and payType 3 queries the balance, while
            // other payTypes just keep payXml.
            case 6:
                this.activity.payXml = ((String)msg.obj);
                if (this.activity.bleDevice != null) {
                    this.activity.bleDevice.getSerial();
                }
                if (StringUtil.isNotEmpty(this.activity.payXml))
                {
                    if (this.activity.payType == 2) {
                        this.activity.startActivityForResult(new Intent(this.activity, PaySignActivity.class), 1299);
                    } else if (this.activity.payType == 3) {
                        this.activity.queryCardBalance(this.activity.payXml);
                    }
                }
                else {
                    CommonUtils.showToast(this.activity.getString(R.string.string_unlegal_device));
                }
                break;
            case 5:
                this.activity.dismissDialog();
                // Type 1 returns the card number with RESULT_OK. Other types continue only
                // with a BluetoothRequest payload, which supplies the PAN and card data for the
                // key request.
                if (this.activity.payType == 1)
                {
                    MposPayActivity.cardNo = ((String)msg.obj);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                    if (this.activity.bleDevice != null)
                    {
                        // Each field comes from its own cancelCheckCard() call, and the extras are
                        // added only when bleDevice exists.
                        this.activity.signData = this.activity.bleDevice.cancelCheckCard().getModel();
                        this.activity.keyData = this.activity.bleDevice.cancelCheckCard().getKind();
                        resultIntent.putExtra("deviceModel", this.activity.signData);
                        resultIntent.putExtra("deviceType", this.activity.keyData);
                        resultIntent.putExtra("devicePasam", this.activity.psamCode);
                    }
                    this.activity.setResult(Activity.RESULT_OK, resultIntent);
                    this.activity.finish();
                }
                else if ((msg.obj != null) && (msg.obj instanceof BluetoothRequest))
                {
                    // cardNo is static on MposPayActivity, so the PAN stays visible to
                    // requestMposKey and other code after this handler returns.
                    MposPayActivity.cardNo = ((BluetoothRequest)msg.obj).getPan();
                    this.activity.bleDevice.setXmlBuilder((BluetoothRequest)msg.obj);
                    this.activity.requestMposKey();
                }
                break;
            case 4:
                this.activity.dismissDialog();
                // bleDevice is dereferenced without a null check, so it has to exist by the time
                // code 4 is posted.
                this.activity.psamCode = ((String)msg.obj);
                this.activity.bleDevice.setDeviceName(this.activity.psamCode);
                // Storing the connected name lets the next scan (code 10) reconnect to this device
                // without showing the picker.
                BluePosLastDevice.saveLastDeviceName(this.activity.connectedDeviceName);
                // payType 0 returns the device number with RESULT_OK; other types go on to
                // checkDeviceConnected.
                if (this.activity.payType == 0)
                {
                    this.activity.dismissDialog();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(MposPayActivity.class.getSimpleName(), this.activity.psamCode);
                    if (this.activity.bleDevice != null)
                    {
                        this.activity.signData = this.activity.bleDevice.cancelCheckCard().getModel();
                        this.activity.keyData = this.activity.bleDevice.cancelCheckCard().getKind();
                        resultIntent.putExtra("deviceModel", this.activity.signData);
                        resultIntent.putExtra("deviceType", this.activity.keyData);
                        resultIntent.putExtra("devicePasam", this.activity.psamCode);
                    }
                    this.activity.setResult(Activity.RESULT_OK, resultIntent);
                    this.activity.finish();
                }
                else
                {
                    this.activity.checkDeviceConnected();
                }
                break;
            case 2:
                this.activity.dismissDialog();
                this.activity.showProgress((String)msg.obj);
                break;
            // The last case needs no break. It shows msg.obj as a tip, calls getSerial() when
            // bleDevice is set, and shows the not-plugged image.
            case 1:
                this.activity.dismissDialog();
                this.activity.showDialogTip((String)msg.obj);
                if (this.activity.bleDevice != null) {
                    this.activity.bleDevice.getSerial();
                }
                this.activity.mposDeviceView.showNotPluggedImage();
        }
    }
}
