/*
 * Drives one Bluetooth card reader through a CAFSwiperController and reports progress to the
 * caller's Handler, with AnFuBlueListener turning controller callbacks into messages. The
 * controller exists only between close(), which creates it and sets active, and getSerial(), which
 * disconnects, drops it and resets all trade state. A trade starts in startCheckCard, continues
 * through the listener's card and PIN callbacks that fill xmlBuilder, and ends with checkCard or
 * start2 building output from that request.
 */
package com.gallatix.bank.utils.mpos.anfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.zenrebex.anf01.lib.inter.AFSwiperControllerListener;
import com.zenrebex.anf01.lib.inter.CAFSwiperController;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

public class AnFuBlueSwiper implements MposDevice {
    /**
     * transType is set per trade by startCheckCard and drives both the listener's branch and the
     * output builders; deviceKsn comes from setDeviceName.
     */
    String logTag = "devuser", transType, deviceKsn;
    Context context;
    Handler handler;
    CAFSwiperController swiperController = null;
    BluetoothRequest xmlBuilder;
    /**
     * While false, postMessage drops messages and the listener forwards no device lists.
     */
    boolean active = false;
    private String moneyText;
    private String operatorCode;

    public AnFuBlueSwiper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    final boolean isNonEmpty(String text) {
        return (text != null && !text.equals(""));
    }

    /**
     * Sends only while active, so callbacks after reset() are silent.
     */
    final void postMessage(int what, String data) {
        if (active)
            handler.sendMessage(handler.obtainMessage(what, data));
    }

    @Override
    public MposType cancelCheckCard() {
        return MposType.AnFuBlue;
    }

    /**
     * Built during field initialization, before the constructor body, so the listener's owner is
     * this instance.
     */
    private AFSwiperControllerListener controllerListener = new AnFuBlueListener(this);

    @Override
    public void close() {
        // Sets active and creates the controller at most once. Scanning, connecting and trading
        // all need this to have run, and startCheckCard uses the controller without a null check.
        active = true;
        if (swiperController == null)
            swiperController = new CAFSwiperController(this.context, controllerListener);
    }

    @Override
    public void connectBluetooth(BluetoothDevice device) {

    }

    @Override
    public void setSearchListener(DeviceSearchListener searchListener) {

    }

    @Override
    public void scanDevices() {
        if (swiperController != null) {
            // Only devices matching the "G30-" entry are scanned for; results arrive through
            // onDeviceListRefresh.
            String nameList[] = new String[]{"G30-"};
            swiperController.startScanDevice(nameList);
        }
    }

    @Override
    public void isInitialized() {
        if (swiperController != null) {
            swiperController.stopScanDevice();
        }
    }

    @Override
    public void requestKsn() {
        if (swiperController != null) {
            swiperController.stopScanDevice();
        }
    }

    @Override
    public void getSerial() {
        if (swiperController != null) {
            // Disconnects and clears the controller before dropping it, so the next close() builds
            // a fresh one.
            swiperController.disconnectDevice();
            swiperController.clearController();
            swiperController = null;
        }
        reset();
    }

    public void reset() {
        transType = null;
        operatorCode = null;
        moneyText = null;
        deviceKsn = null;
        xmlBuilder = null;

        active = false;
    }

    @Override
    public String isConnected() {
        if (swiperController != null) {
            // The device info answer arrives later as message 4 from onReturnDeviceInfo; this
            // method itself always returns null.
            swiperController.getDeviceInfo();
        }
        return null;
    }

    @Override
    public String getDeviceType() {
        return this.deviceKsn;
    }

    @Override
    public void checkCard(String ksn, String arg1, String money) {
        // 密码输入完成后,发送生成Xml的消息
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + transType);

        if (transType != null) {
            // Type "31" maps to 0 and every other type to 1 before buildXml, and the result is
            // sent as message 6. A null transType, as after reset(), posts message 1 instead.
            int transTypeInt = 1;
            if (transType.equals("31"))
                transTypeInt = 0;
            handler.sendMessage(handler.obtainMessage(6, xmlBuilder.buildXml(transTypeInt, money, operatorCode, deviceKsn, ksn, arg1)));

        } else {
            postMessage(1, "刷卡异常，请重新操作");
        }

    }

    @Override
    public void startCheckCard(int iscontact, String money, String num, String psw) {
        // iscontact 0 asks for the card number only (reading a card to bind it): that is type "0", which
        // answers with the card number and asks for no PIN.
        this.transType = iscontact == 0 ? "0" : money;
        this.operatorCode = num;
        this.moneyText = MoneyUtil.showMoneyWithPoint(psw);
        // For a non-zero iscontact the money argument becomes transType, and the shown amount is
        // formatted from psw. Type "0" sets trade parameter 1 to 4, any other type to 2, then
        // startPos runs with that amount and 30L.
        if (!this.transType.equals("0")) {
            swiperController.setTradeParam(1, new Integer(2));
        } else {
            swiperController.setTradeParam(1, new Integer(4));
        }
        swiperController.startPos(moneyText, 30L);
    }

    @Override
    public void setDeviceName(String name) {
        this.deviceKsn = name;
    }

    @Override
    public void setDeviceAddress(String address) {
        if (swiperController != null) {
            // Connects with 20L; the outcome arrives through onDeviceConnected or
            // onDeviceConnectedFailed.
            swiperController.connectDevice(address, 20L);
        }
    }

    @Override
    public String start2() {
        LogFactory.e("blue getFinalXml", "money:" + moneyText + "|transType=" + transType);
        // Returns null before a request exists; otherwise type "00" maps to 1 and anything else to
        // 0.
        return (xmlBuilder != null) ? xmlBuilder.buildPacket("00".equals(transType) ? 1 : 0, moneyText, operatorCode) : null;
    }

    @Override
    public void setEventListener(SwipeResult request) {
    }

    @Override
    public void setXmlBuilder(BluetoothRequest request) {
        this.xmlBuilder = request;
    }
}
