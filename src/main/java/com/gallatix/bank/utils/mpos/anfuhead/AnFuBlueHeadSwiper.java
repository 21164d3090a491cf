/*
 * Drives a Bluetooth card reader through a CAFSwiperController for trades with no PIN step, with
 * AnFuBlueHeadListener posting results to the caller's Handler. close() sets active and creates
 * the controller, and getSerial() disconnects and drops it, then clears trade state through
 * reset(). startCheckCard starts a read; the listener stores the resulting SwipeResult in
 * tradeRequest, which checkCard later turns into XML.
 */
package com.gallatix.bank.utils.mpos.anfuhead;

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

public class AnFuBlueHeadSwiper implements MposDevice {
    /**
     * transType is set by startCheckCard and read by the listener and checkCard.
     */
    String logTag = AnFuBlueHeadSwiper.class.getSimpleName(), transType;
    private String deviceKsn;
    Context context;
    Handler handler;
    CAFSwiperController swiperController = null;
    SwipeResult tradeRequest;
    /**
     * Gates postMessage and device-list forwarding; only close() sets it and only reset() clears
     * it.
     */
    boolean active = false;
    private String moneyText;
    private String operatorCode;

    public AnFuBlueHeadSwiper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    final boolean isNonEmpty(String text) {
        return (text != null && !text.equals(""));
    }

    final void postMessage(int what, String data) {
        if (active)
            handler.sendMessage(handler.obtainMessage(what, data));
    }

    @Override
    public MposType cancelCheckCard() {
        return MposType.AnFuBlueHead;
    }

    /**
     * Built during field initialization so the listener holds this instance as owner.
     */
    private AFSwiperControllerListener controllerListener = new AnFuBlueHeadListener(this);

    @Override
    public void close() {
        // Creates the controller once; repeated calls only set active again. startCheckCard needs
        // it and does not null-check it.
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
            // The scan filter holds the single name entry "AF-".
            String nameList[] = new String[]{"AF-"};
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
    public void setXmlBuilder(BluetoothRequest request) {

    }

    @Override
    public void requestKsn() {
        if (swiperController != null) {
            swiperController.stopScanDevice();
        }
    }

    @Override
    public void getSerial() {
        // Disconnects and clears before the reference is dropped; reset() then clears trade state
        // and active.
        if (swiperController != null) {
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
        tradeRequest = null;

        active = false;
    }

    @Override
    public String isConnected() {
        // Device info comes back later as message 4; the return value is always null.
        if (swiperController != null) {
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
            // transType "31" gives 0 and any other gives 1. buildXml runs on tradeRequest, set by
            // a card read or setEventListener, and the output is sent as message 6. Without a
            // transType message 1 is posted instead.
            int transTypeInt = 1;
            if (transType.equals("31"))
                transTypeInt = 0;
            handler.sendMessage(handler.obtainMessage(6, tradeRequest.buildXml(transTypeInt, money, operatorCode, deviceKsn, ksn, arg1)));

        } else {
            postMessage(1, "刷卡异常，请重新操作");
        }

    }

    @Override
    public String start2() {
        // Always null here; output comes only from checkCard.
        return null;
    }

    @Override
    public void startCheckCard(int iscontact, String money, String num, String psw) {
        // iscontact 0 asks for the card number only (reading a card to bind it): that is type "0", which
        // answers with the card number and asks for no PIN.
        this.transType = iscontact == 0 ? "0" : money;
        this.operatorCode = num;
        this.moneyText = MoneyUtil.showMoneyWithPoint(psw);

        // Type "0" sets trade parameter 1 to 4, other types to 2; startPos then shows moneyText,
        // formatted from psw, with 30L.
        if (!transType.equals("0")) {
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
            swiperController.connectDevice(address, 20L);
        }
    }

    @Override
    public void setEventListener(SwipeResult request) {
        // Replaces the request that checkCard builds from.
        this.tradeRequest = request;
    }

}
