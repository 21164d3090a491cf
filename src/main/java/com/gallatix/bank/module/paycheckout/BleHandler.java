/*
 * Dispatches status messages that a BLE card-reader layer posts to MposPayActivity on msg.what,
 * reading and writing the activity's fields and dialogs directly. A scan result (10) either
 * reconnects to the saved last device or fills the picker. A device number (4) saves the connected
 * name, then returns the number or goes on to checkDeviceConnected. Card data (5) and a payment
 * payload (6) either finish with RESULT_OK or move on to the key request, signature screen or
 * balance query, depending on payType; failures (1, 7) reset the device view to its not-plugged
 * image.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;

import java.util.ArrayList;
import java.util.List;

class BleHandler
        extends Handler
{
    final MposPayActivity activity;
    
    BleHandler(MposPayActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Code 1 shows msg.obj in a tip dialog and calls getSerial() on bleDevice when it is
            // set.
            case 1:
                this.activity.dismissDialog();
                this.activity.showDialogTip((String)msg.obj);
                if (this.activity.bleDevice != null) {
                    this.activity.bleDevice.getSerial();
                }
                this.activity.mposDeviceView.showNotPluggedImage();
                break;
            // msg.obj is cast to a raw List of DcBleDevice. If the cast throws, the trace is
            // printed and dcBleDevices keeps its earlier value, which the loop then reads.
            case 10:
                if (msg.obj != null) {
                    try
                    {
                        this.activity.dcBleDevices = ((List)msg.obj);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Names are collected until a device matches the saved last-device name; that
                    // device is connected, i becomes 1, and the loop stops. E.g. scan [A, B, C]
                    // with B saved: A is added, B is connected, and C is never visited.
                    List<String> arrayList = new ArrayList<>();
                    int i = 0;
                    if ((this.activity.dcBleDevices != null) && (this.activity.dcBleDevices.size() > 0)) {
                        for (DcBleDevice d : this.activity.dcBleDevices) {
                            // reconnect directly to the last used device when it is found
                            if (BluePosLastDevice.getLastDeviceName().equals(d.getDeviceName()))
                            {
                                this.activity.connectDcDevice(d);
                                i = 1;
                                break;
                            }
                            arrayList.add(d.getDeviceName() + "\n" + d.getAddress());
                        }
                    }
                    // i stays 0 when nothing matched, including a null or empty list, and the
                    // picker then shows the collected "name\naddress" lines, which may be none.
                    if (i == 0) {
                        this.activity.dcAdapter.updateItems(arrayList);
                    }
                }
                break;
            case 2:
                this.activity.dismissDialog();
                this.activity.showProgress((String)msg.obj);
                break;
            case 3:
                this.activity.dismissDialog();
                this.activity.mposDeviceView.showSwiperImage();
                this.activity.showProgress("正在获取设备号...");
                // The device number is requested on a separate thread through CloseDeviceRunnable,
                // which is given this handler.
                new Thread(new CloseDeviceRunnable(this)).start();
                break;
            case 7:
                this.activity.dismissDialog();
                this.activity.dismissTipDialog();
                CommonUtils.showToast((String)msg.obj);
                this.activity.mposDeviceView.showNotPluggedImage();
                break;
            
            // An empty payload toasts the unlegal-device string. Otherwise payType 2 opens
            // PaySignActivity with request code 1299, payType 3 queries the balance with the
            // payload, and other types only keep it in payXml.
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
                // payType 1 finishes the activity and returns the card number under the key
                // "MposPayActivity". Device extras are added only when bleDevice is set.
                if (this.activity.payType == 1)
                {
                    MposPayActivity.cardNo = ((String)msg.obj);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                    if (this.activity.bleDevice != null)
                    {
                        // cancelCheckCard() is called once for each field. The results supply the
                        // model and kind returned as deviceModel and deviceType.
                        this.activity.signData = this.activity.bleDevice.cancelCheckCard().getModel();
                        this.activity.keyData = this.activity.bleDevice.cancelCheckCard().getKind();
                        resultIntent.putExtra("deviceModel", this.activity.signData);
                        resultIntent.putExtra("deviceType", this.activity.keyData);
                        resultIntent.putExtra("devicePasam", this.activity.psamCode);
                    }
                    this.activity.setResult(Activity.RESULT_OK, resultIntent);
                    this.activity.finish();
                }
                else if ((msg.obj != null) && (msg.obj instanceof SwipeResult))
                {
                    // Other types need a SwipeResult payload: its PAN goes into the static cardNo,
                    // and the result is passed to bleDevice before requestMposKey. Any other
                    // payload is ignored.
                    MposPayActivity.cardNo = ((SwipeResult)msg.obj).getPan();
                    this.activity.bleDevice.setEventListener((SwipeResult)msg.obj);
                    this.activity.requestMposKey();
                }
                break;
            case 4:
                this.activity.dismissDialog();
                // bleDevice is used here without a null check, so it must already be set when code
                // 4 arrives.
                this.activity.psamCode = ((String)msg.obj);
                this.activity.bleDevice.setDeviceName(this.activity.psamCode);
                // Saving connectedDeviceName here is what lets a later scan (code 10) reconnect to
                // this device automatically.
                BluePosLastDevice.saveLastDeviceName(this.activity.connectedDeviceName);
                // payType 0 returns the device number as the result; any other type goes on to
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
        }
    }
}
