/*
 * Drives a Bluetooth card reader through a WisePadController and reports progress to the caller's
 * Handler. close() sets connected and creates the controller with a WisePadCallback bound to this
 * object. The scan, connect, device-info and card-check methods then act on that controller, and
 * getSerial() tears it down and calls reset(). Transaction type, order number and amount are kept
 * from startCheckCard() for checkCard() and start2(), which hand them with cardData to the
 * BluetoothRequest given to setXmlBuilder(). sendStatus() posts messages only while connected is
 * true.
 */
package com.gallatix.bank.utils.mpos.listener;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.bbpos.wisepad.WisePadController;
import com.bbpos.wisepad.WisePadController.CheckCardMode;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposDevice;

import java.util.Hashtable;

public class BbposBluetoothDevice implements MposDevice {
    final String TAG = BbposBluetoothDevice.class.getSimpleName();
    /**
     * Name filters passed to scanBTv2 together with the value 45.
     */
    final String[] scanNames = new String[]{"WisePad", "WP", "MPOS", "M360", "M188"};
    private WisePadCallback callback;
    final int deviceKind = 2;
    Context context;
    Handler handler;
    WisePadController wisePad;
    CheckCardMode checkCardMode;
    BluetoothRequest packetBuilder;

    int deviceMode = 1;
    boolean scanning = false;
    boolean connected = false;
    boolean debugMode = false;

    String transType;    //交易类型
    String orderNo;// 账单号
    String amountText;//交易金额
    String cardData;

    public BbposBluetoothDevice(Context context, Handler handler, int mode) {
        this.context = context;
        this.handler = handler;
        this.deviceMode = mode;
    }

    @Override
    public MposType cancelCheckCard() {
        return MposType.BBposBlueHead;
    }

    @Override
    public void close() {
        // connected is set before the controller exists, so sendStatus() calls made through the
        // callback from here on reach the handler.
        connected = true;
        callback = new WisePadCallback(this);
        wisePad = WisePadController.getInstance(context, callback);
    }

    @Override
    public void scanDevices() {
        if (wisePad != null) {
            // Does nothing until close() has created the controller.
            wisePad.scanBTv2(scanNames, 45);
        }
    }

    @Override
    public void requestKsn() {

    }

    @Override
    public void getSerial() {
        if (wisePad != null) {
            // The controller is stopped with the call that matches its current connection mode,
            // then reset and dropped; a mode other than these three goes straight to the reset.
            WisePadController.ConnectionMode mode = wisePad.getConnectionMode();
            if (mode == WisePadController.ConnectionMode.BLUETOOTH_2) {
                wisePad.stopBTv2();
            } else if (mode == WisePadController.ConnectionMode.BLUETOOTH_4) {
                wisePad.disconnectBTv4();
            } else if (mode == WisePadController.ConnectionMode.AUDIO) {
                wisePad.stopAudio();
            }
            wisePad.resetWisePadController();
            wisePad = null;
        }
        callback = null;
        // reset() also clears connected, so later sendStatus() calls post nothing.
        reset();
    }

    public void reset() {
        transType = null;
        orderNo = null;
        amountText = null;
        cardData = null;
        packetBuilder = null;
        connected = false;
    }

    @Override
    public String isConnected() {
        if (wisePad != null) {
            // Only asks the controller for device info; this method always returns null.
            wisePad.getDeviceInfo();
        }
        return null;
    }

    @Override
    public String getDeviceType() {
        return cardData;
    }

    @Override
    public void startCheckCard(int type, String transtype, String orderno, String amount) {

        this.transType = transtype;
        this.orderNo = orderno;
        this.amountText = MoneyUtil.showMoneyWithPoint(amount);

        Hashtable<String, Object> checkCardResult = new Hashtable<String, Object>();
        checkCardMode = CheckCardMode.SWIPE_OR_INSERT;

        checkCardResult.put("checkCardMode", checkCardMode);

        // wisePad is not null-checked here, so close() must have run first; the card mode is
        // always SWIPE_OR_INSERT, passed in the map under the key checkCardMode.
        wisePad.checkCard(checkCardResult);

    }

    @Override
    public void checkCard(String pin, String sn, String money) {
        LogFactory.e("getXmlByPin", "money=" + money + "|mTransType=" + transType);

        if (transType != null) {
            // Transaction type "31" maps to 0 and every other value to 1. packetBuilder must have
            // been set through setXmlBuilder(), and the built XML is posted as message 6.
            int trans = transType.equals("31") ? 0 : 1;
            handler.sendMessage(handler.obtainMessage(6, packetBuilder.buildXml(trans, money, orderNo, cardData, pin, sn)));
        } else {
            // Reached when startCheckCard() has not run or reset() has cleared the type; the error
            // text is posted as status 1, but only while connected.
            sendStatus(1, "刷卡异常，请重新操作");
        }
    }

    @Override
    public void setDeviceAddress(String address) {

    }

    @Override
    public void connectBluetooth(BluetoothDevice device) {
        if (wisePad != null) {
            wisePad.startBTv2(device);
        }
    }

    @Override
    public void setSearchListener(DeviceSearchListener listener) {
    }

    @Override
    public void isInitialized() {
        if (wisePad != null) {
            wisePad.stopScanBTv2();
        }
    }

    @Override
    public void setXmlBuilder(BluetoothRequest builder) {
        this.packetBuilder = builder;
    }

    @Override
    public String start2() {
        LogFactory.e("blue getFinalXml", "money:" + amountText + "|transType=" + transType);

        String result = null;

        if (packetBuilder != null) {
            // "00" gives 1 and any other value, null included, gives 0, so a type of "01" gives 1
            // in checkCard() but 0 here; with no builder the result stays null.
            int trans = "00".equals(transType) ? 1 : 0;
            result = packetBuilder.buildPacket(trans, amountText, orderNo);
        }

        return result;
    }

    @Override
    public void setDeviceName(String name) {
        // Stored in cardData, which getDeviceType() returns and checkCard() passes to buildXml().
        this.cardData = name;
    }

    final void sendStatus(int code, String message) {
        // The code becomes the message's what field and the text its obj; nothing is posted while
        // connected is false.
        if (connected)
            handler.sendMessage(handler.obtainMessage(code, message));
    }

    @Override
    public void setEventListener(SwipeResult l) {

    }


}
