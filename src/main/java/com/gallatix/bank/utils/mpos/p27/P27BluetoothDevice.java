/*
 * Drives a P27 card reader through a CDCSwiperController and reports to the caller's Handler, with
 * P27Listener turning controller callbacks into messages. close() sets connected and builds the
 * listener and controller. Scanning, connecting by address, device info and the swipe then act on
 * that controller, and getSerial() disconnects, resets and drops it before calling reset(). The
 * controller is held in a static field, so it is shared by every instance and replaced each time
 * close() runs. Card data reaches checkCard() through cardInfo, set by setEventListener() or by
 * the listener when a card is read.
 */
package com.gallatix.bank.utils.mpos.p27;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.inter.CDCSwiperController;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

import java.util.Hashtable;
import java.util.List;

public class P27BluetoothDevice implements MposDevice {
    final String TAG = P27BluetoothDevice.class.getSimpleName();
    Context context;
    private static CDCSwiperController swiper = null;
    Handler handler;


    int deviceType = 1;
    private boolean debugMode = false;

    boolean connected = false;
    List<DcBleDevice> scannedDevices = null;
    private P27Listener listener;

    private String transType;    //交易类型
    private String orderNo;// 账单号
    private String amountText;//交易金额
    private String cardData;
    SwipeResult cardInfo;

    public P27BluetoothDevice(Context context, Handler handler, int code) {
        this.context = context;
        this.handler = handler;
        this.deviceType = code;
    }

    @Override
    public MposType cancelCheckCard() {
        return MposType.P27;
    }

    @Override
    public void close() {

        // connected is set before the controller is built, so messages from P27Listener reach the
        // handler from the start.
        connected = true;
        listener = new P27Listener(this);
        swiper = new CDCSwiperController(context, listener);

    }

    @Override
    public void scanDevices() {
        if (swiper != null) {
            // Name filters and the value 45L are handed to the controller; found devices arrive at
            // P27Listener.onDeviceListRefresh().
            swiper.startScan(new String[]{"DMPOS", "UY"}, 45L);
        }
    }

    @Override
    public void requestKsn() {
        // Stops scanning, as isInitialized() does.
        if (swiper != null) {
            swiper.stopScan();
        }

    }

    @Override
    public void getSerial() {
        if (swiper != null) {
            swiper.disconnectDevice();
            swiper.resetSwiperController();
            // Clearing the static field affects every instance; reset() then clears connected.
            swiper = null;
            Log.d(TAG, "release....");
        }
        reset();
    }

    public void reset() {
        transType = null;
        orderNo = null;
        amountText = null;
        cardData = null;
        cardInfo = null;
        connected = false;
    }

    @Override
    public String isConnected() {
        if (swiper != null) {
            swiper.getDeviceInfo();
        } else {
            // With no controller a failure text is posted as status 1, but only while connected,
            // so after getSerial() nothing is sent; the method always returns null.
            sendStatus(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
        }

        return null;
    }

    @Override
    public String getDeviceType() {
        return cardData;
    }


    @Override
    public void connectBluetooth(BluetoothDevice device) {


    }

    @Override
    public void setDeviceAddress(String address) {
        if (swiper != null) {

            // Connects by address with the value 20L; the outcome comes back through the
            // listener's connected or failed callbacks.
            swiper.connectDevice(address, 20L);

        }
    }

    @Override
    public void setSearchListener(DeviceSearchListener listener) {
    }

    @Override
    public void isInitialized() {

        if (swiper != null) {
            swiper.stopScan();
        }

    }

    @Override
    public void setXmlBuilder(BluetoothRequest builder) {
    }

    @Override
    public void startCheckCard(int trademethod, String transcode, String orderno, String amount) {
        this.transType = transcode;
        this.orderNo = orderno;
        this.amountText = MoneyUtil.showMoneyWithPoint(amount);
        Hashtable<String, String> hashtable = new Hashtable<String, String>();

        // swiper is not null-checked, so close() must come first; the amount formatted by
        // MoneyUtil is handed to startSwiper with 30L, and the read card comes back through
        // onReturnCardInfo().
        swiper.setSwiperParameters(1, new Integer(2));
        swiper.startSwiper(amountText, 30L);

    }


    final void sendStatus(int code, String message) {
        if (connected)
            handler.sendMessage(handler.obtainMessage(code, message));
    }

    @Override
    public void checkCard(String pin, String ksn, String money) {
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + transType);

        if (transType != null) {
            // "31" gives 0 and any other type 1. cardInfo must be non-null, which needs a card
            // read by the listener or a call to setEventListener(), and the XML is posted as
            // message 6.
            int trans = transType.equals("31") ? 0 : 1;
            handler.sendMessage(handler.obtainMessage(6, cardInfo.buildXml(trans, money, orderNo, cardData, pin, ksn)));
        } else {
            sendStatus(1, "刷卡异常，请重新操作");
        }
    }

    @Override
    public String start2() {
        // Always null for this device; no packet is built.
        return null;
    }

    @Override
    public void setDeviceName(String name) {
        // Stored in cardData, which getDeviceType() returns and checkCard() passes to buildXml().
        this.cardData = name;
    }

    @Override
    public void setEventListener(SwipeResult result) {
        this.cardInfo = result;
    }


}
