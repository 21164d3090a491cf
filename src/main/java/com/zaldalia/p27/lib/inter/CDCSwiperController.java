/*
 * Wraps a BlueManager to drive a Bluetooth card reader: scanning, connecting, reading a swiped or
 * inserted card, and key, MAC and PIN operations, with results reported through a
 * DCSwiperControllerListener. Device events from BlueManager arrive in a BlueStateListener, which
 * turns them into numbered messages on mHandler, and the handler calls the listener methods. A
 * card read starts in startSwiper on a worker thread, and its result reaches dealOpenDevice as
 * message 1014; that method posts 1021 for a magnetic-stripe card or 1025 for an IC card, and each
 * of those runs another worker whose result comes back as 1022 or 1026 for decoding. Workers hand
 * their results over through the shared resMap field, and isTransfering marks a running device
 * exchange so that other operations are refused with DCSWIPER_ERROR_TRANSMITING. The card type
 * saved after a read decides which key encryptPin uses.
 */
package com.zaldalia.p27.lib.inter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.model.BlueManager;
import com.zaldalia.p27.lib.util.DCCharUtils;
import com.zaldalia.p27.lib.util.DCPackageOrder;
import com.zaldalia.p27.lib.util.DcConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 蓝牙刷卡器操作主类
 * 
 *
 */
public class CDCSwiperController {

    /**
     * 日志TAG
     */
    private static final String TAG = "CDCSwiperController";
    
    /**
     * 蓝牙读取返回值 表示成功
     */
    public static final int DCSWIPER_ERROR_OK = 0x0000;
    
    /**
     * 操作失败  如读取出现异常
     */
    public static final int DCSWIPER_ERROR_FAILED = 0x10001;
    
    /**
     * 关键字 读取卡号返回结果 "CARDNUMBER"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_CARDNUMBER = "CARDNUMBER";
    
    /**
     * 关键字 读取1磁道信息返回结果"TRACK1"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK1 = "TRACK1";
    
    /**
     * 关键字 读取2磁道信息返回结果"TRACK2"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2 = "TRACK2";
    
    /**
     * 关键字 读取3磁道信息返回结果"TRACK3"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3 = "TRACK3";
    
    /**
     * 关键字 设备序列号返回参数"DEVICESN"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_DEVICESN = "DEVICESN";
    
    /**
     * 关键字 设备初始化类型返回参数"INIT"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_INIT = "INIT";

    /**
     * 关键字 PSAM终端号"PSAM"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_PSAM = "PSAM";

    /**
     * 关键字 加密后的2磁道信息"ENCTRACK"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_ENCTRACK = "ENCTRACK";


    /**
     * 关键字 1磁道信息长度返回参数"TRACK1LENGTH"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK1LENGTH = "TRACK1LENGTH";
    
    /**
     * 关键字 2磁道信息长度返回参数"TRACK2LENGTH"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH = "TRACK2LENGTH";
    
    /**
     * 关键字 3磁道信息长度返回参数"TRACK3LENGTH"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH = "TRACK3LENGTH";

    /**
     * 关键字 IC卡数据域 "ICDATA"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_ICDATA = "ICDATA";


    /**
     * 关键字 IC卡序列号 "CRDSQN"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_CRDSQN = "CRDSQN";

    /**
     * 关键字 是否ic卡交易 "ICCARDFLAG"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG = "ICCARDFLAG";

    /**
     * 关键字 有效期 "EXPIRED"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_EXPIRED = "EXPIRED";

    /**
     * 关键字 是否要输入密码 "NEEDPIN" 为 "01"需要输入密码， 为"00"不需要输入密码
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_NEEDPIN = "NEEDPIN";

    /**
     * 关键字 卡号随机数 "RANDOM"
     */
    public static final String DCSWIPER_RETURN_MAP_KEY_RANDOM = "RANDOM";

    /**
     * 标准卡交易拒绝
     */
    public static final int DCSWIPER_ERROR_TRANS_REFUSE = 0x2000;
    
    /**
     * 服务终止此交易
     */
    public static final int DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW = 0x2001;
    
    /**
     * 标准卡交易异常
     */
    public static final int DCSWIPER_ERROR_TRANS_EXCEPTION = 0x2002;
    
    /**
     * 读取卡号错误
     */
    public static final int DCSWIPER_ERROR_READ_CARDNUMBER = 0x1002;
    
    /**
     * 读取1磁道错误
     */
    public static final int DCSWIPER_ERROR_READ_TRACK1 = 0x1003;
    
    /**
     * 读取2磁道错误
     */
    public static final int DCSWIPER_ERROR_READ_TRACK2 = 0x1004;

    /**
     * 读取3磁道错误
     */
    public static final int DCSWIPER_ERROR_READ_TRACK3 = 0x1005;

    /**
     * 操作IC卡错误
     */
    public static final int DCSWIPER_ERROR_SWIPER_IC = 0x1006;

    /**
     * 刷卡器正在传输 请等待传输完成后再进行操作
     */
    public static final int DCSWIPER_ERROR_TRANSMITING = 0x1007;

    /**
     * 卡操作错误
     */
    public static final int DCSWIPER_ERROR_OPERATE_CARD = 0x1008;
    
    /**
     * 蓝牙服务不可用，不允许操作
     */
    public static final int DCSWIPER_ERROR_BLT_SERVICE_DONT_USE = 0x2003;
    
    
    /**
     * 操作环境
     */
    private Context m_ctx = null;
    
    /**
     * 操作类
     */
    private CDCSwiperController m_swiperController = null;
    
    /**
     * 监听类
     */
    DCSwiperControllerListener m_swiperControllerListener = null;
    
    /**
     * 设备类
     */
    DcBleDevice m_btDevice = null;

    /**
     * 蓝牙管理类
     */
    BlueManager m_blueManager = null;
    
    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter m_bluetoothAdapter = null;

    /**
     * 搜索到的刷卡器列表
     */
    List<DcBleDevice> list = new ArrayList<DcBleDevice>();

    /**
     * 返回值
     */
    Map<String, String> resMap = null;

    /**
     * 保存卡信息
     */
    Map<String, String> cardInfos = null;

    /**
     * 是否正在交易
     */
    boolean isTransfering = false;
    
    /**
     * 交易类型
     */
    int m_transType = 0;
    
    /**
     * 交易金额
     */
    String m_amount = ""; 
    
    /**
     * 卡类型 1：磁条卡  2：ic卡  3：未确定
     */
    char m_cardType = 0x03;

    /**
     * 卡号
     */
    private String m_cardNumber = "";

    /**
     * 随机数
     */
    private String m_random = "";

    /**
     * 是否需要密码
     */
    private boolean m_bNeedInputPin = true;

    /**
     * 设备扫描和连接状态回调
     */
    private BlueStateListener listener = new BlueStateListener() {

        // Called by BlueManager with scan progress: state 1 copies the manager's device list into
        // list and posts 1063, state 0 stops discovery and posts 1064, and any other state is only
        // logged.
        @Override
        public void scanDeviceState(int state, DcBleDevice devInfo) {
            DCCharUtils.showLogD(TAG, "state::" + state);
            if (state == 1) {
                changeList();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1063);
                }
            } else if (state == 0) {
                m_blueManager.stopDiscovery();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1064);
                }
            }

        }

        // Stores the reported device in m_btDevice for every state, then maps state 0 to message
        // 1002 (connect failed), 1 to 1001 (connected) and any other value to 1004 (disconnected).
        @Override
        public void conDeviceState(int state, DcBleDevice devInfo) {
            DCCharUtils.showLogD(TAG,"state::"+state);
            m_btDevice = devInfo;
            if (state == 0) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1002);
                }
            } else if (state == 1) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1001);
                }
            } else {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1004);
                }
            }
        }

        // Posts 1003 so the handler reports onWaitingForDevice.
        @Override
        public void deviceNoConnect() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(1003);
            }
        }
    };

    /**
     * 回调处理
     */
    Handler mHandler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that built the
        // controller, so every listener callback in this switch runs there, while the blocking
        // BlueManager calls run on the worker threads started here and in startSwiper.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 读取磁条卡信息
                case 1021:
                    // Set before the worker starts so startSwiper, getDeviceInfo and the other
                    // guarded calls refuse to start while the track read runs; case 1022 clears
                    // it.
                    isTransfering = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // resMap is written by this worker and read by case 1022; sending the
                            // message after the assignment makes the handler see the new value.
                            resMap = m_blueManager.getCardNumber();
                            mHandler.sendEmptyMessage(1022);
                        }
                    }).start();

                    break;
                // 磁条卡信息读取结果
                case 1022:
                    isTransfering = false;
                    // getTrackInfoTLV reports any error to the listener itself and returns null,
                    // in which case no card info is sent and m_cardType stays at the 0x03 set by
                    // startSwiper.
                    cardInfos = getTrackInfoTLV(resMap);
                    if (cardInfos != null) {
                        // Marks a magnetic-stripe read so encryptPin later chooses key type 1.
                        m_cardType = 0x01;
                        m_swiperControllerListener.onReturnCardInfo(cardInfos);
                    }
                    break;
                // IC卡标准交易
                case 1025:
                    isTransfering = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DCCharUtils.showLogD(TAG, "dealPBOCStandTrans before..." + String.valueOf(m_transType));
                            // Uses the transaction type from setSwiperParameters and the amount
                            // saved by startSwiper, which is "0.01" when none was given.
                            resMap = m_blueManager.dealPBOCStandTrans(m_transType, m_amount);
                            mHandler.sendEmptyMessage(1026);
                        }
                    }).start();

                    break;
                // IC卡标准交易结果
                case 1026:
                    isTransfering = false;
                    // A null result means dealPBOCTransTLV has already reported the error or
                    // timeout.
                    cardInfos = dealPBOCTransTLV(resMap);
                    if (cardInfos != null) {
                        // Marks an IC read so encryptPin later chooses key type 0; the ICCARDFLAG
                        // value "01" lets the caller tell this result from the stripe result of
                        // case 1022, which never sets that key.
                        m_cardType = 0x02;
                        cardInfos.put(DCSWIPER_RETURN_MAP_KEY_ICCARDFLAG,"01");
                        m_swiperControllerListener.onReturnCardInfo(cardInfos);
                    }
                    break;
                // 连接失败
                case 1002:
                    // A failed connect also clears the busy flag so new operations are accepted.
                    isTransfering = false;
                    m_swiperControllerListener.onDeviceConnectedFailed();
                    break;
                // 已连接
                case 1001:
                    m_swiperControllerListener.onDeviceConnected();
                    break;
                // 已断开
                case 1004:
                    isTransfering = false;
                    DCCharUtils.showLogD(TAG,"DcConstant.STATE_DISCONNECTED" );
                    m_swiperControllerListener.onDeviceDisconnected();
                    break;
                // 未连接
                case 1003:
                    isTransfering = false;
                    m_swiperControllerListener.onWaitingForDevice();
                    break;
                // 扫描到设备
                case 1063:
                    DCCharUtils.showLogD(TAG,"DcConstant.STATE_SCAN_SUCCESS" );
                    // Passes the controller's own list object, which changeList clears and refills
                    // on the next scan result and resetSwiperController clears, so the listener
                    // sees those later changes unless it copies the list.
                    m_swiperControllerListener.onDeviceListRefresh(list);
                    break;
                // 扫描结束
                case 1064:
                    DCCharUtils.showLogD(TAG,"DcConstant.STATE_SCAN_OVER" );
                    m_swiperControllerListener.onDeviceScanStopped();
                    break;
                // 刷卡结果
                case 1014:
                    // Cleared before dealOpenDevice because that method posts 1021 or 1025 only
                    // when isTransfering is false; with the flag still set from startSwiper, the
                    // follow-up read would never start.
                    isTransfering = false;
                    dealOpenDevice(resMap);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param ctx
     * @param swiperControllerListener
     * 初始化 SwiperController
     */
    public CDCSwiperController(Context ctx, DCSwiperControllerListener swiperControllerListener){
        // BlueManager receives listener, so scan and connection events flow into mHandler from the
        // moment the manager exists.
        this.m_ctx = ctx;
        this.m_swiperControllerListener = swiperControllerListener;
        this.m_blueManager = BlueManager.creatBlueManager(m_ctx,this.listener);
        this.m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, enable() is requested and the constructor blocks the calling
        // thread for one second; if the adapter is still off afterwards, startScan reports
        // DCSWIPER_ERROR_BLT_SERVICE_DONT_USE.
        if (!m_bluetoothAdapter.isEnabled()) {
            DCCharUtils.showLogD(TAG, "刚刚打开蓝牙设备...");
            m_bluetoothAdapter.enable();
            SystemClock.sleep(1000);
        }
    }

    /**
     * 反初始化 资源清除
     */
    public void resetSwiperController(){
        // Returns every field to its constructor default and destroys the BlueManager; afterwards
        // connectDevice, getDeviceInfo, startSwiper, importWorkingKey, calcMac and encryptPin must
        // not be called because they use m_blueManager without a null check, while startScan,
        // stopScan, disconnectDevice and isConnected check for null and do nothing or return
        // false.
        isTransfering = false;
        this.list.clear();
        this.resMap = null;
        this.cardInfos = null;
        this.m_transType = 0;
        this.m_amount = "";
        this.m_cardType = 0x03;
        this.m_cardNumber = "";
        this.m_bNeedInputPin = true;
        m_blueManager.onDestroy();
        m_blueManager = null;
        m_bluetoothAdapter = null;
        m_swiperController = null;
        m_ctx = null;
    }
    
    /**
     * @param devName
     * @param timeoutInSeconds
     * 开始扫描设备
     */
    public void startScan(String[] devName,long timeoutInSeconds){
        DCCharUtils.showLogD(TAG,"enter startScan ......");
        // A null adapter, as after resetSwiperController, makes this call do nothing, with no
        // listener callback.
        if(m_bluetoothAdapter != null){
            if(!m_bluetoothAdapter.isEnabled()){
                DCCharUtils.showLogD(TAG,"请先打开蓝牙..." );
                m_swiperControllerListener.onError(DCSWIPER_ERROR_BLT_SERVICE_DONT_USE);
            }else{
                List<String> nameList = null;
                // A null or empty name array leaves nameList null for setNameFilter; otherwise
                // each name is copied into the list in order.
                if (devName != null && devName.length != 0) {
                    nameList = new ArrayList<String>();
                    for (int i = 0; i < devName.length; i++) {
                        nameList.add(devName[i]);
                    }
                }
                m_swiperControllerListener.onDeviceScanning();
                m_blueManager.setNameFilter(nameList);
                // The manager takes milliseconds, so a 10-second timeout becomes 10000; results
                // come back through listener.scanDeviceState.
                m_blueManager.startDiscovery(timeoutInSeconds * 1000);
            }
        }
    }

    /**
     * 停止设备扫描
     */
    public void stopScan(){
        DCCharUtils.showLogD(TAG,"enter stopScan ......");
        // Checks for null so it can still be called after resetSwiperController.
        if (m_blueManager != null) {
            m_blueManager.stopDiscovery();
        }
    }

    /**
     * @param address
     * @param timeoutInSeconds
     * 连接设备
     */
    public void connectDevice(String address, long timeoutInSeconds){
        DCCharUtils.showLogD(TAG,"enter connectDevice ......");
        // The timeout is converted from seconds to milliseconds as in startScan, so 5 becomes
        // 5000; the outcome arrives later through conDeviceState as message 1001, 1002 or 1004.
        m_blueManager.startConnect(address, timeoutInSeconds*1000);
    };

    /**
     * 断开设备
     */
    public void disconnectDevice(){
        DCCharUtils.showLogD(TAG,"enter disconnectDevice ......");
        if (m_blueManager != null) {
            // The running transfer is cancelled first and the link dropped second; the disconnect
            // itself is reported later through conDeviceState.
            m_blueManager.cancleTrans();
            m_blueManager.disconnectDevice();
        }
    };

    /**
     * @return
     * 设备是否连接
     */
    public boolean isConnected(){
        // Returns false once resetSwiperController has cleared the manager.
        if (m_blueManager != null) {
            return m_blueManager.isConnected();
        }
        return false;
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(){
        DCCharUtils.showLogD(TAG,"enter getDeviceInfo ......");
        // These are the same two guards used by startSwiper, importWorkingKey, calcMac and
        // encryptPin: with no link the caller gets onWaitingForDevice, with an exchange running it
        // gets DCSWIPER_ERROR_TRANSMITING, and in both cases the device is not touched.
        if(!m_blueManager.isConnected()){
            m_swiperControllerListener.onWaitingForDevice();
            return;
        }
        if (isTransfering) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANSMITING);
            return;
        }
        isTransfering = true;
        // Runs on the calling thread and blocks it until the device answers; isTransfering is set
        // only for the length of this call.
        Map<String, String> resMap = m_blueManager.getDeviceInfo();
        isTransfering = false;
        // Only a result whose "0000" status is "0000" is reported, with the device fields "01",
        // "02" and "07" renamed to DEVICESN, INIT and PSAM; a failed answer produces no callback
        // at all.
        if (resMap != null && resMap.get("0000").equals("0000")) {
            Map<String, String> res = new HashMap<String, String>();
            res.put(DCSWIPER_RETURN_MAP_KEY_DEVICESN, resMap.get("01"));
            res.put(DCSWIPER_RETURN_MAP_KEY_INIT, resMap.get("02"));
            res.put(DCSWIPER_RETURN_MAP_KEY_PSAM, resMap.get("07"));
            m_swiperControllerListener.onReturnDeviceInfo(res);
        }
    };
    
    /**
     * @param para
     * @param var
     * 设置操作参数
     */
    public void setSwiperParameters(int para,Object var){
        DCCharUtils.showLogD(TAG,"enter setSwiperParameters ......");
        // Only para 1 is recognised; any other value is ignored.
        switch (para) {
            // 交易类型
            case 1:
                // Accepts any object whose text form is an integer, such as Integer 0 or the
                // String "0"; other text makes Integer.parseInt throw NumberFormatException to the
                // caller. Case 1025 reads the value later.
                m_transType = Integer.parseInt(String.valueOf(var));
                break;
            default:
                break;
        }
    };

    /**
     * @param amount
     * @param timeoutInSeconds
     * 开始刷卡
     */
    public void startSwiper(String amount, long timeoutInSeconds){
        DCCharUtils.showLogD(TAG,"enter startSwiper ......");
        if(!m_blueManager.isConnected()){
            m_swiperControllerListener.onWaitingForDevice();
            return;
        }
        if (isTransfering) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANSMITING);
            return;
        }
        // A null or empty amount becomes "0.01"; the amount is used only if the card turns out to
        // be an IC card, in case 1025.
        if (amount == null || "".equals(amount)) {
            this.m_amount = "0.01";
        } else {
            this.m_amount = amount;
        }
        // Set on the calling thread before the worker starts, so a second startSwiper call made
        // meanwhile is refused; case 1014 clears it.
        isTransfering = true;
        m_swiperControllerListener.onWaitingForCardSwipe();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0x03 before the read means a failed read leaves no card type, so
                // encryptPin reports DCSWIPER_ERROR_OPERATE_CARD until case 1022 or 1026 sets one;
                // the same value is passed to startCSwiper.
                m_cardType = 0x03;
                if (m_blueManager != null) {
                    // Blocks this worker until the reader answers. The timeout is passed in whole
                    // seconds, unlike the millisecond values used for scanning and connecting, and
                    // the (int) cast keeps only the low 32 bits of the long.
                    resMap = m_blueManager.startCSwiper(m_cardType, (int) timeoutInSeconds);
                    DCCharUtils.showLogD(TAG, "startCSwiper end......");
                    mHandler.sendEmptyMessage(1014);
                } else {
                    DCCharUtils.showLogE(TAG, "startCSwiper... m_blueManager is null");
                }
            }
        }).start();
    };

    /**
     * @param allKey
     * @param encKey
     * @param checkValue
     * @return
     * 导入密钥
     */
    public boolean importWorkingKey(String allKey, String encKey,String checkValue){
        DCCharUtils.showLogD(TAG,"enter importWorkingKey ......");
        if(!m_blueManager.isConnected()){
            m_swiperControllerListener.onWaitingForDevice();
            return false;
        }
        if (isTransfering) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANSMITING);
            return false;
        }
        boolean res = false;
        // Each argument is hex text of a fixed length: 40 characters (20 bytes) for allKey and
        // encKey, and 24 characters (12 bytes) for checkValue. Any other length reports
        // DCSWIPER_ERROR_FAILED and returns false without touching the device.
        if (allKey.length() != 40 || encKey.length() != 40 || checkValue.length() != 24) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return res;
        }
        // The buffer holds 20 + 20 + 12 = 52 bytes.
        byte[] totalKey = new byte[allKey.length() / 2 + encKey.length() / 2 + checkValue.length() / 2];
        // 密钥放到一起
        byte[] temp = DCCharUtils.hexString2ByteArray(allKey);
        byte[] checkval = DCCharUtils.hexString2ByteArray(encKey);
        byte[] encrKey = DCCharUtils.hexString2ByteArray(checkValue);
        // The block is laid out as encKey bytes at offset 0, checkValue bytes at offset 20 and
        // allKey bytes at offset 32, which fills all 52 bytes; loadWorkKey receives it in that
        // order.
        System.arraycopy(checkval, 0, totalKey, 0, checkval.length);
        System.arraycopy(encrKey, 0, totalKey, checkval.length, encrKey.length);
        System.arraycopy(temp, 0, totalKey, encrKey.length + checkval.length, temp.length);
        isTransfering = true;
        // The boolean from loadWorkKey is returned unchanged.
        res = m_blueManager.loadWorkKey(1, totalKey, null);
        isTransfering = false;
        return res;
    };

    /**
     * @param data
     * @return
     * mac 运算
     */
    public String calcMac(String data){
        DCCharUtils.showLogD(TAG,"enter calcMac ......");
        if(!m_blueManager.isConnected()){
            m_swiperControllerListener.onWaitingForDevice();
            return null;
        }
        if (isTransfering) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANSMITING);
            return null;
        }
        String calcMAC = null;
        // data must be non-empty hex with an even number of characters so that it converts to
        // whole bytes; "1A2B" gives two bytes, while a null, empty or odd-length value such as
        // "1A2" reports DCSWIPER_ERROR_FAILED.
        if (data == null || data.length() == 0 || data.length() % 2 != 0) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        }
        isTransfering = true;
        // Runs synchronously on the calling thread.
        Map<String, String> calcMacResMap = m_blueManager.calcMac(1, DCCharUtils.hexString2ByteArray(data), true);
        isTransfering = false;
        // dealMacTLV reports errors itself and returns null for them, so a null return from this
        // method can mean a device error, a timeout, no link or a busy reader.
        calcMAC = dealMacTLV(calcMacResMap);
        return calcMAC;
    }

    /**
     * @param pin
     * @return
     * 加密pin
     */
    public String encryptPin(String pin) {
        DCCharUtils.showLogD(TAG,"enter encryptPin ......");
        if (!m_blueManager.isConnected()) {
            m_swiperControllerListener.onWaitingForDevice();
            return null;
        }
        if (isTransfering) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANSMITING);
            return null;
        }
        String res = null;
        int keyType;
        // m_cardType comes from the last completed read. 0x01, set after a stripe result in case
        // 1022, selects key type 1. 0x02, set after an IC result in case 1026, selects key type 0.
        // The 0x03 left by startSwiper or resetSwiperController means no card was read and is
        // reported as DCSWIPER_ERROR_OPERATE_CARD.
        if (m_cardType == 0x01) {
            keyType = 1;
        } else if (m_cardType == 0x02) {
            keyType = 0;
        } else{
            m_swiperControllerListener.onError(DCSWIPER_ERROR_OPERATE_CARD);
            return res;
        }
        // Only the PIN is passed to DCPackageOrder; its hex result is converted to bytes before
        // the device processes it.
        String dealPin = DCPackageOrder.getPinBlockNoPan(pin);
        isTransfering = true;
        Map<String, String> pinBlockResMap = m_blueManager.getPinBlock(DCCharUtils.hexString2ByteArray(dealPin), keyType);
        isTransfering = false;
        // dealPinBlock returns the device's "01" value, or null after reporting an error or
        // timeout.
        res = dealPinBlock(pinBlockResMap);
        return res;
    };

    /**
     * 遍历设备列表
     */
    final void changeList() {
        // Rebuilds list from the manager's current device list instead of appending, so no entry
        // appears twice unless the manager's own list repeats it.
        list.clear();
        for (DcBleDevice info : m_blueManager.getDeviceList()) {
            DCCharUtils.showLogE(TAG, "address::" + info.getAddress());
            list.add(info);
        }
    }

    /**
     * Handles the swipe result posted as message 1014. The argument is always this.resMap, so the
     * null check on the field also covers it. Status "0001" becomes DCSWIPER_ERROR_FAILED and
     * "0002" a timeout; otherwise field "01" selects the follow-up read.
     */
    final void dealOpenDevice(Map<String, String> resMap) {
        DCCharUtils.showLogD(TAG, "dealOpenDevice...");
        if (this.resMap == null) {
            DCCharUtils.showLogD(TAG, "dealOpenDevice...resMap is null");
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return;
        }
        String errorCode = resMap.get("0000");
        if ("0001".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return;
        }
        if ("0002".equals(errorCode)) {
            m_swiperControllerListener.onTimeout();
            return;
        }
        // 0x02：IC卡，开始标准交易；0x01：磁条卡，读取卡信息
        String cardTypeStr = resMap.get("01");
        if (cardTypeStr != null) {
            char temp = cardTypeStr.charAt(0);
            if (temp == 0x02) {
                if (!isTransfering) {
                    mHandler.sendEmptyMessage(1025); }
            } else if (temp == 0x01) {
                if (!isTransfering) {
                    mHandler.sendEmptyMessage(1021); }
            }
        }
        // Any "02" value overwrites the static DcConstant.MACKey, even when no card type was
        // recognised; that field is shared with every other user of that class.
        String mackeyStr = resMap.get("02");
        if (mackeyStr != null) {
            DcConstant.MACKey = mackeyStr;
        }
    }

    /**
     * Decodes the stripe read for case 1022; every failure is reported to the listener here and
     * returns null, so the caller only has to check for null.
     */
    final Map<String, String> getTrackInfoTLV(Map<String, String> resMap) {
        Map<String, String> dataMap = new HashMap<String, String>();
        DCCharUtils.showLogD(TAG, "getTrackInfoTLV...");
        String errorCode = resMap.get("0000");
        // Status codes: "0001" is failure, "0002" is timeout, "0003" is a card operation error,
        // and "0005" asks for the card to be inserted as an IC card. Any other status, including
        // none, continues to field parsing.
        if ("0001".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        } else if ("0002".equals(errorCode)) {
            m_swiperControllerListener.onTimeout();
            return null;
        } else if ("0003".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_OPERATE_CARD);
            return null;
        } else if ("0005".equals(errorCode)) {
            m_swiperControllerListener.onNeedInsertICCard();
            return null;
        }
        String errorStatus = resMap.get("01");
        // A missing "01" status passes; only a present value other than "00" fails.
        if (errorStatus != null && !"00".equals(errorStatus)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_CARDNUMBER);
            return null;
        }

        // The random value "04" and the expiry "06" are required and fail with
        // DCSWIPER_ERROR_READ_CARDNUMBER when absent, whereas the card number "05" is optional and
        // simply left out of the map.
        String random = resMap.get("04");
        if (random != null) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_RANDOM,random);
        } else {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_CARDNUMBER);
            return null;
        }

        // 卡号
        String cardNumber = resMap.get("05");
        if (cardNumber != null) {
            // Every 'F' padding character is removed, then the hex is converted to bytes and the
            // bytes to characters; "3632F" becomes "3632", giving the bytes 0x36 0x32. The
            // stripped text is also kept in m_cardNumber.
            m_cardNumber = cardNumber.replaceAll("F", "");
            if (m_cardNumber == null) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_CARDNUMBER);
                return null;
            }
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_CARDNUMBER,
                    new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(m_cardNumber))));
        }

        // 有效期
        String yxq = resMap.get("06");
        if (yxq != null) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED,yxq);
        } else {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_CARDNUMBER);
            return null;
        }

        String len_track2 = resMap.get("08");
        int track2Len = 0;
        if (len_track2 != null) {
            // A track 2 length that is present but equal to "00" or "FF" is rejected with
            // DCSWIPER_ERROR_READ_TRACK2; a missing length leaves track2Len at 0 with no error.
            if (len_track2 == null || "00".equals(len_track2) || "FF".equals(len_track2)) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_TRACK2);
                return null;
            }
            len_track2 = new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(len_track2)));
            // The length is the numeric code of the first character made from the decoded byte, so
            // with a conversion that keeps byte values, "25" becomes 37.
            track2Len = len_track2.charAt(0);
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH,String.valueOf(track2Len));
        }

        String len_track3 = resMap.get("09");
        int track3Len = 0;
        // Track 3 is optional: an absent, "00" or "FF" value is skipped without error, and any
        // other value is decoded like track 2.
        if (len_track3 != null && !"00".equals(len_track3) && !"FF".equals(len_track3)) {
            len_track3 = new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(len_track3)));
            track3Len = len_track3.charAt(0);
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_TRACK3LENGTH,String.valueOf(track3Len));
        }

        String dataStr = resMap.get("0A");
        // Encrypted track data "0A" is returned only when a nonzero track 2 length was decoded, so
        // it is dropped if "08" was missing.
        if (dataStr != null && track2Len > 0) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_ENCTRACK,dataStr);
        }
        // Stripe results always ask for a PIN.
        dataMap.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN,"01");
        return dataMap;
    }

    /**
     * "0001" reports failure and "0002" a timeout, and both return null; any other status returns
     * the "01" value's default-charset bytes formatted by showResult16Str.
     */
    private String dealMacTLV(Map<String, String> calcMacResMap) {
        DCCharUtils.showLogD(TAG, "dealMacTLV...");
        String errorCode = calcMacResMap.get("0000");
        if ("0001".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        }
        if ("0002".equals(errorCode)) {
            m_swiperControllerListener.onTimeout();
            return null;
        }
        String strMAC = calcMacResMap.get("01");
        return DCCharUtils.showResult16Str(strMAC.getBytes());
    }

    /**
     * Status handling is the same as in dealMacTLV, but the "01" value is returned as given and is
     * null if the device left it out.
     */
    private String dealPinBlock(Map<String, String> pinBlockResMap) {
        DCCharUtils.showLogD(TAG, "dealPinBlock...");
        String errorCode = pinBlockResMap.get("0000");
        if ("0001".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        }
        if ("0002".equals(errorCode)) {
            m_swiperControllerListener.onTimeout();
            return null;
        }

        return pinBlockResMap.get("01");
    }

    /**
     * Decodes the IC transaction for case 1026. Status codes "0001", "0002" and "0003" are handled
     * as in getTrackInfoTLV, but "0005" is not. Field "55" and the encrypted track 2
     * "twoMTEncData" are required; the card sequence number and card number are optional but
     * rejected if they hold nothing except 'F' padding.
     */
    public Map<String, String> dealPBOCTransTLV(Map<String, String> resMap) {
        DCCharUtils.showLogD(TAG, "dealPBOCTransTLV...");
        Map<String, String> dataMap = new HashMap<String, String>();
        String errorCode = resMap.get("0000");
        if ("0001".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        } else if ("0002".equals(errorCode)) {
            m_swiperControllerListener.onTimeout();
            return null;
        } else if ("0003".equals(errorCode)) {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_OPERATE_CARD);
            return null;
        }

        /*
         * 55域
         */
        String strdata55 = resMap.get("55");
        if (strdata55 != null) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_ICDATA,strdata55);
        } else {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
            return null;
        }

        int track2Len = 0;
        // 二磁道
        String track2EncrData = resMap.get("twoMTEncData");
        if (track2EncrData != null) {
            // The length is counted in bytes, half the hex text length, so 48 hex characters give
            // "24".
            track2Len = track2EncrData.length() / 2;
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_TRACK2LENGTH,String.valueOf(track2Len));
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_TRACK2,track2EncrData);
        } else {
            m_swiperControllerListener.onError(DCSWIPER_ERROR_READ_TRACK2);
            return null;
        }

        // 卡序列号
        String cardsn = resMap.get("cardSN");
        if (cardsn != null) {
            cardsn = cardsn.replaceAll("F", "");
            if (cardsn == null || "".equals(cardsn)) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
                return null;
            }
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_CRDSQN,cardsn);
        }

        // 卡号
        String cardNumber = resMap.get("cardNumber");
        if (cardNumber != null) {
            m_cardNumber = cardNumber.replaceAll("F", "");
            if (m_cardNumber == null || "".equals(m_cardNumber)) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_FAILED);
                return null;
            }
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_CARDNUMBER,
                    new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(m_cardNumber))));
        }

        // 有效期
        String yxq = resMap.get("expiredDate");
        // A missing or empty expiry becomes "00" and a missing random becomes "", so these two
        // keys are always present in an IC result.
        if (yxq!= null && !"".equals(yxq)) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED,yxq);
        } else {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_EXPIRED,"00");
        }

        // 随机数
        String random = resMap.get("random");
        if (random != null && !"".equals(random)) {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_RANDOM,random);
        } else {
            dataMap.put(DCSWIPER_RETURN_MAP_KEY_RANDOM,"");
        }

        // tradeResult decides the final answer. "09" keeps the "55" data as hex text with NEEDPIN
        // "01". "03" converts that data to characters with NEEDPIN "00". "02", "05" and any other
        // value report refusal, service termination or a general exception and return null. A
        // missing tradeResult returns the map with no NEEDPIN key.
        String tradeResult = resMap.get("tradeResult");
        if (tradeResult != null) {
            if ("09".equals(tradeResult)) {
                String region_55_Str = resMap.get("55");
                DCCharUtils.showLogD(TAG,"region_55_Str::" + region_55_Str);
                // Writes the same "55" value that was already stored in ICDATA above.
                dataMap.put(DCSWIPER_RETURN_MAP_KEY_ICDATA,region_55_Str);
                dataMap.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN,"01");


            } else if ("03".equals(tradeResult)) {
                String region_55_Str = resMap.get("55");
                DCCharUtils.showLogD(TAG,"region_55_Str::" + region_55_Str);
                dataMap.put(DCSWIPER_RETURN_MAP_KEY_ICDATA,
                        new String(DCCharUtils.ByteToCharArray(DCCharUtils.hexString2ByteArray(region_55_Str))));
                dataMap.put(DCSWIPER_RETURN_MAP_KEY_NEEDPIN,"00");
            } else if ("02".equals(tradeResult)) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANS_REFUSE);
                return null;
            } else if ("05".equals(tradeResult)) {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW);
                return null;
            } else {
                m_swiperControllerListener.onError(DCSWIPER_ERROR_TRANS_EXCEPTION);
                return null;
            }
        }
        return dataMap;
    }
}
