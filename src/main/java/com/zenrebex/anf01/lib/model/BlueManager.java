package com.zenrebex.anf01.lib.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.zenrebex.anf01.lib.bluetooth3.ConnectDevice;
import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.zenrebex.anf01.lib.bluetooth4.BleConnectDevice;
import com.zenrebex.anf01.lib.bluetooth4.DcBleListener;
import com.zenrebex.anf01.lib.inter.BlueStateListener;
import com.zenrebex.anf01.lib.util.AFCharUtils;
import com.zenrebex.anf01.lib.util.AFPackageOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueManager {
    public static BlueManager blueManager = null;
    ConnectDevice connectDevice;
    BlueStateListener blueStateListener;

    BleConnectDevice bleConDevice;
    List<String> uuidList = null;
    private List<String> m_btNameFilter = null;

    //添加是否是4.0标志位
    boolean isBLE = false;
    //扫描到的设备
    List<AfBleDevice> devices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    //是否正在扫描
    boolean isScanning = false;
    //是否已连接
    boolean isConnected = false;

    private static final String TAG = "BlueManager";
    private static final int STOP_BTH_DISCOVERY = 1;
    static Context mContext;
    private boolean isRegist;
    private static SimpleDateFormat sdf_Tag_9A = new SimpleDateFormat("yyMMdd");        //交易日期
    private static SimpleDateFormat sdf_Tag_9F21 = new SimpleDateFormat("HHmmss");        //交易时间
    private char orderSSC = 0x00;                                                        //指令序号
    private Map<Integer, String> sendDataMap = new HashMap<>();
    private int packCount = 0;
    private int packCurrent = 0;
    //当前发送的指令
    private byte[] sendMsg = null;

    //当前连接的装置
    AfBleDevice conDevice;

    /**
     * 私有实例化
     */
    private BlueManager() {
    }


    /**
     * 创建实例化对象
     *
     * @return
     */
    public static BlueManager creatBlueManager(Context mContext, BlueStateListener blueStateListener) {
        BlueManager.mContext = mContext;

        if (blueManager == null) {
            AFCharUtils.showLogD(TAG, "blueManager is null and new instance");
            blueManager = new BlueManager();
            blueManager.isBLE = false;
            AFCharUtils.showLogD(TAG, "isBLE::" + blueManager.isBLE);
            if (blueManager.isBLE) {
                blueManager.bleConDevice = new BleConnectDevice(mContext);
                blueManager.bleConDevice.setDcBleListener(blueManager.blelis);
            } else {
                blueManager.connectDevice = new ConnectDevice();
                if (blueManager.isRegist) {
                    blueManager.unRegistReceive();
                }
                // 注册广播接收
                blueManager.regisitBluetoothReceiver();
            }
        }
        blueManager.blueStateListener = blueStateListener;

        return blueManager;
    }


    /**
     * 开始扫描设备
     */
    public void startDiscovery() {
        if (devices != null) {
            devices.clear();
        }
        isScanning = true;
        if (isBLE) {
            bleConDevice.startScan(uuidList);
        } else {
            // 调用本地方法开始查找设备
            bluetoothAdapter.startDiscovery();
        }
    }

    /**
     * 停止设备扫描
     */
    public void stopDiscovery() {
        AFCharUtils.showLogD(TAG, "stopDiscovery...");
        if (isScanning) {
            isScanning = false;
            if (isBLE) {
                bleConDevice.stopScan();
            } else {
                bluetoothAdapter.cancelDiscovery();
            }
            blueStateListener.scanDeviceState(0, null);
        }
    }

    /**
     * 蓝牙连接设备
     *
     * @param addStr
     */
    public void startConnect(final String addStr, final long connectTime) {
        stopDiscovery();
        isConnected = false;

        AFCharUtils.showLogD(TAG, "startConnect>>>addStr::" + addStr);
        //启动新的线程，由于启动线程，需要配合连接超时等来使用
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    boolean deviceExist = false;
                    if (isBLE) {
                        //判断设备在列表中是否存在
                        if (ifAddressExist(addStr)) {
                            deviceExist = true;
                            params.put("device", addStr);
                            params.putAll(BluetoothDefine.BLEReceiveCode.CONDEVICESUCCESS);
                            mHandler.sendMessage(mHandler.obtainMessage(BluetoothDefine.MSG_STATE_CHANGE, params));
                        } else {
                            params.put("device", "");
                            params.putAll(BluetoothDefine.BLEReceiveCode.DISCONDEVICE);
                            mHandler.sendMessage(mHandler.obtainMessage(BluetoothDefine.MSG_STATE_CHANGE, params));
                        }
                    } else {
                        deviceExist = false;
                    }
                    if (deviceExist) {
                        //本次连接成功则在后面发送设备名称成功通知
                        isConnected = true;
                    } else {
                        String connectResultName = connectNoneNameDevice(addStr, connectTime);
                        if (connectResultName != null && !"".equals(connectResultName)) {
                            //连接成功
                            AFCharUtils.showLogD(TAG, "startConnect,connected OK...");
                            isConnected = true;
                            //读取版本并关注特性提示
                            AFCharUtils.showLogD(TAG, "读取版本并关注特性提示");
                            //把装置名称返回
                            params.put("device", addStr);
                            params.put("deviceName", connectResultName);
                            params.putAll(BluetoothDefine.BLEReceiveCode.CONDEVICESUCCESS);
                            mHandler.sendMessage(mHandler.obtainMessage(BluetoothDefine.MSG_STATE_CHANGE, params));
                        } else {
                            //连接不成功
                            AFCharUtils.showLogD(TAG, "startConnect,connected failed...");
                            params.put("device", addStr);
                            params.putAll(BluetoothDefine.BLEReceiveCode.DEVICENOCONNECT);
                            mHandler.sendMessage(mHandler.obtainMessage(BluetoothDefine.MSG_STATE_CHANGE, params));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AFCharUtils.showLogE(TAG, "startConnect occured exception...");
                }
            }
        }).start();
    }


    private String connectNoneNameDevice(String addStr, long connectTime) {
        String deviceName = null;
        isConnected = false;
        AFCharUtils.showLogD(TAG, "connectNoneNameDevice>>>addStr::" + addStr);
        try {

            if (!isBLE) {
                //传统蓝牙模式
                connectDevice.connectDevice(addStr, mContext, connectTime);
                if (connectDevice.isDeviceConnected()) {
                    //连接成功
                    AFCharUtils.showLogD(TAG, "connectNoneNameDevice>>>success:" + addStr);
                    isConnected = true;
                    conDevice = connectDevice.getConnDevice();
                    deviceName = conDevice.getDeviceName();
                } else {
                    //连接不成功
                    isConnected = false;
                    AFCharUtils.showLogD(TAG, "connectNoneNameDevice>>>failed:" + addStr);
                }
            } else {
                bleConDevice.connect(addStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a link that gave no device name is closed again: startConnect reports a named device as
        // connected, and every later command (device info, swipe, PIN) is sent over this same link.
        if (deviceName == null) {
            disconnectNoneNameDevice();
        }

        return deviceName;
    }


    /**
     * 界面弹出没有连接上的设备提示
     */
    private void toastNoDeviceCon() {
        if (!isConnected) {
            blueStateListener.deviceNoConnect();
        }
    }

    /**
     * 初始化设备入口
     *
     * @param tgValList
     * @return
     */
    public boolean initDevice(String[] tgValList) {
        AFCharUtils.showLogD(TAG, "initDevice...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        try {
            succBl = writeDeviceInfo(tgValList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return succBl;
    }

    /**
     * 初始化设备
     *
     * @param tgValList 依次下发的指令，每条前4位为指令码
     * @return 初始化结果
     */
    private boolean initDeviceStep(String[] tgValList, int startIndex) {
        boolean succBl = false;
        if (tgValList == null) {
            return succBl;
        }
        int len = tgValList.length;
        AFCharUtils.showLogW(TAG, "================================================");
        AFCharUtils.showLogW(TAG, "个人化第" + startIndex + "步开始");

        String initStr = tgValList[startIndex - 1];
        if (initStr.length() < 6) {
            //指令长度不对
            return succBl;
        }

        dealSSC();

        String tgStr = initStr.substring(0, 4);
        String dataStr = initStr.substring(4);

        byte[] tgBytes = AFCharUtils.hexString2ByteArray(tgStr);
        byte[] inDataBytes = AFCharUtils.hexString2ByteArray(dataStr);
        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', AFCharUtils.byte2char(tgBytes[0]), AFCharUtils.byte2char(tgBytes[1]), orderSSC, inDataBytes, '\u0003');

        byte[] revBytes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "个人化第" + startIndex + "步" + ">>>revBytes::" + AFCharUtils.showResult16Str(revBytes));

        succBl = praseRes2Bool(revBytes, AFCharUtils.byte2char(tgBytes[0]), AFCharUtils.byte2char(tgBytes[1]));

        if (succBl) {
            AFCharUtils.showLogI(TAG, "个人化第" + startIndex + "步接收数据成功...");

            //接收数据成功

            if ((startIndex + 1) == (len + 1)) {
                //循环结束...
            } else {
                //继续个人化，没有全部个人化完毕
                succBl = initDeviceStep(tgValList, startIndex + 1);
            }
        } else {
            AFCharUtils.showLogE(TAG, "个人化第" + startIndex + "步接收数据错误！！！");
            succBl = false;
        }

        return succBl;
    }

    /**
     * 写设备初始化信息
     *
     * @param tgValList 11个标签值，按顺序传入
     * @return 设备是否返回成功
     */
    private boolean writeDeviceInfo(String[] tgValList) {
        AFCharUtils.showLogD(TAG, "writeDeviceInfo...");
        boolean succBl = false;
        if (tgValList.length != 11) {
            //参数长度错误
            return succBl;
        }

        dealSSC();

        String tgF2 = tgValList[0];
        String tgF5 = tgValList[1];
        String tgF6 = tgValList[2];
        String tgF8 = tgValList[3];
        String tgF9 = tgValList[4];
        String tgFA = tgValList[5];
        String tgFB = tgValList[6];
        String tgFC = tgValList[7];
        String tgFD = tgValList[8];
        String tgFE = tgValList[9];
        String tgFF = tgValList[10];

        String f2Str = "";
        if (tgF2 != null && !"".equals(tgF2)) {
            f2Str = packSendTLV("01", tgF2);
        }
        String f5Str = "";
        if (tgF5 != null && !"".equals(tgF5)) {
            f5Str = packSendTLV("02", tgF5);
        }
        String f6Str = "";
        if (tgF6 != null && !"".equals(tgF6)) {
            f6Str = packSendTLV("03", tgF6);
        }
        String f8Str = "";
        if (tgF8 != null && !"".equals(tgF8)) {
            f8Str = packSendTLV("04", tgF8);
        }
        String f9Str = "";
        if (tgF9 != null && !"".equals(tgF9)) {
            f9Str = packSendTLV("05", tgF9);
        }
        String faStr = "";
        if (tgFA != null && !"".equals(tgFA)) {
            int faLen = tgFA.length();
            while (faLen < 32) {
                tgFA += "F";
                faLen = tgFA.length();
            }
            faStr = packSendTLV("06", tgFA);
        }
        String fbStr = "";
        if (tgFB != null && !"".equals(tgFB)) {
            fbStr = packSendTLV("07", tgFB);
        }
        String fcStr = "";
        if (tgFC != null && !"".equals(tgFC)) {
            fcStr = packSendTLV("08", tgFC);
        }
        String fdStr = "";
        if (tgFD != null && !"".equals(tgFD)) {
            fdStr = packSendTLV("09", tgFD);
        }
        String feStr = "";
        if (tgFE != null && !"".equals(tgFE)) {
            feStr = packSendTLV("0A", tgFE);
        }
        String ffStr = "";
        if (tgFF != null && !"".equals(tgFF)) {
            ffStr = packSendTLV("0B", tgFF);
        }

        String proTlvTagStr = f2Str + f5Str + f6Str + f8Str + f9Str + faStr + fbStr + fcStr + fdStr + feStr + ffStr;
        byte[] sendBytes = AFCharUtils.hexString2ByteArray(proTlvTagStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u00F1', '\u0003', orderSSC, sendBytes, '\u0003');

        AFCharUtils.showLogD(TAG, "sendMsg::" + sendMsg);

        byte[] revBytes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(revBytes));

        succBl = praseRes2Bool(revBytes, '\u00F1', '\u0003');

        return succBl;
    }


    /**
     * 硬件配置信息升级
     *
     * @return
     */
    public boolean updateHardware() {
        AFCharUtils.showLogD(TAG, "updateHardware...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        dealSSC();

        String tlv01 = "01";
        String tlv02 = "00000000";
        String tlv03 = "";
        tlv01 = packSendTLV("01", tlv01);
        tlv02 = packSendTLV("02", tlv02);
        tlv03 = packSendTLV("03", tlv03);

        String dataStr = tlv01 + tlv02 + tlv03;
        byte[] endBytes = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001D', '\t', orderSSC, endBytes, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001D', '\t');

        return succBl;
    }


    /**
     * 清除初始化数据
     *
     * @return
     */
    public boolean deleteInitData() {
        AFCharUtils.showLogD(TAG, "deleteInitData...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        dealSSC();

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u001A', orderSSC, null, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + receiveRes);

        succBl = praseRes2Bool(receiveRes, '\u001C', '\u001A');

        return succBl;
    }


    /**
     * 签到【写用户信息】
     *
     * @param inStr 需要签到的加密数据
     * @return 是否命令下发成功
     */
    public boolean writeUserInfo(String inStr) {
        AFCharUtils.showLogD(TAG, "writeUserInfo...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }
        if (inStr == null) {
            return succBl;
        }

        int il = inStr.length();
        AFCharUtils.showLogD(TAG, "il::" + il);
        if (il == 0) {
            return succBl;
        }


        try {
            //userinfo单包字节数
            int chgLen = packLen;
            //数据字节
            byte[] strByte = inStr.getBytes("UTF-8");
            //高字节
            int ilHByte = strByte.length >> 8;
            //低字节
            int ilLByte = strByte.length - (ilHByte << 8);
            //数据长度两个字节+数据
            String chgInStr = (char) ilHByte + "" + (char) ilLByte + inStr;


            //G0G1表示明文输入Byte数组
            byte[] inByte = new byte[strByte.length + 2];
            inByte[0] = (byte) ilHByte;
            inByte[1] = (byte) ilLByte;
            System.arraycopy(strByte, 0, inByte, 2, strByte.length);
            AFCharUtils.showLogD(TAG, "inStr::" + chgInStr);

            //共有分包数
            int packCount = inByte.length / chgLen;
            if (inByte.length % chgLen != 0) {
                packCount += 1;
            }

            int package_length = 1;
            int curLen = 0;
            while (package_length < packCount) {
                byte[] inBytes = new byte[chgLen];
                System.arraycopy(inByte, curLen, inBytes, 0, chgLen);

                int pyAddressHigh = curLen >> 8;
                int pyAddressLow = curLen - (pyAddressHigh << 8);
                int dtHigh = chgLen >> 8;
                int dtLow = chgLen - (dtHigh << 8);

                /**
                 * 处理SSC每条指令加2
                 */
                dealSSC();
                //偏移地址和数据长度各占2个字节
                String tlv01 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray((char) pyAddressHigh + "" + (char) pyAddressLow + "" + (char) dtHigh + "" + (char) dtLow));
                tlv01 = packSendTLV("01", tlv01 + AFCharUtils.showResult16Str(inBytes));
                byte[] sendBytes = AFCharUtils.hexString2ByteArray(tlv01);
                AFCharUtils.showLogD(TAG, "apduStr::" + sendBytes);
                sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0006', orderSSC, sendBytes, '\u0003');

                byte[] receiveRes = sendOrder(sendMsg, 0);

                AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));


                succBl = praseRes2Bool(receiveRes, '\u001E', '\u0006');

                if (!succBl) {
                    return false;
                }

                package_length++;
                curLen = chgLen * (package_length - 1);
            }

            /**
             * 尾包处理
             */
            if (package_length == packCount) {
                int tailLen = inByte.length - curLen;
                byte[] inBytes = new byte[tailLen];
                System.arraycopy(inByte, curLen, inBytes, 0, tailLen);

                int pyAddressHigh = curLen >> 8;
                int pyAddressLow = curLen - (pyAddressHigh << 8);
                int dtHigh = tailLen >> 8;
                int dtLow = tailLen - (dtHigh << 8);

                /**
                 * 处理SSC每条指令加2
                 */
                dealSSC();
                //偏移地址和数据长度各占2个字节
                String tlv01 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray((char) pyAddressHigh + "" + (char) pyAddressLow + "" + (char) dtHigh + "" + (char) dtLow));
                tlv01 = packSendTLV("01", tlv01 + AFCharUtils.showResult16Str(inBytes));
                byte[] sendBytes = AFCharUtils.hexString2ByteArray(tlv01);
                AFCharUtils.showLogD(TAG, "apduStr::" + sendBytes);
                sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0006', orderSSC, sendBytes, '\u0003');

                byte[] receiveRes = sendOrder(sendMsg, 0);

                AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));


                return praseRes2Bool(receiveRes, '\u001E', '\u0006');

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    private int packLen = 256;
    private int curPack = 1;   //当前包数
    private int countLen = 0;  //总包长度(包含前面两字节)
    private int pyAddress = 0; //目前偏移量
    private int curLen = 0;    //当前已取回数据长度
    private int dLen = 0;     //本条读取数据长度

    private Map<String, String> infoMap = new HashMap<>();


    /**
     * 读用户信息
     *
     * @return 字符类型。返回的字节数组数据已经按照ASCII模式解析，需要转化为Hex字符串使用。
     */
    public Map<String, String> readUserInfo() {
        //设置参数
        curPack = 1;
        countLen = 0;
        pyAddress = 0;
        dLen = packLen;//本条读取数据长度
        curLen = dLen;
        //清空map缓存
        infoMap = new HashMap<>();
        return readUserInfo(pyAddress, dLen);
    }

    private Map<String, String> readUserInfo(int pyAddress, int dt) {
        AFCharUtils.showLogD(TAG, "readUserInfo");

        if (!isConnected) {
            infoMap.clear();
            infoMap.put("0000", "0004");
            return infoMap;
        }

        try {
            int pyAddressH = pyAddress >> 8;
            int pyAddressL = pyAddress - (pyAddressH << 8);
            int dtH = dt >> 8;
            int dtL = dt - (dtH << 8);
            dealSSC();
            byte[] payload = AFCharUtils.StringToByteArray((char) pyAddressH + "" + (char) pyAddressL + "" + (char) dtH + "" + (char) dtL);
            String payloadStr = AFCharUtils.showResult16Str(payload);

            payloadStr = packSendTLV("01", payloadStr);


            byte[] sendBytes = AFCharUtils.hexString2ByteArray(payloadStr);
            sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\b', orderSSC, sendBytes, '\u0003');

            byte[] receiveRes = sendOrder(sendMsg, 0);

            AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

            if (receiveRes == null) {
                //接收报文非法
                infoMap.clear();
                infoMap.put("0000", "0001");
                return infoMap;
            }


            if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
                //返回拒绝
                infoMap.clear();
                infoMap.put("0000", "0002");
                return infoMap;
            } else if (receiveRes.length > 5) {
                byte bHigh = receiveRes[4];
                byte bLow = receiveRes[5];

                if (bHigh == '0' && bLow == '0') {
                    //命令成功
                    infoMap.put("0000", "0000");
                    byte[] tlvBytes = new byte[receiveRes.length - 6];
                    System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                    ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                    //获取userinfo数据
                    Map<String, String> map = list2Map(tlvModules, 0);

                    String revStr = map.get("01");
                    if (revStr == null) {
                        //接收数据非法
                        infoMap.clear();
                        infoMap.put("0000", "0001");
                        return infoMap;
                    }
                    AFCharUtils.showLogD(TAG, "revStr::" + revStr);

                    String zStr = infoMap.get("01");
                    if (zStr != null && !"".equals(zStr)) {
                        revStr = zStr + revStr;
                    }

                    AFCharUtils.showLogD(TAG, "curPack::" + curPack);
                    if (curPack == 1) {
                        char chH = revStr.charAt(0);
                        char chL = revStr.charAt(1);

                        if (chH > '\b') {

                            infoMap.put("01", "");
                            return infoMap;
                        }


                        countLen = (chH << 8) + chL + 2;
                    }

                    AFCharUtils.showLogD(TAG, "curLen::" + curLen);
                    AFCharUtils.showLogD(TAG, "countLen::" + countLen);
                    AFCharUtils.showLogD(TAG, "ts.length::" + revStr.length());

                    if (countLen <= curLen) {
                        revStr = revStr.substring(2, countLen);
                        infoMap.put("01", revStr);
                        return infoMap;
                    } else {
                        infoMap.put("01", revStr);

                        curPack += 1;
                        dLen = countLen - curLen;
                        this.pyAddress = curLen;
                        if (dLen >= packLen) {
                            dLen = packLen;
                            curLen += packLen;
                        } else {
                            curLen += dLen;
                        }

                        AFCharUtils.showLogD(TAG, "curLen::" + curLen);
                        AFCharUtils.showLogD(TAG, "pyAddress::" + this.pyAddress);

                        return readUserInfo(this.pyAddress, dLen);
                    }

                } else if (bHigh == '0' && bLow == '7') {
                    //命令被拒绝

                    infoMap.clear();
                    infoMap.put("0000", "0002");
                    return infoMap;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //读取不成功
        infoMap.clear();
        infoMap.put("0000", "0001");
        return infoMap;
    }


    /**
     * 下发控制指令
     *
     * @param strings 依次下发的指令，每条前4位为指令码
     * @return 0表示全部发送成功，否则为失败的指令序号
     */
    public int sendFileOrder(String[] strings) {

        AFCharUtils.showLogD(TAG, "sendFileOrder...");
        //循环中转指令
        int itRes = sendOrderStep(strings, 1);
        return itRes;
    }

    /**
     * 循环处理盒子返回的数据
     *
     * @param mdStrList
     * @param startIndex 数据Index
     * @return 0表示全部发送成功，否则为失败的指令序号
     */
    private int sendOrderStep(String[] mdStrList, int startIndex) {

        int itRes = startIndex;
        AFCharUtils.showLogW(TAG, "================================================");
        AFCharUtils.showLogW(TAG, "开始发送第 " + startIndex + " 条指令");
        if (!isConnected) {
            //没有连接设备
            return itRes;
        }

        int dataLen = mdStrList.length;
        String mdStr = mdStrList[startIndex - 1];
        if (mdStr.length() >= 4) {
            String tgStr = mdStr.substring(0, 4);
            String endStr = mdStr.substring(4);

            dealSSC();

            byte[] tgBytes = AFCharUtils.hexString2ByteArray(tgStr);
            byte[] endBytes = AFCharUtils.hexString2ByteArray(endStr);
            sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', AFCharUtils.byte2char(tgBytes[0]), AFCharUtils.byte2char(tgBytes[1]), orderSSC, endBytes, '\u0003');

            byte[] revBytes = sendOrder(sendMsg, 0);

            AFCharUtils.showLogD(TAG, "发送第 " + startIndex + " 条指令结果" + ">>>revBytes::" + AFCharUtils.showResult16Str(revBytes));

            boolean praseRes = praseRes2Bool(revBytes, AFCharUtils.byte2char(tgBytes[0]), AFCharUtils.byte2char(tgBytes[1]));

            if (praseRes) {
                //发送数据成功

                AFCharUtils.showLogI(TAG, "发送第 " + startIndex + " 条指令成功...");

                if ((startIndex + 1) == (dataLen + 1)) {
                    //循环结束...
                    itRes = 0;
                } else {
                    //继续发送下一条指令
                    itRes = sendOrderStep(mdStrList, startIndex + 1);
                }

            } else {
                //接收数据非法
                AFCharUtils.showLogE(TAG, "发送第" + startIndex + "条指令接收数据错误...");
            }
        }
        return itRes;
    }


    /**
     * 装载主密钥
     *
     * @return true 成功，false 失败
     */
    public boolean loadMainKey(int indexNum, byte[] plainKey, byte[] mb) {
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        if (plainKey == null) {
            //参数错误
            return succBl;
        }

        dealSSC();

        String tlv01 = AFCharUtils.showResult16Str(plainKey);
        String tlv02 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) indexNum));
        tlv01 = packSendTLV("01", tlv01);
        tlv02 = packSendTLV("02", tlv02);

        String dataStr = tlv01 + tlv02;
        byte[] endBytes = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0003', orderSSC, endBytes, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001E', '\u0003');

        return succBl;
    }


    /**
     * 装载工作密钥
     *
     * @return true 成功，false 失败
     */
    public boolean loadWorkKey(int indexNum, byte[] plainKey, byte[] mb) {
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        if (plainKey == null) {
            //参数错误
            return succBl;
        }


        dealSSC();

        String tlv01 = AFCharUtils.showResult16Str(plainKey);
        tlv01 = packSendTLV("01", tlv01);

        String dataStr = tlv01;
        byte[] endBytes = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0004', orderSSC, endBytes, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001E', '\u0004');

        return succBl;
    }

    /**
     * 计算MAC
     *
     * @return 结果map，key "0000" 为状态码
     */
    public Map<String, String> calcMac(int macKeyIndex, byte[] plainKey, boolean isFirst) {
        AFCharUtils.showLogD(TAG, "calcMac...");

        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }
        String tlv01 = "";
        String tlv02 = "";


        tlv01 = AFCharUtils.showResult16Str(plainKey);
        dealSSC();
        tlv01 = packSendTLV("01", tlv01);

        if (isFirst) {
            tlv02 = packSendTLV("02", AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("Z")));
        } else {
            tlv02 = packSendTLV("02", AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("\\")));
        }

        String dataStr = tlv01 + tlv02;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0005', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];

            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                Map<String, String> revMap = list2Map(tlvModules, 2);
                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝

                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 验证MAC
     *
     * @param macKeyIndex 密钥索引
     * @param targetMac   需要验证的MAC值
     * @param isFirst     是否首次发交易
     * @return true 成功，false 失败
     */
    public boolean verifyMac(int macKeyIndex, byte[] targetMac, boolean isFirst) {
        AFCharUtils.showLogD(TAG, "calcMac...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }


        String targetStr = AFCharUtils.showResult16Str(targetMac);

        if (targetStr.length() < 20) {
            //指令非法
            return succBl;
        }

        String lastStr = targetStr.substring(19, 20);
        int intL = Integer.parseInt(lastStr, 16);
        int lastInt = intL & 0x0E;
        lastInt += 1;
        lastStr = Integer.toHexString(lastInt);
        targetStr = targetStr.substring(0, 19) + lastStr + targetStr.substring(20);

        String tlv01 = "";
        String tlv02 = "";

        dealSSC();

        tlv01 = packSendTLV("01", targetStr);

        if (isFirst) {
            tlv02 = packSendTLV("02", AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("Z")));
        } else {
            tlv02 = packSendTLV("02", AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("\\")));

        }

        String dataStr = tlv01 + tlv02;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0005', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001E', '\u0005');
        return succBl;
    }

    /**
     * 读盒子信息
     *
     * @return 结果map，key "0000" 为状态码，"06" 的值已去掉0xFF字符
     */
    public Map<String, String> getDeviceInfo() {
        AFCharUtils.showLogD(TAG, "getDeviceInfo...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        dealSSC();
        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u00F1', '\u0001', orderSSC, null, '\u0003');

        AFCharUtils.showLogD(TAG, "sendMsg::" + AFCharUtils.showResult16Str(sendMsg));

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];

            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                Map<String, String> revMap = list2Map(tlvModules, 1);

                String tg06Str = revMap.get("06");
                int tg06Len = tg06Str.length();
                StringBuffer tg06sb = new StringBuffer();
                for (int i = 0; i < tg06Len; i++) {
                    char ch = tg06Str.charAt(i);
                    boolean ffBl = ch == '\u00FF';
                    if (!ffBl) {
                        tg06sb.append(ch + "");
                    }
                }

                revMap.put("06", tg06sb.toString());

                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝

                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 检测刷卡接口
     *
     * @param deviceType 检测类型
     * @param timeOut    超时时间，等待返回的时间为此值加10
     * @return
     */
    public Map<String, String> startCSwiper(char deviceType, int timeOut) {

        AFCharUtils.showLogD(TAG, "startCSwiper...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        dealSSC();

        String tlv01 = Integer.toString(deviceType);
        int length01 = tlv01.length();
        if (length01 == 1) {
            tlv01 = "0" + tlv01;
        } else if (length01 > 2) {
            tlv01 = tlv01.substring(length01 - 2);
        }
        tlv01 = packSendTLV("01", tlv01);

        String tlv02 = Integer.toHexString(timeOut);
        int length02 = tlv02.length();
        if (length02 == 1) {
            tlv02 = "0" + tlv02;
        } else if (length02 > 2) {
            tlv02 = tlv02.substring(length02 - 2);
        }
        tlv02 = packSendTLV("02", tlv02);

        String dataStr = tlv01 + tlv02;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u00D1', '!', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, timeOut + 10);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '8') {
            //设备返回08
            map.put("0000", "0006");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];

            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");

                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                if (tlvModules == null) {
                    return map;
                } else {
                    Map<String, String> revMap = list2Map(tlvModules, 1);
                    if (revMap == null) {
                        return map;
                    } else {
                        map.putAll(revMap);
                        return map;
                    }
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }
        //接收报文非法
        map.put("0000", "0001");
        return map;
    }


    /**
     * 读取卡号
     *
     * @return
     */
    public Map<String, String> getCardNumber() {
        AFCharUtils.showLogD(TAG, "getCardNumber...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        dealSSC();

        String tlv01 = "06";
        tlv01 = packSendTLV("01", tlv01);


        String dataStr = tlv01;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u00D1', '\"', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                Map<String, String> revMap = list2Map(tlvModules, 2);
                map.putAll(revMap);
                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '6') {
                //不支持的子命令
                map.put("0000", "0003");
                return map;
            } else if (bHigh == '0' && bLow == '9') {
                //返回09时同样按成功解析数据
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                Map<String, String> revMap = list2Map(tlvModules, 2);
                map.putAll(revMap);
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 读取IC卡信息
     *
     * @return
     */
    public Map<String, String> getICCardNum() {
        AFCharUtils.showLogD(TAG, "getICCardNum...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();
        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u005A', orderSSC, null, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));
        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //获取PBOC命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                if (tlvModules == null) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                }
                String revStr = tlvModules.get(0).getValue();

                if (revStr == null || "".equals(revStr)) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                } else {
                    //需要转为字节处理
                    byte[] revBytes = AFCharUtils.hexString2ByteArray(revStr);

                    tlvModules = AFCharUtils.praseTLVStr(revBytes);

                    map.putAll(list2Map(tlvModules, 2));

                    return map;
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '2') {
                //空白卡
                map.put("0000", "0003");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }

    /**
     * 获取PIN
     *
     * @return
     */
    public Map<String, String> getPinBlock(byte[] cardAccountBlock, int userkeyIndex) {
        AFCharUtils.showLogD(TAG, "getPinBlock...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();
        String tlv01 = AFCharUtils.showResult16Str(cardAccountBlock);
        String tlv02 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) userkeyIndex));
        tlv01 = packSendTLV("01", tlv01);
        tlv02 = packSendTLV("02", tlv02);

        String dataStr = tlv01 + tlv02;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001A', '\u0021', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                Map<String, String> revMap = list2Map(tlvModules, 2);
                map.putAll(revMap);
                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 获取PIN指令
     *
     * @param userkeyIndex 密钥索引
     * @param PINType      为1时标志位为1，否则为0
     * @param mode         为2时发送金额，否则发送全0金额
     * @param money        金额
     * @return
     */
    public Map<String, String> getPinBlock(int userkeyIndex, int PINType, int mode, String money) {
        AFCharUtils.showLogD(TAG, "getPinBlock...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();

        boolean pinTypeBl = PINType == 1;
        int flag82 = 0;
        if (mode == 2) {
            flag82 = 0;
        } else {
            flag82 = 1;
        }



        String flag9b = "";
        if (flag82 == 1) {
            flag9b = "000000000000";
        } else {
            //需要处理为12位
            flag9b = AFCharUtils.dealMoneyStr(money);
        }

        String tlv01 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) userkeyIndex));
        String tlv02 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) (pinTypeBl ? 1 : 0)));
        String tlv03 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) flag82));
        String tlv04 = flag9b;
        tlv01 = packSendTLV("01", tlv01);
        tlv02 = packSendTLV("02", tlv02);
        tlv03 = packSendTLV("03", tlv03);
        tlv04 = packSendTLV("04", tlv04);

        String dataStr = tlv01 + tlv02 + tlv03 + tlv04;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u0021', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));
        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);

                Map<String, String> revMap = list2Map(tlvModules, 2);

                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '8') {
                //设备返回08
                map.put("0000", "0006");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 获取金额
     *
     * @return
     */
    public Map<String, String> getMoney(int userkeyIndex) {
        AFCharUtils.showLogD(TAG, "getPinBlock...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();

        String tlv01 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) userkeyIndex));
        tlv01 = packSendTLV("01", tlv01);

        String dataStr = tlv01;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u000B', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));
        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                Map<String, String> revMap = list2Map(tlvModules, 2);

                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '8') {
                //设备返回08
                map.put("0000", "0006");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 获取终端时间
     *
     * @return
     */
    public Map<String, String> getTime() {
        AFCharUtils.showLogD(TAG, "getTime...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();

        byte[] payload = AFCharUtils.hexString2ByteArray("");
        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\u000B', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));
        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                Map<String, String> revMap = list2Map(tlvModules, 2);

                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }
        //其他原因
        map.put("0000", "0001");
        return map;
    }

    /**
     * 设置终端时间
     *
     * @return
     */
    public Map<String, String> setTime(byte[] date) {
        AFCharUtils.showLogD(TAG, "setTime...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        dealSSC();

        String tlv01 = AFCharUtils.showResult16Str(date);
        tlv01 = packSendTLV("01", tlv01);


        byte[] payload = AFCharUtils.hexString2ByteArray(tlv01);
        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001A', '\u0021', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));
        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }
        //其他原因
        map.put("0000", "0001");
        return map;
    }

    /**
     * 发送显示指令
     *
     * @return
     */

    public boolean sendDisplayInfo(Boolean isOnline, int showType, String money, String tradeType) {
        AFCharUtils.showLogD(TAG, "sendDisplayInfo...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        dealSSC();

        String tlv01 = "";
        String tlv02 = "";
                /*
                 * 02:00 脱机   02:01 联机
                 */

        String tlv03 = "";
                /*
                 * 金额分
                 */

        String tlv04 = "";
                /*
                 * 显示信息
                 */
        if (showType == 2) {
            tlv01 = packSendTLV("01", "00");
        } else if (showType == 4) {
            tlv01 = packSendTLV("01", "01");
        }

        if (!isOnline) {
            tlv02 = packSendTLV("02", "00");
        } else {
            tlv02 = packSendTLV("02", "01");
        }

        if (money == null || money.length() <= 0) {
            tlv03 = packSendTLV("03", "");
        } else {
            tlv03 = packSendTLV("03", AFCharUtils.dealMoneyStr(money));
        }
        if (tradeType == null || tradeType.length() <= 0) {
            tlv04 = packSendTLV("04", "");
        } else {
            tlv04 = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray(tradeType));
            tlv04 = packSendTLV("04", tlv04);
        }


        String dataStr = tlv01 + tlv02 + tlv03 + tlv04;
        byte[] payload = AFCharUtils.hexString2ByteArray(dataStr);

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001E', '\t', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = true;

        return succBl;
    }


    /**
     * 获取卡片输入PIN状态
     *
     * @return
     */

    public Map<String, String> getPINInputState() {
        AFCharUtils.showLogD(TAG, "getPINInputState...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        String tlv9A = sdf_Tag_9A.format(new Date());
        String tlv9F21 = sdf_Tag_9F21.format(new Date());
        String tlv9F02 = "000000000000";
        String tlv9F03 = "000000000000";
        String tlv9C = "31";
        String tlvDF7C = "01";
        String tlvDF70 = "00";
        String tlvDF71 = "06";
        String tlvDF72 = "01";
        String tlvDF73 = "00";
        String tlvDF74 = "";
        String tlvDF35 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F24995F34";

        if (tlv9A == null || "".equals(tlv9A)) {
            tlv9A = "";
        } else {
            tlv9A = packSendTLV("9A", tlv9A);
        }

        if (tlv9F21 == null || "".equals(tlv9F21)) {
            tlv9F21 = "";
        } else {
            tlv9F21 = packSendTLV("9F21", tlv9F21);
        }

        if (tlv9F02 == null || "".equals(tlv9F02)) {
            tlv9F02 = "";
        } else {
            tlv9F02 = packSendTLV("9F02", tlv9F02);
        }

        if (tlv9F03 == null || "".equals(tlv9F03)) {
            tlv9F03 = "";
        } else {
            tlv9F03 = packSendTLV("9F03", tlv9F03);
        }

        if (tlv9C == null || "".equals(tlv9C)) {
            tlv9C = "";
        } else {
            tlv9C = packSendTLV("9C", tlv9C);
        }

        if (tlvDF7C == null || "".equals(tlvDF7C)) {
            tlvDF7C = "";
        } else {
            tlvDF7C = packSendTLV("DF7C", tlvDF7C);
        }

        if (tlvDF70 == null || "".equals(tlvDF70)) {
            tlvDF70 = "";
        } else {
            tlvDF70 = packSendTLV("DF70", tlvDF70);
        }

        if (tlvDF71 == null || "".equals(tlvDF71)) {
            tlvDF71 = "";
        } else {
            tlvDF71 = packSendTLV("DF71", tlvDF71);
        }

        if (tlvDF72 == null || "".equals(tlvDF72)) {
            tlvDF72 = "";
        } else {
            tlvDF72 = packSendTLV("DF72", tlvDF72);
        }

        if (tlvDF73 == null || "".equals(tlvDF73)) {
            tlvDF73 = "";
        } else {
            tlvDF73 = packSendTLV("DF73", tlvDF73);
        }

        if (tlvDF74 == null || "".equals(tlvDF74)) {
            tlvDF74 = "";
        } else {
            tlvDF74 = packSendTLV("DF74", tlvDF74);
        }

        if (tlvDF35 == null || "".equals(tlvDF35)) {
            tlvDF35 = "";
        } else {
            tlvDF35 = packSendTLV("DF35", tlvDF35);
        }

        String dataStr = tlv9A + tlv9F21 + tlv9F02 + tlv9F03 + tlv9C + tlvDF7C + tlvDF70 + tlvDF71 + tlvDF72 + tlvDF73 + tlvDF74 + tlvDF35;
        AFCharUtils.showLogD(TAG, "tlvStr::" + dataStr);
        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", dataStr));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0000', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                if (tlvModules == null) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                }
                String revStr = tlvModules.get(0).getValue();

                if (revStr == null || "".equals(revStr)) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                } else {
                    //需要转为字节处理
                    byte[] revBytes = AFCharUtils.hexString2ByteArray(revStr);

                    tlvModules = AFCharUtils.praseTLVStr(revBytes);

                    map.putAll(list2Map(tlvModules, 1));

                    return map;
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '6') {
                //不支持的子命令
                map.put("0000", "0003");
                return map;
            }
        }
        //接收报文非法
        map.put("0000", "0001");
        return map;
    }

    /**
     * PBOC标准流程交易（常规模式交易命令）
     *
     * @param tradeType //4查询状态、
     *                  //2消费、
     *                  //3预授权、
     * @param money     金额
     * @return
     */
    public Map<String, String> dealPBOCStandTrans(int tradeType, String money) {
        AFCharUtils.showLogD(TAG, "dealPBOCStandTrans...tradeType ＝ " + tradeType);
        AFCharUtils.showLogD(TAG, "dealPBOCStandTrans...ver.201604190922");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }

        String moneyStr = "";
        String qtsxwz = "";
        String tlv9A = sdf_Tag_9A.format(new Date());
        String tlv9F21 = sdf_Tag_9F21.format(new Date());
        String tlv9F02 = "";
        String tlv9F03 = "000000000000";
        String tlv9C = "";
        String tlvDF7C = "01";
        String tlvDF70 = "00";
        String tlvDF71 = "06";
        String tlvDF72 = "01";
        String tlvDF73 = "00";
        String tlvDF74 = "";
        String tlvDF35 = "";

        if (tradeType == 4) {
            moneyStr = "000000000000";
            qtsxwz = "31";

            tlvDF35 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F279F74DF75DF789F359F1E849F099F41";
        } else if (tradeType == 2) {
            moneyStr = AFCharUtils.dealMoneyStr(money);
            qtsxwz = "00";

            tlvDF35 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F279F74DF75DF789F359F1E849F099F41";
        } else if (tradeType == 3) {
            moneyStr = AFCharUtils.dealMoneyStr(money);
            qtsxwz = "20";

            tlvDF35 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F34";
        }


        if (tlv9A == null || "".equals(tlv9A)) {
            tlv9A = "";
        } else {
            tlv9A = packSendTLV("9A", tlv9A);
        }

        if (tlv9F21 == null || "".equals(tlv9F21)) {
            tlv9F21 = "";
        } else {
            tlv9F21 = packSendTLV("9F21", tlv9F21);
        }

        if (moneyStr == null || "".equals(moneyStr)) {
            tlv9F02 = "";
        } else {
            tlv9F02 = packSendTLV("9F02", moneyStr);
        }

        if (tlv9F03 == null || "".equals(tlv9F03)) {
            tlv9F03 = "";
        } else {
            tlv9F03 = packSendTLV("9F03", tlv9F03);
        }

        if (qtsxwz == null || "".equals(qtsxwz)) {
            tlv9C = "";
        } else {
            tlv9C = packSendTLV("9C", qtsxwz);
        }

        if (tlvDF7C == null || "".equals(tlvDF7C)) {
            tlvDF7C = "";
        } else {
            tlvDF7C = packSendTLV("DF7C", tlvDF7C);
        }

        if (tlvDF70 == null || "".equals(tlvDF70)) {
            tlvDF70 = "";
        } else {
            tlvDF70 = packSendTLV("DF70", tlvDF70);
        }

        if (tlvDF71 == null || "".equals(tlvDF71)) {
            tlvDF71 = "";
        } else {
            tlvDF71 = packSendTLV("DF71", tlvDF71);
        }

        if (tlvDF72 == null || "".equals(tlvDF72)) {
            tlvDF72 = "";
        } else {
            tlvDF72 = packSendTLV("DF72", tlvDF72);
        }

        if (tlvDF73 == null || "".equals(tlvDF73)) {
            tlvDF73 = "";
        } else {
            tlvDF73 = packSendTLV("DF73", tlvDF73);
        }

        if (tlvDF74 == null || "".equals(tlvDF74)) {
            tlvDF74 = "";
        } else {
            tlvDF74 = packSendTLV("DF74", tlvDF74);
        }

        if (tlvDF35 == null || "".equals(tlvDF35)) {
            tlvDF35 = "";
        } else {
            tlvDF35 = packSendTLV("DF35", tlvDF35);
        }

        String dataStr = tlv9A + tlv9F21 + tlv9F02 + tlv9F03 + tlv9C + tlvDF7C + tlvDF70 + tlvDF71 + tlvDF72 + tlvDF73 + tlvDF74 + tlvDF35;
        AFCharUtils.showLogD(TAG, "tlvStr::" + dataStr);
        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", dataStr));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0005', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                if (tlvModules == null) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                }
                String revStr = tlvModules.get(0).getValue();

                if (revStr == null || "".equals(revStr)) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                } else {
                    //需要转为字节处理
                    byte[] revBytes = AFCharUtils.hexString2ByteArray(revStr);

                    ArrayList<TLVModel> dataModules = AFCharUtils.praseTLVStr(revBytes);

                    Map<String, String> tagMap = list2Map(dataModules, 2);

                    if (tagMap == null) {
                        map.put("0000", "0001");
                        return map;
                    }

                    String tagStr = "";
                    //获取'55'字段stag
                    if (tradeType == 4) {

                        String tlv_82 = "";
                        String tlv_95 = "";
                        String tlv_9A = "";
                        String tlv_9C = "";
                        String tlv_5F2A = "";
                        String fmtF02 = "";
                        String fmtF03 = "";
                        String fmtF10 = "";
                        String fmtF1A = "";
                        String fmtF26 = "";
                        String fmtF27 = "";
                        String fmtF33 = "";
                        String fmtF34 = "";
                        String fmtF36 = "";
                        String fmtF37 = "";
                        String fmtF35 = "";
                        String fmtF1E = "";
                        String fmtF84 = "";
                        String fmtF09 = "";
                        String fmtF41 = "";
                        tlv_82 = tagMap.get("82") == null ? "" : tagMap.get("82");
                        tlv_95 = tagMap.get("95") == null ? "" : tagMap.get("95");
                        tlv_9A = tagMap.get("9A") == null ? "" : tagMap.get("9A");
                        tlv_9C = tagMap.get("9C") == null ? "" : tagMap.get("9C");

                        tlv_5F2A = tagMap.get("5F2A") == null ? "" : tagMap.get("5F2A");
                        fmtF02 = tagMap.get("9F02") == null ? "" : tagMap.get("9F02");
                        fmtF03 = tagMap.get("9F03") == null ? "" : tagMap.get("9F03");
                        fmtF10 = tagMap.get("9F10") == null ? "" : tagMap.get("9F10");
                        fmtF1A = tagMap.get("9F1A") == null ? "" : tagMap.get("9F1A");
                        fmtF26 = tagMap.get("9F26") == null ? "" : tagMap.get("9F26");
                        fmtF27 = tagMap.get("9F27") == null ? "" : tagMap.get("9F27");
                        fmtF33 = tagMap.get("9F33") == null ? "" : tagMap.get("9F33");
                        fmtF34 = tagMap.get("9F34") == null ? "" : tagMap.get("9F34");
                        fmtF36 = tagMap.get("9F36") == null ? "" : tagMap.get("9F36");
                        fmtF37 = tagMap.get("9F37") == null ? "" : tagMap.get("9F37");
                        fmtF35 = tagMap.get("9F35") == null ? "" : tagMap.get("9F35");
                        fmtF1E = tagMap.get("9F1E") == null ? "" : tagMap.get("9F1E");
                        fmtF84 = tagMap.get("84") == null ? "" : tagMap.get("84");
                        fmtF09 = tagMap.get("9F09") == null ? "" : tagMap.get("9F09");
                        fmtF41 = tagMap.get("9F41") == null ? "" : tagMap.get("9F41");

                        tagStr += pack55PartTlv("9F33", fmtF33);
                        tagStr += pack55PartTlv("95", tlv_95);
                        tagStr += pack55PartTlv("9F1A", fmtF1A);
                        tagStr += pack55PartTlv("9A", tlv_9A);
                        tagStr += pack55PartTlv("9F37", fmtF37);
                        tagStr += pack55PartTlv("82", tlv_82);
                        tagStr += pack55PartTlv("9F36", fmtF36);
                        tagStr += pack55PartTlv("9F26", fmtF26);
                        tagStr += pack55PartTlv("9F10", fmtF10);
                        tagStr += pack55PartTlv("9C", tlv_9C);
                        tagStr += pack55PartTlv("9F02", fmtF02);
                        tagStr += pack55PartTlv("5F2A", tlv_5F2A);
                        tagStr += pack55PartTlv("9F03", fmtF03);
                        tagStr += pack55PartTlv("9F34", fmtF34);
                        tagStr += pack55PartTlv("9F27", fmtF27);
                        tagStr += pack55PartTlv("9F35", fmtF35);
                        tagStr += pack55PartTlv("9F1E", fmtF1E);
                        tagStr += pack55PartTlv("84", fmtF84);
                        tagStr += pack55PartTlv("9F09", fmtF09);
                        tagStr += pack55PartTlv("9F41", fmtF41);
                    } else if (tradeType == 2) {

                        String tlv_82 = "";
                        String tlv_95 = "";
                        String tlv_9A = "";
                        String tlv_9C = "";
                        String tlv_5F2A = "";
                        String fmtF02 = "";
                        String fmtF03 = "";
                        String fmtF10 = "";
                        String fmtF1A = "";
                        String fmtF26 = "";
                        String fmtF27 = "";
                        String fmtF33 = "";
                        String fmtF34 = "";
                        String fmtF36 = "";
                        String fmtF37 = "";
                        String fmtF35 = "";
                        String fmtF1E = "";
                        String fmtF84 = "";
                        String fmtF09 = "";
                        String fmtF41 = "";
                        tlv_82 = tagMap.get("82") == null ? "" : tagMap.get("82");
                        tlv_95 = tagMap.get("95") == null ? "" : tagMap.get("95");
                        tlv_9A = tagMap.get("9A") == null ? "" : tagMap.get("9A");
                        tlv_9C = tagMap.get("9C") == null ? "" : tagMap.get("9C");
                        tlv_5F2A = tagMap.get("5F2A") == null ? "" : tagMap.get("5F2A");
                        fmtF02 = tagMap.get("9F02") == null ? "" : tagMap.get("9F02");
                        fmtF03 = tagMap.get("9F03") == null ? "" : tagMap.get("9F03");
                        fmtF10 = tagMap.get("9F10") == null ? "" : tagMap.get("9F10");
                        fmtF1A = tagMap.get("9F1A") == null ? "" : tagMap.get("9F1A");
                        fmtF26 = tagMap.get("9F26") == null ? "" : tagMap.get("9F26");
                        fmtF27 = tagMap.get("9F27") == null ? "" : tagMap.get("9F27");
                        fmtF33 = tagMap.get("9F33") == null ? "" : tagMap.get("9F33");
                        fmtF34 = tagMap.get("9F34") == null ? "" : tagMap.get("9F34");
                        fmtF36 = tagMap.get("9F36") == null ? "" : tagMap.get("9F36");
                        fmtF37 = tagMap.get("9F37") == null ? "" : tagMap.get("9F37");
                        fmtF35 = tagMap.get("9F35") == null ? "" : tagMap.get("9F35");
                        fmtF1E = tagMap.get("9F1E") == null ? "" : tagMap.get("9F1E");
                        fmtF84 = tagMap.get("84") == null ? "" : tagMap.get("84");
                        fmtF09 = tagMap.get("9F09") == null ? "" : tagMap.get("9F09");
                        fmtF41 = tagMap.get("9F41") == null ? "" : tagMap.get("9F41");

                        tagStr += pack55PartTlv("9F33", fmtF33);
                        tagStr += pack55PartTlv("95", tlv_95);
                        tagStr += pack55PartTlv("9F1A", fmtF1A);
                        tagStr += pack55PartTlv("9A", tlv_9A);
                        tagStr += pack55PartTlv("9F37", fmtF37);
                        tagStr += pack55PartTlv("82", tlv_82);
                        tagStr += pack55PartTlv("9F36", fmtF36);
                        tagStr += pack55PartTlv("9F26", fmtF26);
                        tagStr += pack55PartTlv("9F10", fmtF10);
                        tagStr += pack55PartTlv("9C", tlv_9C);
                        tagStr += pack55PartTlv("9F02", fmtF02);
                        tagStr += pack55PartTlv("5F2A", tlv_5F2A);
                        tagStr += pack55PartTlv("9F03", fmtF03);
                        tagStr += pack55PartTlv("9F34", fmtF34);
                        tagStr += pack55PartTlv("9F27", fmtF27);
                        tagStr += pack55PartTlv("9F35", fmtF35);
                        tagStr += pack55PartTlv("9F1E", fmtF1E);
                        tagStr += pack55PartTlv("84", fmtF84);
                        tagStr += pack55PartTlv("9F09", fmtF09);
                        tagStr += pack55PartTlv("9F41", fmtF41);

                    } else if (tradeType == 3) {

                        String fmtF33 = "";
                        String tlv_95 = "";
                        String fmtF1A = "";
                        String tlv_9A = "";
                        String fmtF37 = "";
                        String tlv_82 = "";
                        String fmtF36 = "";
                        String fmtF26 = "";
                        String fmtF10 = "";
                        String tlv_9C = "";
                        String fmtF02 = "";
                        String tlv_5F2A = "";
                        String fmtF03 = "";
                        String fmtF34 = "";
                        String fmtF27 = "";
                        String fmtF84 = "";
                        String fmtF74 = "";


                        fmtF33 = tagMap.get("9F33") == null ? "" : tagMap.get("9F33");
                        tlv_95 = tagMap.get("95") == null ? "" : tagMap.get("95");
                        fmtF1A = tagMap.get("9F1A") == null ? "" : tagMap.get("9F1A");
                        tlv_9A = tagMap.get("9A") == null ? "" : tagMap.get("9A");
                        fmtF37 = tagMap.get("9F37") == null ? "" : tagMap.get("9F37");
                        tlv_82 = tagMap.get("82") == null ? "" : tagMap.get("82");
                        fmtF36 = tagMap.get("9F36") == null ? "" : tagMap.get("9F36");

                        fmtF26 = tagMap.get("9F26") == null ? "" : tagMap.get("9F26");
                        fmtF10 = tagMap.get("9F10") == null ? "" : tagMap.get("9F10");
                        tlv_9C = tagMap.get("9C") == null ? "" : tagMap.get("9C");
                        fmtF02 = tagMap.get("9F02") == null ? "" : tagMap.get("9F02");
                        tlv_5F2A = tagMap.get("5F2A") == null ? "" : tagMap.get("5F2A");
                        fmtF03 = tagMap.get("9F03") == null ? "" : tagMap.get("9F03");
                        fmtF34 = tagMap.get("9F34") == null ? "" : tagMap.get("9F34");

                        fmtF27 = tagMap.get("9F27") == null ? "" : tagMap.get("9F27");
                        fmtF84 = tagMap.get("84") == null ? "" : tagMap.get("84");
                        fmtF74 = tagMap.get("9F74") == null ? "" : tagMap.get("9F74");


                        tagStr += pack55PartTlv("9F33", fmtF33);
                        tagStr += pack55PartTlv("95", tlv_95);
                        tagStr += pack55PartTlv("9F1A", fmtF1A);
                        tagStr += pack55PartTlv("9A", tlv_9A);
                        tagStr += pack55PartTlv("9F37", fmtF37);
                        tagStr += pack55PartTlv("82", tlv_82);
                        tagStr += pack55PartTlv("9F36", fmtF36);
                        tagStr += pack55PartTlv("9F26", fmtF26);
                        tagStr += pack55PartTlv("9F10", fmtF10);
                        tagStr += pack55PartTlv("9C", tlv_9C);
                        tagStr += pack55PartTlv("9F02", fmtF02);
                        tagStr += pack55PartTlv("5F2A", tlv_5F2A);
                        tagStr += pack55PartTlv("9F03", fmtF03);
                        tagStr += pack55PartTlv("9F34", fmtF34);
                        tagStr += pack55PartTlv("9F27", fmtF27);
                        tagStr += pack55PartTlv("84", fmtF84);
                        tagStr += pack55PartTlv("9F74", fmtF74);
                    }

                    tagMap.put("55", tagStr);
                    tagMap.put("random", tlvModules.get(1).getValue());
                    String t1FStr = tlvModules.get(2).getValue();
                    byte[] t1FBytes = AFCharUtils.hexString2ByteArray(t1FStr);
                    ArrayList<TLVModel> t1FTLVModules = AFCharUtils.praseTLVStr(t1FBytes);
                    tagMap.put("tradeResult", t1FTLVModules.get(0).getValue());

                    //cardSN
                    tagMap.put("cardSN", tlvModules.get(3).getValue());
                    //expiredDate
                    tagMap.put("expiredDate", tlvModules.get(4).getValue());
                    //twoMTEncData
                    tagMap.put("twoMTEncData", tlvModules.get(5).getValue());
                    //cardNumber
                    tagMap.put("cardNumber", tlvModules.get(6).getValue());


                    map.putAll(tagMap);
                    return map;
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            } else if (bHigh == '0' && bLow == '2' || bHigh == '0' && bLow == '6') {
                //不支持的子命令或空白卡
                map.put("0000", "0003");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }

    private String pack55PartTlv(String tag, String value) {
        int vLen = value.length() / 2;
        value = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) vLen)) + value;
        return tag + value;
    }


    /**
     * PBOC标准流程交易第二步
     *
     * @param cardNumber 以8A标签发送的数据
     * @param track2     TLV数据，其中71、72、91标签的值会被发送
     * @return
     */
    public Map<String, String> dealPBOCStandTrans_Two(byte[] cardNumber, byte[] track2) {
        AFCharUtils.showLogD(TAG, "dealPBOCStandTrans_Two...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        if (cardNumber == null && track2 == null) {
            //发送空数据
            sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0006', orderSSC, null, '\u0003');

        } else {
            String tlv8A = "";
            String tlv89 = "";
            String tlv71 = "";
            String tlv72 = "";
            String tlv91 = "";

            tlv8A = AFCharUtils.showResult16Str(cardNumber);

            if (track2 != null) {
                Map<String, String> map72 = list2Map(AFCharUtils.praseTLVStr(track2), 2);
                String _71Str = map72.get("71");
                if (_71Str != null && !"".equals(_71Str)) {
                    tlv71 = _71Str;
                }
                String _72Str = map72.get("72");
                if (_72Str != null && !"".equals(_72Str)) {
                    tlv72 = _72Str;
                }
                String _91Str = map72.get("91");
                if (_91Str != null && !"".equals(_91Str)) {
                    tlv91 = _91Str;
                }
            }
            if (tlv8A == null || "".equals(tlv8A)) {
                tlv8A = "";
            } else {
                tlv8A = packSendTLV("8A", tlv8A);
            }

            if (tlv89 == null || "".equals(tlv89)) {
                tlv89 = "";
            } else {
                tlv89 = packSendTLV("89", tlv89);
            }

            if (tlv71 == null || "".equals(tlv71)) {
                tlv71 = "";
            } else {
                tlv71 = packSendTLV("71", tlv71);
            }

            if (tlv72 == null || "".equals(tlv72)) {
                tlv72 = "";
            } else {
                tlv72 = packSendTLV("72", tlv72);
            }

            if (tlv91 == null || "".equals(tlv91)) {
                tlv91 = "";
            } else {
                tlv91 = packSendTLV("91", tlv91);
            }

            String tlvStr = tlv8A + tlv89 + tlv71 + tlv72 + tlv91;
            AFCharUtils.showLogD(TAG, "tlvStr::" + tlvStr);
            byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", tlvStr));

            sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0006', orderSSC, payload, '\u0003');
        }

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                if (tlvModules == null) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                }
                String revStr = tlvModules.get(0).getValue();

                if (revStr == null || "".equals(revStr)) {
                    //执行错误
                    map.put("0000", "0001");
                    return map;
                } else {
                    //需要转为字节处理
                    byte[] revBytes = AFCharUtils.hexString2ByteArray(revStr);

                    tlvModules = AFCharUtils.praseTLVStr(revBytes);

                    Map<String, String> tagMap = list2Map(tlvModules, 1);

                    map.putAll(tagMap);
                    return map;
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;

    }

    /**
     * 结束标准流程交易
     */
    public Map<String, String> pbocTransEnd(int endState) {
        AFCharUtils.showLogD(TAG, "pbocTransEnd...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        String tlv01 = Integer.toHexString(endState);
        if (tlv01.length() == 1) {
            tlv01 = "0" + tlv01;
        }

        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", tlv01));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0007', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");
                byte[] tlvBytes = new byte[receiveRes.length - 6];
                System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                Map<String, String> revMap = list2Map(tlvModules, 1);

                map.putAll(revMap);

                return map;
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }


    /**
     * 冲正
     */
    public Map<String, String> dealReversalTrans(int reverseState) {
        AFCharUtils.showLogD(TAG, "reversalTrans...");
        Map<String, String> map = new HashMap<>();
        if (!isConnected) {
            map.put("0000", "0004");
            return map;
        }


        String tlv01 = Integer.toHexString(reverseState);
        if (tlv01.length() == 1) {
            tlv01 = "0" + tlv01;
        }

        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", tlv01));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\t', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        if (receiveRes == null) {
            //接收报文非法
            map.put("0000", "0001");
            return map;
        }


        if (receiveRes.length == 2 && receiveRes[0] == '0' && receiveRes[1] == '7') {
            //返回拒绝
            map.put("0000", "0002");
            return map;
        } else if (receiveRes.length > 5) {
            byte bHigh = receiveRes[4];
            byte bLow = receiveRes[5];
            if (bHigh == '0' && bLow == '0') {
                //命令成功
                map.put("0000", "0000");

                if (reverseState == 0) {
                    return map;
                } else {
                    byte[] tlvBytes = new byte[receiveRes.length - 6];
                    System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
                    ArrayList<TLVModel> tlvModules = AFCharUtils.praseTLVStr(tlvBytes);
                    if (tlvModules == null) {
                        //执行错误
                        map.put("0000", "0001");
                        return map;
                    }
                    String revStr = tlvModules.get(0).getValue();

                    if (revStr == null || "".equals(revStr)) {
                        //执行错误
                        map.put("0000", "0001");
                        return map;
                    } else {
                        //需要转为字节处理
                        byte[] revBytes = AFCharUtils.hexString2ByteArray(revStr);

                        tlvModules = AFCharUtils.praseTLVStr(revBytes);

                        Map<String, String> tagMap = list2Map(tlvModules, 1);

                        map.putAll(tagMap);

                        return map;
                    }
                }
            } else if (bHigh == '0' && bLow == '7') {
                //命令被拒绝
                map.put("0000", "0002");
                return map;
            }
        }

        //其他原因
        map.put("0000", "0001");
        return map;
    }

    /**
     * 设置TAC信息
     */
    public boolean setTACInfo(String[] tgValList) {
        AFCharUtils.showLogD(TAG, "setTACInfo...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        if (tgValList.length != 5) {
            return succBl;
        }


        String u9F06 = tgValList[0];
        String u9F09 = tgValList[1];
        String uDF11 = tgValList[2];
        String uDF12 = tgValList[3];
        String uDF13 = tgValList[4];

        String tlv9F06 = "";
        String tlv9F09 = "";
        String tlvDF11 = "";
        String tlvDF12 = "";
        String tlvDF13 = "";

        if (u9F06 == null || "".equals(u9F06)) {
            tlv9F06 = "";
        } else {
            tlv9F06 = packSendTLV("9F06", u9F06);
        }

        if (u9F09 == null || "".equals(u9F09)) {
            tlv9F09 = "";
        } else {
            tlv9F09 = packSendTLV("9F09", u9F09);
        }

        if (uDF11 == null || "".equals(uDF11)) {
            tlvDF11 = "";
        } else {
            tlvDF11 = packSendTLV("DF11", uDF11);
        }

        if (uDF12 == null || "".equals(uDF12)) {
            tlvDF12 = "";
        } else {
            tlvDF12 = packSendTLV("DF12", uDF12);
        }

        if (uDF13 == null || "".equals(uDF13)) {
            tlvDF13 = "";
        } else {
            tlvDF13 = packSendTLV("DF13", uDF13);
        }

        String tlvStr = tlv9F06 + tlv9F09 + tlvDF11 + tlvDF12 + tlvDF13;
        AFCharUtils.showLogD(TAG, "tlvStr::" + tlvStr);
        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", tlvStr));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0010', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001C', '\u0010');

        return succBl;

    }

    /**
     * 设置交易信息
     */
    public boolean setTradeInfo(String[] tgValList) {
        AFCharUtils.showLogD(TAG, "setTradeInfo...");
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        if (tgValList.length != 3) {
            return succBl;
        }

        String u9F1A = tgValList[0];
        String u5F2A = tgValList[1];
        String u9F1E = tgValList[2];

        String tlv9F1A = "";
        String tlv5F2A = "";
        String tlv9F1E = "";

        if (u9F1A == null || "".equals(u9F1A)) {
            tlv9F1A = "";
        } else {
            tlv9F1A = packSendTLV("9F1A", u9F1A);
        }

        if (u5F2A == null || "".equals(u5F2A)) {
            tlv5F2A = "";
        } else {
            tlv5F2A = packSendTLV("5F2A", u5F2A);
        }

        if (u9F1E == null || "".equals(u9F1E)) {
            tlv9F1E = "";
        } else {
            tlv9F1E = packSendTLV("9F1E", u9F1E);
        }

        String tlvStr = tlv9F1A + tlv5F2A + tlv9F1E;
        AFCharUtils.showLogD(TAG, "tlvStr::" + tlvStr);
        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", tlvStr));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001C', '\u0012', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 0);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001C', '\u0012');

        return succBl;

    }


    /**
     * 刷卡时取消交易
     *
     * @return
     */
    public boolean cancleTrans() {
        boolean succBl = false;
        if (!isConnected) {
            return succBl;
        }

        dealSSC();

        byte[] payload = AFCharUtils.hexString2ByteArray("00");

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001D', '\b', orderSSC, payload, '\u0003');

        byte[] receiveRes = sendOrder(sendMsg, 5);

        AFCharUtils.showLogD(TAG, "receiveRes::" + AFCharUtils.showResult16Str(receiveRes));

        succBl = praseRes2Bool(receiveRes, '\u001D', '\b');

        return succBl;
    }

    public boolean cancleTrans_onlySend() {
        boolean succBl = false;
        if (isConnected) {
            dealSSC();
            byte[] endBytes = AFCharUtils.hexString2ByteArray("00");
            sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u001D', '\b', orderSSC, endBytes, '\u0003');
            int sendCount = sendOrder_onlySend(sendMsg, 0);
            AFCharUtils.showLogD(TAG, "cancleTrans_onlySend::sendCount::" + sendCount);
            if (sendCount > 0) {
                succBl = true;
            }
        }
        return succBl;
    }

    /**
     * 修改蓝牙名称
     *
     * @param st
     * @return
     */
    public boolean modifyBTName(String st) {
        boolean succBl = false;

        if (!isConnected) {
            return succBl;
        }
        if (st == null) {
            return succBl;
        }

        dealSSC();

        byte[] payload = AFCharUtils.hexString2ByteArray(packSendTLV("01", AFCharUtils.showResult16Str(st.getBytes())));

        sendMsg = AFPackageOrder.getLRCSendOrder('A', 'F', '/', '\u00F1', '\u0002', orderSSC, payload, '\u0003');


        sendOrder(sendMsg, 0);


        succBl = true;
        return succBl;
    }


    /**
     * 断开设备连接
     *
     * @return
     */
    public boolean disconnectDevice() {
        boolean isSuccess = true;
        if (isConnected) {
            if (!isBLE) {
                isSuccess = connectDevice.disconnectDevice();
            } else {
                if (conDevice != null) {
                    bleConDevice.disConnect(conDevice.getAddress());
                }
            }
        }
        return isSuccess;
    }

    private boolean disconnectNoneNameDevice() {
        boolean isSuccess = true;
        if (isConnected) {
            if (!isBLE) {
                isSuccess = connectDevice.disconnectDevice();
            } else {
                if (conDevice != null) {
                    bleConDevice.disConnect(conDevice.getAddress());
                }
            }
        }
        return isSuccess;
    }

    /**
     * 判断是否连接
     *
     * @return
     */
    public boolean isConnected() {
        return isConnected;
    }


    /**
     * 设置扫描时使用的UUID过滤列表
     *
     * @param uuids
     */
    public void setUUIDFilterList(String... uuids) {
        uuidList = new ArrayList<>();
        for (String mUuid : uuids) {
            uuidList.add(mUuid);
        }
    }

    /**
     * 判断地址是否在列表存在
     *
     * @param address
     * @return
     */
    final boolean ifAddressExist(String address) {
        boolean isExist = false;
        for (AfBleDevice mDevice : devices) {
            if (address.equalsIgnoreCase(mDevice.getAddress())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private void regisitBluetoothReceiver() {
        AFCharUtils.showLogD(TAG, "regisitBluetoothReceiver...");

        isRegist = true;

        IntentFilter filter = new IntentFilter();
        // 发现设备
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // 配对状态改变
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // 可发现性改变
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        // 适配器状态改变
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 接收到配对请求
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // 成功断开连接
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        //开始发现
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        //发现完成
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);


        //注册广播
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * 解除蓝牙广播监听
     */
    private void unRegistReceive() {
        AFCharUtils.showLogD(TAG, "unRegistReceive...isRegist::" + isRegist);
        if (isRegist) {
            mContext.unregisterReceiver(mReceiver);
        }
        isRegist = false;
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        AFCharUtils.showLogD(TAG, "blueManager is onDestroy...");
        //解除蓝牙广播监听
        unRegistReceive();

        if (isScanning) {
            stopDiscovery();
        } else if (isConnected) {
            disconnectDevice();
        }

        blueManager = null;
    }


    /**
     * 广播接收
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AFCharUtils.showLogD("aa", "ACTION::" + action);
            // 查找到新设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = mDevice.getAddress();

                // 获取设备名称及Mac地址
                String name = mDevice.getName();
                if (name == null) {
                    return; // ignor null name device
                }
                int rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                AFCharUtils.showLogD("BTDEVICE", "name " + name);
                // 过滤重复地址及不匹配名称的设备
                if (!ifAddressExist(address) && isMatchFilter(name)) {
                    AfBleDevice btDevice = new AfBleDevice(name, address, null, false);
                    btDevice.setRssi(rssi);
                    devices.add(btDevice);
                    blueStateListener.scanDevice(1, btDevice);
                }

            }
            // 状态改变的广播
            else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice mDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 获取设备名称及Mac地址
                String name = mDevice.getName();
                if (name == null) {
                    name = "NoneName";
                }
                String address = mDevice.getAddress();
                int rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);

                switch (mDevice.getBondState()) {
                case BluetoothDevice.BOND_BONDING:
                    // "正在配对......"
                    break;
                case BluetoothDevice.BOND_BONDED:
                    // "完成配对"
                    break;
                case BluetoothDevice.BOND_NONE:
                    // "取消配对"
                    break;
                default:
                    break;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //停止扫描，此处空出给开发者处理即可
                stopDiscovery();

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            }
        }

    };

    /**
     * 处理SSC每条指令加2
     */
    private void dealSSC() {
        if (orderSSC >= 0xFE) {
            orderSSC = 0x01;
        } else {
            orderSSC += 2;
        }
    }

    /**
     * 处理发指令
     *
     * @param sendBytes
     * @return
     */
    private byte[] sendOrder(byte[] sendBytes, int overTime) {
        if (overTime <= 0) {
            overTime = 30;
        }
        if (sendBytes != null) {
            AFCharUtils.showLogD(TAG, "sendBytes::" + AFCharUtils.showResult16Str(sendBytes));
        } else {
            AFCharUtils.showLogE(TAG, "sendBytes is null...");
        }


        byte[] revBytes = null;
        if (!isBLE) {
            revBytes = connectDevice.sendData(sendBytes, overTime);
        } else {
            revBytes = bleConDevice.sendData(sendBytes, overTime);
        }

        byte[] returnBytes = null;
        if (revBytes == null) {
            //失败
        } else if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
            //拒绝，原样返回
            returnBytes = revBytes;
        } else {
            AFCharUtils.showLogD(TAG, "revBytes::" + AFCharUtils.showResult16Str(revBytes));
            returnBytes = verifyReVBytes(revBytes);
            AFCharUtils.showLogD(TAG, "verifyReVBytes>>>revBytes::" + AFCharUtils.showResult16Str(returnBytes));
        }
        return returnBytes;
    }

    private int sendOrder_onlySend(byte[] sendBytes, int overTime) {
        if (overTime <= 0) {
            overTime = 30;
        }
        if (sendBytes != null) {
            AFCharUtils.showLogD(TAG, "sendOrder_onlySend::endBytes::" + AFCharUtils.showResult16Str(sendBytes));
        } else {
            AFCharUtils.showLogE(TAG, "sendBytes is null...");
        }


        int sendCount = connectDevice.sendData_onlySend(sendBytes, overTime);
        return sendCount;
    }

    private byte[] verifyReVBytes(byte[] revBytes) {
        byte[] returnBytes = null;
        if (revBytes == null || revBytes.length < 4) {
            //失败
        } else {
            byte lenH = revBytes[2];
            byte lenL = revBytes[3];
            AFCharUtils.showLogD(TAG, "lenH::" + (int) AFCharUtils.byte2char(lenH) + ">>>lenL::" + (int) AFCharUtils.byte2char(lenL));
            int dataLen = (AFCharUtils.byte2char(lenH) << 8) + AFCharUtils.byte2char(lenL);
            AFCharUtils.showLogD(TAG, "dataLen::" + dataLen);
            if (dataLen + 6 > revBytes.length) {
                AFCharUtils.showLogD(TAG, "dataLen exceeds received length::" + revBytes.length);
                return null;
            }
            byte[] verifyBytes = new byte[dataLen + 4];
            System.arraycopy(revBytes, 2, verifyBytes, 0, verifyBytes.length);

            if (!AFCharUtils.checkOutStr_XOR(new String(AFCharUtils.ByteToCharArray(verifyBytes)))) {
                AFCharUtils.showLogD(TAG, "LRC 校验失败...");
            } else {
                returnBytes = new byte[dataLen];
                System.arraycopy(revBytes, 4, returnBytes, 0, returnBytes.length);
            }
        }
        return returnBytes;
    }


    /**
     * 连接状态消息处理
     */
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {


            switch (msg.what) {
            case BluetoothDefine.MSG_STATE_CHANGE:
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                if (null != resultMap) {
                    String resultKey = resultMap.get("result_key");
                    String result = resultMap.get("result_value");
                    String device = resultMap.get("device");

                    if (BluetoothDefine.BLEReceiveCode.DISCONDEVICE.get("result_value").equals(result)) {
                        //连接设备不存在
                        isConnected = false;
                    } else if (BluetoothDefine.BLEReceiveCode.DEVICENOCONNECT.get("result_value").equals(result)) {
                        //连接设备不成功或已断开
                        isConnected = false;
                    } else if (BluetoothDefine.BLEReceiveCode.CONDEVICESUCCESS.get("result_value").equals(result)) {
                        //连接设备成功
                        isConnected = true;
                    } else if (BluetoothDefine.BLEReceiveCode.CONCANCEL.get("result_value").equals(result)) {
                        //连接取消
                        isConnected = false;
                    } else if (BluetoothDefine.BLEReceiveCode.DISCONDEVICESUCCESS.get("result_value").equals(result)) {
                        //设备断开连接成功
                        isConnected = false;
                    }

                    String deviceName = resultMap.get("deviceName");
                    if (deviceName == null) {
                        deviceName = "NoneName";
                    }

                    blueStateListener.sendBLEState(resultKey, result, device, deviceName);
                }
                break;
            case BluetoothDefine.MSG_WRITE_SUCCESS:
                Map<String, String> successMap = (Map<String, String>) msg.obj;
                blueStateListener.sendBLEState("result_key", successMap.get("result_value"), "NoneName", "NoneAddress");
                break;

            }
        }
    };

    DcBleListener blelis = new DcBleListener() {
        public void scanDevice(int statusCode, AfBleDevice dcDevice) {
            //低功耗模式，过滤掉一些设备
            if (dcDevice.getAddress() == null || dcDevice.getAddress().equalsIgnoreCase("null")) {
                return;
            }

            //过滤重复地址的设备
            if (!ifAddressExist(dcDevice.getAddress())) {
                dcDevice.setRssi(0);
                devices.add(dcDevice);
                blueStateListener.scanDevice(statusCode, dcDevice);
            }
        }

        public void btDeviceState(int statusCode, String deviceId) {
            if (statusCode == BluetoothDefine.CONDEVICESUCCESS) {
                isConnected = true;
                conDevice = bleConDevice.getConnectedDevice();
            } else if (statusCode == BluetoothDefine.DISCONDEVICESUCCESS) {
                //断开设备连接
                isConnected = false;
                conDevice = null;
            }
            blueStateListener.sendBLEState("result_key", BluetoothDefine.BLEReceiveCode.get(statusCode).get(BluetoothDefine.MESSAGE_KEY), deviceId, "NoneName");
        }

        public void sendData(int status, String value) {
            if (value != null && value.length() > 0) {
                blueStateListener.sendBLEState("result_key", value, "NoneName", "NoneAddress");
            } else {
                blueStateListener.sendBLEState("result_key", BluetoothDefine.BLEReceiveCode.get(BluetoothDefine.GETPOSVERFAIL).get(BluetoothDefine.MESSAGE_KEY), "NoneName", "NoneAddress");
            }
        }
    };


    /**
     * 获取连接设备，若不存在，则值为null
     *
     * @return
     */
    public AfBleDevice getConnectedDevice() {
        if (isConnected) {
            return conDevice;
        } else {
            return null;
        }
    }

    /**
     * 获取发现设备列表
     *
     * @return
     */
    public List<AfBleDevice> getDeviceList() {
        return devices;
    }

    /**
     * 设置名字过滤
     *
     * @param nameFilter
     */
    public void setNameFilter(List<String> nameFilter) {
        this.m_btNameFilter = nameFilter;
    }


    /**
     * 封装需要发送的数据为Tlv格式的方法
     *
     * @param seqno
     * @param field
     * @return
     */
    private String packSendTLV(String seqno, String field) {
        int fieldLength = field.length();

        if (fieldLength <= 254) {
            //L占1个字节
            int intLen = fieldLength / 2;
            String StringLen = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) intLen));
            seqno = seqno + StringLen + field;
        } else if (256 <= fieldLength && fieldLength <= 510) {
            //L占2个字节
            int intLen = fieldLength / 2;
            String StringLen = "81" + AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) intLen));
            seqno = seqno + StringLen + field;
        } else {
            //L占3个字节
            int byteLen = fieldLength / 2;
            int lHi = byteLen >> 8;
            int lLo = byteLen - (lHi << 8);
            String StringLen = "82" + AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) lHi)) + AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + (char) lLo));
            seqno = seqno + StringLen + field;
        }

        return seqno;
    }

    /**
     * 解析返回结果是否成功
     *
     * @param revBytes
     * @param orA
     * @param orB
     * @return
     */
    private boolean praseRes2Bool(byte[] revBytes, char orA, char orB) {
        boolean result = true;
        if (revBytes == null || revBytes.length < 6) {
            result = false;
        } else {
            byte revA = revBytes[1];
            byte revB = revBytes[2];

            AFCharUtils.showLogD(TAG, "id::" + AFCharUtils.showResult16Str(new byte[]{revA, revB}));
            boolean bl = (AFCharUtils.byte2char(revA) == orA) && (AFCharUtils.byte2char(revB) == orB);
            if (!bl) {
                result = false;
            } else {

                byte sHi = revBytes[4];
                byte sLo = revBytes[5];
                //返回状态码
                AFCharUtils.showLogD(TAG, "id::" + AFCharUtils.showResult16Str(new byte[]{sHi, sLo}));
                bl = (AFCharUtils.byte2char(sHi) == '0') && (AFCharUtils.byte2char(sLo) == '0');

                if (!bl) {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * 解析TLV返回字节数组为map
     *
     * @param tlvModules
     * @param transform  0: 以String()方式转换V数据
     *                   1: 以ByteToCharArray()方式转换V数据
     *                   其他: 直接使用V数据
     * @return
     */
    private Map<String, String> list2Map(ArrayList<TLVModel> tlvModules, int transform) {
        if (tlvModules == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();

        int listLen = tlvModules.size();

        for (int i = 0; i < listLen; i++) {
            TLVModel tlvMsg = tlvModules.get(i);

            int _tlvLen = tlvMsg.getTLen();
            char _thChar = tlvMsg.getTag();
            char _tlChar = tlvMsg.getTag2();
            int _tLenth = tlvMsg.getLen();
            String _resVal = "";
            if (transform == 0) {
                _resVal = new String(AFCharUtils.hexString2ByteArray(tlvMsg.getValue()));
            } else if (transform == 1) {
                _resVal = new String(AFCharUtils.ByteToCharArray(AFCharUtils.hexString2ByteArray(tlvMsg.getValue())));
            } else {
                _resVal = tlvMsg.getValue();
            }

            AFCharUtils.showLogD(TAG, "tLen::" + _tlvLen + ">>>T::" + Integer.toHexString(_thChar) + ">>>T2::" + Integer.toHexString(_tlChar) + ">>>L::" + _tLenth + ">>>V::" + _resVal);

            String _ts = "";
            //根据不同的TLen长度存储5F10这种结构
            if (_tlvLen == 1) {
                _ts = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + _thChar));
                map.put(_ts, _resVal);
            } else if (_tlvLen == 2) {
                _ts = AFCharUtils.showResult16Str(AFCharUtils.StringToByteArray("" + _thChar + _tlChar));
                map.put(_ts, _resVal);
            }
        }

        return map;
    }

    /**
     * 匹配筛选名称
     *
     * @param name
     * @return
     */
    final boolean isMatchFilter(String name) {
        boolean isMatch = true;
        if (m_btNameFilter != null) {
            isMatch = false;
            for (int i = 0; i < m_btNameFilter.size(); i++) {
                if (name.indexOf(m_btNameFilter.get(i)) != -1) {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }
}
