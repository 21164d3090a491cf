/*
 * Adapts BluetoothCommandController to the MposDevice interface, and several interface methods map
 * onto unrelated controller actions. requestKsn disconnects, setSearchListener starts a search,
 * isInitialized stops it, getSerial clears state and releases the controller, isConnected requests
 * the KSN, and setDeviceAddress opens the link. A transaction is startCheckCard, which stores
 * type, number and amount and reads the card, followed by checkCard, which builds the request XML
 * through the SwipeResult set with setEventListener. Results come back only as Handler messages.
 */
package com.gallatix.bank.utils.mpos.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.itron.android.bluetooth.DeviceInfo;
import com.itron.android.bluetooth.DeviceSearchListener;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

/**
 * 蓝牙刷卡器功能类
 */
public class PosBluetoothAdapter implements com.gallatix.bank.utils.mpos.device2.MposDevice,
        DeviceSearchListener {
    private BluetoothCommandController commandController = null;
    private CommunicationCallback communicationCallback;
    String transNum;
    String money;
    private SwipeResult xmlProcessor;
    Handler handler;
    String transType;
    String pin;
    Context context;
    DeviceSearchListener deviceListener;

    /**
     * The controller receives the handler exactly as passed, while this adapter substitutes a new
     * Handler when it is null. Controller messages then go to the original argument and callback
     * messages go to this.handler. deviceListener is set only when the context itself implements
     * DeviceSearchListener.
     */
    public PosBluetoothAdapter(Context context, Handler handler) {
        communicationCallback = new CommunicationCallback(this);
        this.context = context;
        commandController = new BluetoothCommandController(context, communicationCallback, handler);
        if (handler != null) {
            this.handler = handler;
        } else {
            this.handler = new Handler();
        }
        if (context instanceof DeviceSearchListener) {
            this.deviceListener = (DeviceSearchListener) context;
        }
    }

    @Override
    public void setXmlBuilder(BluetoothRequest xmlBuilder) {
    }

    @Override
    public String start2() {
        return null;
    }

    @Override
    public MposType cancelCheckCard() {
        return MposType.Aishua_i21bv;
    }

    @Override
    public void close() {
    }

    @Override
    public void scanDevices() {
    }

    /**
     * Despite its name, this method only disconnects the reader.
     */
    @Override
    public void requestKsn() {
        if (commandController != null) {
            commandController.disconnect();
        }
    }

    @Override
    public void setSearchListener(DeviceSearchListener listener) {
        if (commandController != null && listener != null) {
            commandController.searchDevices(listener);
        }
    }

    @Override
    public void isInitialized() {
        if (commandController != null) {
            commandController.stopSearch();
        }
    }

    /**
     * Clearing transType here makes a later checkCard post the retry prompt instead of building
     * XML, until startCheckCard runs again.
     */
    @Override
    public void getSerial() {
        transType = null;
        transNum = null;
        money = null;
        pin = null;
        if (commandController != null) {
            commandController.release();
        }
    }

    /**
     * Always returns null; the KSN arrives later as what 4, and failures as what 2.
     */
    @Override
    public String isConnected() {
        if (commandController != null) {
            commandController.getKsn();
        }
        return null;
    }

    /**
     * The pin field also serves as device-name storage: setDeviceName writes it, this method reads
     * it, and checkCard passes it as the PIN argument of buildXml.
     */
    @Override
    public String getDeviceType() {
        return pin;
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.pin = deviceName;
    }

    /**
     * The stored type and number are what checkCard uses later, so this call must come first;
     * commandController is used here without the null check the other methods make.
     */
    @Override
    public void startCheckCard(int readMode, String transType, String transNum, String money) {
        this.transType = transType;
        this.transNum = transNum;
        this.money = money;
        LogFactory.e("blue splashCard", "money=" + money);
        commandController.readCard(readMode, transType, transNum, money);
    }

    /**
     * Needs a prior startCheckCard for transType and transNum, and setEventListener for
     * xmlProcessor. transType "31" passes isNeedPin 0 and every other type passes 1, and the built
     * XML is posted as what 6.
     */
    @Override
    public void checkCard(String cardno, String track, String psamNo) {
        LogFactory.e("getXmlByPin", "money=" + psamNo + "|mTransType=" + transType);
        if (transType != null) {
            int isNeedPin = 1;
            if (transType.equals("31")) {
                isNeedPin = 0;
            }
            this.handler.sendMessage(this.handler.obtainMessage(6, this.xmlProcessor.buildXml(
                    isNeedPin, psamNo, transNum, pin, cardno, track)));
        } else {
            this.handler.sendMessage(this.handler.obtainMessage(1, "刷卡异常，请重新操作"));
        }
    }

    @Override
    public void discoverComplete() {
    }

    @Override
    public void discoverOneDevice(DeviceInfo info) {
    }

    /**
     * An openDevice result of 0 posts what 3 with the connected text; any other value posts what
     * 2.
     */
    @Override
    public void setDeviceAddress(String address) {
        if (commandController != null) {
            int connected = commandController.openDevice(address);
            if (connected == 0) {
                this.handler.sendMessage(handler.obtainMessage(
                        3, "设备连接成功"));
            } else {
                this.handler.sendMessage(handler.obtainMessage(
                        2, "设备连接失败"));
            }
        }
    }

    @Override
    public void disConnected() {
    }

    @Override
    public void connectBluetooth(BluetoothDevice srcdevice) {
    }

    @Override
    public void setEventListener(SwipeResult processor) {
        this.xmlProcessor = processor;
    }


}
