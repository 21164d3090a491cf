/*
 * Drives a Bluetooth card reader through BlueManager and reports results to an
 * AFSwiperControllerListener. Public methods check the connection and the isTransfering busy flag,
 * then call BlueManager in one of two ways: directly on the caller's thread (device info, key
 * import, MAC, offline pin block), or on a new worker thread that stores its result in the shared
 * field resMap and posts a numbered message to mHandler. handleMessage clears the busy flag and
 * hands resMap to a deal* parser, which turns the status key "0000" and tag keys into listener
 * callbacks. A startPos swipe chains into a magstripe card-number read or an IC PBOC transaction,
 * and the pin block methods need the m_cardType that these set. clearController must be called
 * last, and it leaves the object without a manager.
 */
package com.zenrebex.anf01.lib.inter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.zenrebex.anf01.lib.model.BlueManager;
import com.zenrebex.anf01.lib.util.AFCharUtils;
import com.zenrebex.anf01.lib.util.AFConstant;
import com.zenrebex.anf01.lib.util.AFPackageOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称: CAFSwiperController.java<br>
 * 描述: 刷卡器控制层<br>
 * 类型: JAVA<br>
 */
public class CAFSwiperController {

	private static final String TAG = "CAFSwiperController";
	private Context m_ctx = null;/** 维持当前的上下文 */
	/** 回调监听器(请实现AFSwiperControllerListener接口) */
	AFSwiperControllerListener m_swiperControllerListener = null;
	/**
	 * Set by cancleSwipe when no swipe command is currently blocking; dealOpenDevice then cancels
	 * the trade instead of reading the card.
	 */
	private boolean isCancleTrade = false;
	/**
	 * True only while the startPos worker is inside startCSwiper; cancleSwipe uses it to choose
	 * between sending a cancel at once and deferring it.
	 */
	boolean isStartCSwipe = false;
	/** 数据源 */
	BlueManager m_blueManager = null;
	/**
	 * Comes from BluetoothAdapter.getDefaultAdapter(), which returns null on hardware without
	 * Bluetooth; startScanDevice then does nothing and gives no callback.
	 */
	private BluetoothAdapter m_bluetoothAdapter = null;
	/**
	 * Rebuilt in place by changeList; this same instance is what onDeviceListRefresh receives, so
	 * the listener's reference reflects every later rebuild.
	 */
	List<AfBleDevice> list = new ArrayList<AfBleDevice>();
	/** 调用动态库相关的要返回的变量 */
	Map<String, String> resMap = null;
	/**
	 * Last card map built by handler cases 1022 or 1026; null when the matching parser rejected
	 * the reply.
	 */
	Map<String, String> cardInfos = null;
	/** 是否正在与刷卡器通信 */
	boolean isTransfering = false;
	/**
	 * Changed only by setTradeParam type 1; passed to dealPBOCStandTrans and
	 * BlueManager.getPinBlock, and getPinBlock(int) accepts only 2 or 4.
	 */
	int m_transType = 0;
	/**
	 * Starts as "", so getPinBlock(int) refuses until startPos has stored an amount; startPos
	 * never stores an empty value.
	 */
	String m_amount = "";
	/** 卡片类型 0x01:磁条卡 0x02:IC卡 0x03:未知 */
	char m_cardType = 0x03;
	/**
	 * Hex text of the card number with every 'F' removed, written by getTrackInfoTLV or
	 * dealPBOCTransTLV.
	 */
	private String m_cardNumber = "";

	/**** 0000 系统相关常量 ****/
	public static final int AF_ERRORCODE_OK 			= 0;   // 成功
	/**
	 * Codes in the 1000 range are sent to onError for general failures, and codes in the 2000
	 * range for steps of the card flow.
	 */
	public static final int AF_ERRORCODE_FAILED 		= 1001;// 通讯失败
	public static final int AF_ERRORCODE_READ_CARDNUMBER= 1002;// 读卡失败
	public static final int AF_ERRORCODE_BLT_SERVICE_NOTOPEN	= 1003;// 蓝牙服务未开启(请打开蓝牙服务)
	public static final int AF_ERRORCODE_TRANS_REFUSE	= 1004;// 交易被拒绝
	public static final int AF_ERRORCODE_TRANS_SERVICE_NOTALLOW = 1005;// 交易服务不允许
	public static final int AF_ERRORCODE_TRANS_EXCEPTION = 1006;// 出现异常
	public static final int AF_ERRORCODE_SWIPER_IC 		= 1007;// 终端无法识别IC卡/(IC卡刷卡错误,请重新刷卡)
	public static final int AF_ERRORCODE_TRANSMITING 	= 1008;// 刷卡器正在通信中
	/**** 2000 交易流程中的特定错误 ****/
	public static final int AF_ERRORCODE_READ_TRACK1 	= 2001;// 磁道一信息读取错误
	public static final int AF_ERRORCODE_READ_TRACK2 	= 2002;// 磁道二信息读取错误
	public static final int AF_ERRORCODE_READ_TRACK3 	= 2003;// 磁道三信息读取错误
	public static final int AF_ERRORCODE_PARAM 			= 2004;// 无效的入参
	public static final int AF_ERRORCODE_OPERATE_CARD 	= 2005;// 终端当前状态不可进行该卡片操作
	public static final int AF_ERRORCODE_NEED_SWIPER 	= 2006;// 未进行刷卡操作或未支持输入PIN

	/**** 返回值参数集合Map的参数key ****/
	/** 终端序列号(TLV key 值:01) */
	public static final String AF_RETURN_MAP_KEY_TERMINALSN = "TERMINALSN";
	/** 初始化信息项(TLV key 值:02) */
	public static final String AF_RETURN_MAP_KEY_INIT 		= "INIT";
	/** 终端KSN(TLV key 值:07) */
	public static final String AF_RETURN_MAP_KEY_KSN 		= "KSN";
	/** 卡号(磁道信息时TLV key 值:05) */
	public static final String AF_RETURN_MAP_KEY_CARDNUMBER = "CARDNUMBER";
	/** 卡片有效日期(磁道信息时TLV key 值:06) */
	public static final String AF_RETURN_MAP_KEY_EXPIRED 	= "EXPIRED";
	/** 二磁道信息 */
	public static final String AF_RETURN_MAP_KEY_TRACK2 	= "TRACK2";
	/** 磁道加密信息(磁道信息时TLV key 值:0A) */
	public static final String AF_RETURN_MAP_KEY_ENCTRACK 	= "ENCTRACK";
	/** 二磁道数据长度(磁道信息时TLV key 值:08) */
	public static final String AF_RETURN_MAP_KEY_TRACK2LENGTH= "TRACK2LENGTH";
	/** 三磁道信息 */
	public static final String AF_RETURN_MAP_KEY_TRACK3 	= "TRACK3";
	/** 三磁道数据长度(磁道信息时TLV key 值:09) */
	public static final String AF_RETURN_MAP_KEY_TRACK3LENGTH= "TRACK3LENGTH";
	/** PBOC交易检测到的卡序列号 */
	public static final String AF_RETURN_MAP_KEY_CRDSQN 	= "CRDSQN";
	/** PBOC交易检测到的IC数据域信息(PBOC交易时TLV key 值:55) */
	public static final String AF_RETURN_MAP_KEY_ICDATA 	= "ICDATA";
	/** 验证随机因子 */
	public static final String AF_RETURN_MAP_KEY_RANDOM 	= "RANDOM";
	/** 是否需要验证pin */
	public static final String AF_RETURN_MAP_KEY_NEEDPIN 	= "NEEDPIN";
	/** 保存当前加密的pinblock */
	public static final String AF_RETURN_MAP_KEY_PINBLOCK 	= "PINBLOCK";
	/** IC卡标记(IC卡交易时为01) */
	public static final String AF_RETURN_MAP_KEY_ICCARDFLAG = "ICCARDFLAG";
	
	/** 构造函数
	 * @param m_ctx 上下文对象
	 * @param swiperControllerListener 回调监听器 请实现{@link AFSwiperControllerListener AFSwiperControllerListener}接口
	 */
	public CAFSwiperController(Context m_ctx, AFSwiperControllerListener swiperControllerListener) {
		this.m_ctx = m_ctx;
		this.m_swiperControllerListener = swiperControllerListener;

		if (m_blueManager == null) {
			// listener is already non-null here, because every field initializer, including
			// listener and mHandler, runs before the constructor body.
			m_blueManager = BlueManager.creatBlueManager(m_ctx, listener);
		}
		m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** 控制层的清理操作<br/>
	 * 该接口需要在使用结束后手动调用
	 */
	public void clearController() {
		// Returns each session field to its initial value, so a stale card type or amount cannot
		// satisfy the pin block checks later.
		isTransfering = false;
		list.clear();
		resMap = null;
		cardInfos = null;
		m_transType = 0;
		m_amount = "";
		m_cardType = 0x03;
		m_cardNumber = "";
		// Drops messages already queued, so results posted before cleanup never reach the
		// listener.
		mHandler.removeCallbacksAndMessages(null);
		// The manager is destroyed before the reference is dropped. Only stopScanDevice,
		// disconnectDevice and isConnected check m_blueManager for null, and only the constructor
		// creates a manager.
		m_blueManager.onDestroy();
		m_blueManager = null;
		m_bluetoothAdapter = null;
		m_ctx = null;
	}

	/**
	 * 扫描数据设备列表<br/>
	 * (请注意:本操作会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onDeviceScanning() onDeviceScanning}回调,
	 * 蓝牙未开启时回调onError)<br/>
	 *
	 * @param keyWords 设备名称过滤关键字
	 */
	public void startScanDevice(String[] keyWords) {
		AFCharUtils.showLogD(TAG, "enter startScanDevice ......");
		List<String> strList = null;
		// A null adapter ends the call here with no callback at all.
		if (m_bluetoothAdapter != null) {
			// With Bluetooth off, the listener gets onError(1003) and no discovery starts.
			if (!m_bluetoothAdapter.isEnabled()) {
				AFCharUtils.showLogD(TAG, "please Open blueTooth...");
				m_swiperControllerListener.onError(AF_ERRORCODE_BLT_SERVICE_NOTOPEN);
				return;
			} else {
				// A null or empty keyWords array leaves strList null, and that null goes to
				// setNameFilter.
				if (keyWords != null && keyWords.length != 0) {// 名称判断为长度非空
					// 把关键字放入集合中
					strList = new ArrayList<String>();
					for (int i = 0; i < keyWords.length; i++) {
						strList.add(keyWords[i]);
					}
				}
				// onDeviceScanning is called before discovery begins; each found device comes back
				// through listener.scanDeviceState as message 1063.
				m_swiperControllerListener.onDeviceScanning();
				m_blueManager.setNameFilter(strList);
				m_blueManager.startDiscovery();
			}
		}
	}

	/**
	 * 停止扫描设备<br/>
	 */
	public void stopScanDevice() {
		AFCharUtils.showLogD(TAG, "enter stopScanDevice ......");
		if (m_blueManager != null) {
			m_blueManager.stopDiscovery();
		}
	}

	/**
	 * 连接设备<br/>
	 * @param mac 需要连接到的设备的mac地址
	 * @param timeout 连接等待时长(秒)
	 */
	public void connectDevice(final String mac, final long timeout) {
		AFCharUtils.showLogD(TAG, "enter connectDevice ......");
		if (!m_bluetoothAdapter.isEnabled()) {
			m_swiperControllerListener.onError(AF_ERRORCODE_BLT_SERVICE_NOTOPEN);
		} else {
			// The timeout is converted from seconds to milliseconds, so 10 becomes 10000. The
			// result arrives later through conDeviceState.
			m_blueManager.startConnect(mac, timeout * 1000);
		}
	}
	
	/**
	 * 取消当前交易并断开设备<br/>
	 */
	public void disconnectDevice() {
		AFCharUtils.showLogD(TAG, "enter disconnectDevice ......");
		if (m_blueManager != null) {
			// Any running trade is cancelled before the link is dropped.
			m_blueManager.cancleTrans();
			m_blueManager.disconnectDevice();
		}
	}
	
	/**
	 * 检测是否已经连接外设
	 * @return true 已经 false 没有
	 */
	public boolean isConnected()
	{
		// After clearController this returns false, because the manager reference is null.
		if(null != m_blueManager)
		{
			return m_blueManager.isConnected();
		}
		return false;
	}

	/**
	 * 获取需要的机具信息<br/>
	 * (请注意:本操作会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onReturnDeviceInfo(Map) onReturnDeviceInfo}
	 * 方法进行回调)<br/>
	 * 回调获得的参数中:<br/>
	 * key::TERMINALSN, value::机具的sn值<br/>
	 * key::INIT, value::机具的初始化信息项值<br/>
	 * key::KSN, value::机具的KSN信息项值<br/>
	 */
	public void getDeviceInfo() {
		AFCharUtils.showLogD(TAG, "enter getDeviceInfo ......");
		// Runs synchronously on the calling thread and blocks until BlueManager replies. The busy
		// flag keeps it from overlapping an asynchronous worker.
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return;
		}
		isTransfering = true;
		// This local map hides the field resMap, so a pending worker result stored in the field is
		// not disturbed.
		Map<String, String> resMap = m_blueManager.getDeviceInfo();
		isTransfering = false;
		if (resMap == null) {
			AFCharUtils.showLogD(TAG, "dealOpenDevice...resMap is null");
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
		} else {
			// Status key "0000": "0001" maps to onError(1001), "0002" to onTimeout, and any other
			// value, including a missing key, counts as success.
			String temp = resMap.get("0000");
			if ("0001".equals(temp)) {
				m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
				return;
			} else if ("0002".equals(temp)) {
				// 超时
				m_swiperControllerListener.onTimeout();
				return;
			} else {
				// Tags 01, 02 and 07 are copied under readable keys; a missing tag becomes a null
				// value in the map rather than an error.
				Map<String, String> cardInfos = new HashMap<>();
				//获取机具序列号
				cardInfos.put(AF_RETURN_MAP_KEY_TERMINALSN, resMap.get("01"));
				//获取机具初始化信息项
				cardInfos.put(AF_RETURN_MAP_KEY_INIT,resMap.get("02"));
				//获取机具KSN信息项
				cardInfos.put(AF_RETURN_MAP_KEY_KSN,resMap.get("07"));
				m_swiperControllerListener.onReturnDeviceInfo(cardInfos);
			}
		}
	}

	/**
	 * 设置交易参数<br/>
	 * @param tradeType 参数类型<br/>
	 *                  1表示设置交易类型<br/>
	 * @param tradeVal 参数值(参数类型为1时为整型的交易类型)<br/>
	 */
	public void setTradeParam(int tradeType,Object tradeVal)
	{
		AFCharUtils.showLogD(TAG, "enter setSwiperParameters ......");
		// Only type 1 is handled. String.valueOf lets the value arrive as an Integer or as text
		// such as "2", but non-numeric text makes parseInt throw NumberFormatException. Other
		// types are ignored.
		switch (tradeType)
		{
			case 1:{
				m_transType = Integer.parseInt(String.valueOf(tradeVal));
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 开启POS机等待刷卡动作<br/>
	 * (请注意:本操作会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onWaitingForCardSwipe() onWaitingForCardSwipe}
	 * 方法进行回调)<br/>
	 * 当刷卡成功后<br/>
	 * 会触发{@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onReturnCardInfo(Map) onReturnCardInfo}方法
	 * @param amount 交易金额(为空时使用"0.00")
	 * @param timeout 等待时长
	 */
	public void startPos(String amount,final long timeout) {
		AFCharUtils.showLogD(TAG, "enter startPos ......");
		// Checks run in order: connection first (onWaitingForDevice), then the busy flag (onError
		// 1008), and only then is the amount stored.
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return;
		}
		if (amount == null || "".equals(amount)) {
			this.m_amount = "0.00";
		} else {
			this.m_amount = amount;
		}
		// The busy flag is set before the worker starts and cleared by handler case 1014.
		isTransfering = true;
		// Clears any cancel request deferred from an earlier swipe, so it cannot abort this one.
		isCancleTrade = false;
		// The wait callback fires on the caller's thread before the worker thread exists.
		m_swiperControllerListener.onWaitingForCardSwipe();
		new Thread(new Runnable() {
			public void run() {
				// The card type is reset to unknown, so both pin block methods refuse until this
				// swipe finishes a card read.
				m_cardType = 0x03;
				if (m_blueManager != null) {
					isStartCSwipe = true;
					// The long timeout is narrowed to int and passed through unchanged. The reply
					// is kept in the shared field for the handler.
					resMap = m_blueManager.startCSwiper(m_cardType, (int)timeout);
					// Cleared before the message is posted, so a cancelSwipe arriving after this
					// point is deferred through isCancleTrade.
					isStartCSwipe = false;
					AFCharUtils.showLogD(TAG, "startCSwiper end......");
					// mHandler was made with the no-argument Handler constructor, so it runs on
					// the looper of the thread that built the controller. That thread must have a
					// looper.
					mHandler.sendEmptyMessage(1014);
				} else {
					// No message is posted on this path, so isTransfering stays true until a
					// connection-state message clears it.
					AFCharUtils.showLogE(TAG, "startCSwiper... m_blueManager is null");
				}
				return;
			}
		}).start();
	}

	/**
	 * 取消刷卡<br/>
	 * (正在等待刷卡时发送取消指令,成功后会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onCancleSwiper() onCancleSwiper}
	 * 方法进行回调;否则在刷卡返回后取消交易)<br/>
	 */
	public void cancleSwipe() {
		if (isStartCSwipe) {
			// Posts 1066. A worker sends the cancel command, and only if that send returns true
			// does 1067 clear the busy flag and call onCancleSwiper.
			cancleTrade_onlySend();
		} else {
			// The flag stays set until a swipe result reaches dealOpenDevice, and startPos clears
			// it when a new swipe starts.
			isCancleTrade = true;
		}
	}


	/**
	 * 导入工作密钥<br/>
	 * 三个16进制字符串依次拼接后导入刷卡器
	 * @param session_id 第一段密钥数据(16进制字符串)
	 * @param mackey_plain 第二段密钥数据(16进制字符串)
	 * @param secret_uid 第三段密钥数据(16进制字符串)
	 * @return true,表示该操作成功了 false表示失败
	 */
	public boolean importSessionKey(String session_id, String mackey_plain, String secret_uid) {
		// Runs synchronously; false is returned for every refusal as well as for a failed load.
		boolean result = false;
		
		AFCharUtils.showLogD(TAG, "enter importSessionKey ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return result;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return result;
		}
		// 未传入的部分按空数据处理
		byte[] session_id_byte = new byte[0], mackey_plain_byte = new byte[0], secret_uid_byte = new byte[0];
		int session_id_len = 0, mackey_plain_len = 0, secret_uid_len = 0;
		// Each part's character length is recorded alongside its decoded bytes; the lengths size
		// the combined buffer.
		if (session_id != null) {
			session_id_len = session_id.length();
			session_id_byte = AFCharUtils.hexString2ByteArray(session_id);
		}
		if (mackey_plain != null) {
			mackey_plain_len = mackey_plain.length();
			mackey_plain_byte = AFCharUtils.hexString2ByteArray(mackey_plain);
		}
		if (secret_uid != null) {
			secret_uid_len = secret_uid.length();
			secret_uid_byte = AFCharUtils.hexString2ByteArray(secret_uid);
		}
		// All three parts null or empty gives onError(1001) and false, with nothing sent to the
		// reader.
		if (secret_uid_len == 0 && session_id_len == 0 && mackey_plain_len == 0) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
		} else {
			// The buffer size is half of each character length. For example, lengths 32, 32 and 16
			// give 16 + 16 + 8 = 40 bytes, with the parts copied back to back in argument order.
			byte [] all_bytes = new byte[session_id_len / 2 + mackey_plain_len / 2
					+ secret_uid_len / 2];
			System.arraycopy(session_id_byte, 0, all_bytes, 0, session_id_byte.length);
			System.arraycopy(mackey_plain_byte, 0, all_bytes, session_id_byte.length, mackey_plain_byte.length);
			System.arraycopy(secret_uid_byte, 0, all_bytes,
					session_id_byte.length + mackey_plain_byte.length, secret_uid_byte.length);
			isTransfering = true;
			// The busy flag is held only around this blocking call, and its boolean result is
			// returned as is.
			result = m_blueManager.loadWorkKey(1, 
					all_bytes, null);
			isTransfering = false;
		}
		return result;
	}

	/**
	 * 生成mac<br/>
	 * @param mac_str 参与计算的数据,16进制字符串(长度为偶数)
	 * @return String 获取的mac字符串,失败时为null
	 */
	public String getMac(final String mac_str) {
		String temp = null;
		AFCharUtils.showLogD(TAG, "enter getMac ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return temp;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return temp;
		}
		// The data must be non-empty hex of even length. "0A1B" is sent as two bytes, while "0A1"
		// gives onError(1001) and null.
		if (mac_str == null || mac_str.length() == 0 || mac_str.length() % 2 != 0) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return temp;
		} else {
			isTransfering = true;
			// Synchronous call; dealMacTLV returns tag 01, or null after an error or timeout
			// callback.
			Map<String, String> resMap = m_blueManager.calcMac(1,
					AFCharUtils.hexString2ByteArray(mac_str), true);
			isTransfering = false;
			temp = dealMacTLV(resMap);
			return temp;
		}
	}

	/**
	 * 计算pinBlock<br/>
	 * 请注意,调用该方法前需要进行刷卡流程
	 * @param pin 输入密码字符串,
	 *          该方法会根据AFPackageOrder中的getPinBlockNoPan(pin)方法组织数据
	 * @return pinblock字符串,失败时为null
	 */
	public String getPinBlock(String pin) {
		// Needs a prior successful card read: case 1022 sets m_cardType to 0x01 and case 1026 sets
		// it to 0x02. Otherwise the result is onError(2005) and null.
		String str = null;
		AFCharUtils.showLogD(TAG, "enter encryptPin ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return str;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return str;
		}
		// 检测是否有刷卡操作(磁条卡或IC卡)
		if (m_cardType != 0x01 &&
				m_cardType != 0x02) {
			m_swiperControllerListener.onError(AF_ERRORCODE_OPERATE_CARD);
		} else {
			// The pin is formatted by AFPackageOrder.getPinBlockNoPan into hex, converted to
			// bytes, and sent with the extra argument 0 on the calling thread.
			String pinBlockNoPan = AFPackageOrder.getPinBlockNoPan(pin);
			isTransfering = true;
			Map<String, String> resMap = m_blueManager.getPinBlock(AFCharUtils.hexString2ByteArray(pinBlockNoPan), 0);
			isTransfering = false;
			str = dealPinBlock(resMap);
			return str;
		}
		return str;
	}

	/**
	 * 获取输入的PinBlock<br/>
	 * (请注意:本操作会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onReturnPinBlock(Map) onReturnPinBlock}
	 * 方法进行回调)<br/>
	 * @param timeout 等待pin输入时长
	 */
	public void getPinBlock(final int timeout) {
		// Asynchronous form. Card type, transaction type and amount are checked in that order, and
		// each failure reports the same code, 2006.
		AFCharUtils.showLogD(TAG, "enter getPinBlock ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return;
		}
		// 检测是否有刷卡操作(磁条卡或IC卡)
		if (m_cardType != 0x01 &&
				m_cardType != 0x02) {
			m_swiperControllerListener.onError(AF_ERRORCODE_NEED_SWIPER);
		} 
		// 检测交易类型
		else if (m_transType != 2 &&
				m_transType != 4) {
			m_swiperControllerListener.onError(AF_ERRORCODE_NEED_SWIPER);
		} 
		// 校验金额是否合法
		else if (m_amount == null || m_amount.length() == 0) {
			m_swiperControllerListener.onError(AF_ERRORCODE_NEED_SWIPER);
		} else {
			isTransfering = true;
			new Thread(new Runnable() {
				public void run() {
					if (m_blueManager != null) {
						// The card type, type and amount captured by the earlier swipe go to the
						// reader. Case 1032 parses the reply into onReturnPinBlock.
						resMap = m_blueManager.getPinBlock(timeout, m_cardType, m_transType, m_amount);
						mHandler.sendEmptyMessage(1032);
					} else {
						AFCharUtils.showLogE(TAG, "startCSwiper... m_blueManager is null");
					}
					return;
				}
			}).start();
		}
	}

	/**
	 * 获取金额的方法<br/>
	 * (请注意:本操作会触发
	 * {@link com.zenrebex.anf01.lib.inter.AFSwiperControllerListener#onReturnMoney(String) onReturnMoney}
	 * 回调方法)<br/>
	 * @param timeout 等待超时值
	 */
	public void getMoney(final int timeout) {
		AFCharUtils.showLogD(TAG, "enter getMoney ......");
		if (!m_blueManager.isConnected()) {
			m_swiperControllerListener.onWaitingForDevice();
			return;
		}
		if (isTransfering == true) {
			m_swiperControllerListener.onError(AF_ERRORCODE_TRANSMITING);
			return;
		}
		// The busy flag is held until case 1068 runs dealMoneyForListener, which reports the value
		// through onReturnMoney.
		isTransfering = true;
		new Thread(new Runnable() {
			public void run() {
				if (m_blueManager != null) {
					resMap =  m_blueManager.getMoney(timeout);
					mHandler.sendEmptyMessage(1068);
				} else {
					AFCharUtils.showLogE(TAG, "startCSwiper... m_blueManager is null");
				}
				return;
			}
		}).start();
	}

	/**
	 * Called from scanDeviceState before message 1063 is posted, so onDeviceListRefresh sees the
	 * rebuilt list.
	 */
	final void changeList() {
		list.clear();
		for (AfBleDevice s : m_blueManager.getDeviceList()) {
			AFCharUtils.showLogE(TAG, "address::" + s.getAddress());
			list.add(s);
		}
	}

	final void dealOpenDevice(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealOpenDevice...");
		// The null check reads the field, while the lookups below use the parameter. Case 1014
		// passes the field, so both name the same map.
		if (this.resMap == null) {
			AFCharUtils.showLogD(TAG, "dealOpenDevice...resMap is null");
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
		} else {
			// "0001" gives onError(1001), "0002" onTimeout, and "0006" onPressCancleKey; any other
			// status goes on to the card step.
			String temp = resMap.get("0000");
			if ("0001".equals(temp)) {
				m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
				return;
			} else if ("0002".equals(temp)) {
				// 超时
				m_swiperControllerListener.onTimeout();
				return;
			} else if ("0006".equals(temp)) {
				// 按取消键
				m_swiperControllerListener.onPressCancleKey();
				return;
			} else {
				// A deferred cancel posts 1065 and skips the card read entirely, then clears the
				// flag so the next swipe is unaffected.
				if (isCancleTrade) {
					// 如果检测到点击取消按钮
					cancleTrade();
					isCancleTrade = false;
				} else {
					// Tag 01 is tested by the numeric code of its first char, not by the text
					// "01". A value whose first char is U+0002 starts the IC path, and one whose
					// first char is U+0001 starts the magstripe path.
					String trackFlag = resMap.get("01");
					if (trackFlag != null) {
						if (trackFlag.charAt(0) == 0x02) {
							// IC卡
							if (isTransfering == false) {
								mHandler.sendEmptyMessage(1025);
							}
						} else if (trackFlag.charAt(0) == 0x01) {
							// 磁条卡
							if (isTransfering == false) {
								mHandler.sendEmptyMessage(1021);
							}
						} else {
							m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
						}
						// onDetectedCard fires whenever tag 01 exists, including after the onError
						// for an unrecognized flag.
						m_swiperControllerListener.onDetectedCard();
					}
					String temp_2 = resMap.get("02");
					if (temp_2 != null) {
						// Tag 02 is stored in the static AFConstant.MACKey, which is shared beyond
						// this instance.
						AFConstant.MACKey = temp_2;
					}
				}
			}
		}
	}

	final Map<String, String> getTrackInfoTLV(Map<String, String> resMap) {
		Map<String, String> cardInfos = new HashMap<String, String>();
		AFCharUtils.showLogD(TAG, "getTrackInfoTLV...");
		// Accepted statuses follow the same pattern as elsewhere, plus "0003" (onError 2005) and
		// "0005" (onNeedInsertICCard); every refusal returns null after its callback.
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return null;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return null;
		} else if ("0003".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_OPERATE_CARD);
			return null;
		} else if ("0005".equals(temp)) {
			m_swiperControllerListener.onNeedInsertICCard();
			return null;
		} else {
			String trackFlag = resMap.get("01");
			if (trackFlag != null) {
				// Tag 01 is optional, but when present it must be exactly "00".
				if (!"00".equals(trackFlag)) {
					m_swiperControllerListener.onError(AF_ERRORCODE_READ_CARDNUMBER);
					return null;
				}
			}
			
			// Tags 04 (random factor) and 06 (expiry) are required, and either one missing fails
			// with 1002.
			trackFlag = resMap.get("04");
			if (trackFlag != null) {
				cardInfos.put(AF_RETURN_MAP_KEY_RANDOM, trackFlag);
			} else {
				m_swiperControllerListener.onError(AF_ERRORCODE_READ_CARDNUMBER);
				return null;
			}
				
			trackFlag = resMap.get("05");
			if (trackFlag != null) {
				// String.replaceAll removes every uppercase 'F', not just the trailing ones, so
				// "3132FF" becomes "3132". Tag 05 is optional.
				m_cardNumber = trackFlag.replaceAll("F", "");
				if(m_cardNumber == null) {
					m_swiperControllerListener.onError(AF_ERRORCODE_READ_CARDNUMBER);
					return null;
				}
				cardInfos.put(AF_RETURN_MAP_KEY_CARDNUMBER, new String(AFCharUtils
						.ByteToCharArray(AFCharUtils.hexString2ByteArray(m_cardNumber))));
			}
			trackFlag = resMap.get("06");
			if (trackFlag != null) {
				cardInfos.put(AF_RETURN_MAP_KEY_EXPIRED, trackFlag);
			} else {
				m_swiperControllerListener.onError(AF_ERRORCODE_READ_CARDNUMBER);
				return null;
			}
			
			// len stays 0 when tag 08 is absent, and that later stops ENCTRACK from being added.
			char len = 0;
			String data = null;
			trackFlag = resMap.get("08");
			if (trackFlag != null) {
				// A track-two length of "00" or "FF" is refused with 2002; otherwise the numeric
				// code of the first decoded char becomes the TRACK2LENGTH text.
				if (trackFlag == null || "00".equals(trackFlag) || "FF".equals(trackFlag)) {
					m_swiperControllerListener.onError(AF_ERRORCODE_READ_TRACK2);
					return null;
				} else {
					data = new String(AFCharUtils.ByteToCharArray(AFCharUtils
							.hexString2ByteArray(trackFlag)));
					len = data.charAt(0);
					cardInfos.put(AF_RETURN_MAP_KEY_TRACK2LENGTH, String.valueOf((int)len));
				}
			}
			
			trackFlag = resMap.get("09");
			if (trackFlag != null) {
				// "00" or "FF" for track three is skipped silently, since track three is optional.
				if (trackFlag == null || "00".equals(trackFlag) || "FF".equals(trackFlag)) {
					// 三磁道无数据时忽略
				} else {
					data = new String(AFCharUtils.ByteToCharArray(AFCharUtils.hexString2ByteArray(trackFlag)));
					cardInfos.put(AF_RETURN_MAP_KEY_TRACK3LENGTH, String.valueOf((int)data.charAt(0)));
				}
			}

			trackFlag = resMap.get("0A");
			if (trackFlag != null) {
				// The encrypted track is returned only after a nonzero track-two length was read.
				if(len > 0) {
					cardInfos.put(AF_RETURN_MAP_KEY_ENCTRACK, trackFlag);
				}
			} 
				
			// Every successful magstripe read sets NEEDPIN to "01".
			cardInfos.put(AF_RETURN_MAP_KEY_NEEDPIN, "01");
			return cardInfos;
		}
	}

	private String dealMacTLV(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealMacTLV...");
		String str = null;
		// Missing tag 01 on success returns null with no callback, so a null result does not
		// always mean the listener heard about it.
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return null;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return null;
		} else {
			str = resMap.get("01");
			return str;
		}
	}

	private String dealPinBlock(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealPinBlock...");
		String str = null;
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return null;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return null;
		} else {
			str = resMap.get("01");
			return str;
		}
	}

	/**
	 * Only a reply carrying both tag 01 (pin block) and tag 02 (random factor) reaches
	 * onReturnPinBlock; any other success reply gives onError(1001).
	 */
	final void dealPinBlockForListener(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealPinBlock...");
		Map<String, String> infoMap = new HashMap<String, String>();
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return;
		} else if ("0006".equals(temp)) {
			// 按取消键
			m_swiperControllerListener.onPressCancleKey();
			return;
		} else {
			// 取pinblock值
			temp = resMap.get("01");
			// 必须要有pinblock
			if (temp == null) {
				m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
				return;
			} else {
				infoMap.put(AF_RETURN_MAP_KEY_PINBLOCK, temp);
				// 取随机因子,必须要有
				temp = resMap.get("02");
				if (temp == null) {
					m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
					return;
				}
				infoMap.put(AF_RETURN_MAP_KEY_RANDOM, temp);
				m_swiperControllerListener.onReturnPinBlock(infoMap);
			}
		}
	}

	final void dealMoneyForListener(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealMoneyBlock...");
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return;
		} else if ("0006".equals(temp)) {
			// 按取消键
			m_swiperControllerListener.onPressCancleKey();
			return;
		} else {
			// 取金额值
			temp = resMap.get("01");
			// 必须要有金额
			if (temp == null) {
				m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
				return;
			} else {
				m_swiperControllerListener.onReturnMoney(temp);
			}
		}
	}

	private String dealGetTime(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealGetTime...");
		String str = null;
		// Returns tag 01 for any status other than "0001" or "0002", which trigger their callbacks
		// and return null.
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return null;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return null;
		} else {
			str = resMap.get("01");
			return str;
		}
	}

	private boolean dealSetTime(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealMoneyBlock...");
		// Success is any status other than "0001" or "0002", including a missing status key.
		String temp = resMap.get("0000");
		if ("0001".equals(temp)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return false;
		} else if ("0002".equals(temp)) {
			m_swiperControllerListener.onTimeout();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * ic卡交易获得的信息
	 * @param resMap 返回的数据
	 * @return 封装后的卡片信息
	 */
	final Map<String, String> dealPBOCTransTLV(Map<String, String> resMap) {
		AFCharUtils.showLogD(TAG, "dealPBOCTransTLV...");
		Map<String, String> cardInfos = new HashMap<String, String>();
		// "0001", "0002" and "0003" are rejected just as in getTrackInfoTLV; the "0005"
		// insert-card status is not handled here.
		String str = resMap.get("0000");
		if ("0001".equals(str)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
			return null;
		} else if ("0002".equals(str)) {
			m_swiperControllerListener.onTimeout();
			return null;
		} else if ("0003".equals(str)) {
			m_swiperControllerListener.onError(AF_ERRORCODE_OPERATE_CARD);
			return null;
		} else {
			// Tag 55 is required. It is stored first and may be replaced once tradeResult is read.
			String temp = resMap.get("55");
			if (temp != null) {
				cardInfos.put(AF_RETURN_MAP_KEY_ICDATA, temp);
			} else {
				m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
				return null;
			}
			// 检测二磁道信息
			temp = resMap.get("twoMTEncData");
			if (temp != null) {
				// The length is half the hex length, so 48 hex chars give "24".
				cardInfos.put(AF_RETURN_MAP_KEY_TRACK2LENGTH, String.valueOf((temp.length() / 2)));
				cardInfos.put(AF_RETURN_MAP_KEY_TRACK2, temp);
			} else {
				m_swiperControllerListener.onError(AF_ERRORCODE_READ_TRACK2);
				return null;
			}
			// 去除填充的F
			temp = resMap.get("cardSN");
			if (temp != null) {
				// The card sequence number is optional, but a value made only of 'F' characters
				// empties to "" and fails with 1001.
				temp = temp.replaceAll("F", "");
				if (temp == null || "".equals(temp)) {
					m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
					return null;
				}
				cardInfos.put(AF_RETURN_MAP_KEY_CRDSQN, temp);
			}

			// 去除填充的F
			temp = resMap.get("cardNumber");
			if (temp != null) {
				m_cardNumber = temp.replaceAll("F", "");
				if (m_cardNumber == null || "".equals(m_cardNumber)){
					m_swiperControllerListener.onError(AF_ERRORCODE_FAILED);
					return null;
				}
				cardInfos.put(AF_RETURN_MAP_KEY_CARDNUMBER, new String(
						AFCharUtils.ByteToCharArray(AFCharUtils.hexString2ByteArray(m_cardNumber))));
			}

			// A missing expiry becomes "00" and a missing random becomes "", so both keys are
			// always present on success.
			temp = resMap.get("expiredDate");
			if (temp != null && !"".equals(temp)){
				cardInfos.put(AF_RETURN_MAP_KEY_EXPIRED, temp);
			}else{
				cardInfos.put(AF_RETURN_MAP_KEY_EXPIRED, "00");
			}

			temp = resMap.get("random");
			if (temp != null && !"".equals(temp)){
				cardInfos.put(AF_RETURN_MAP_KEY_RANDOM, temp);

			}else{
				cardInfos.put(AF_RETURN_MAP_KEY_RANDOM, "");
			}

			temp = resMap.get("tradeResult");
			if (temp != null) {
				// "09" keeps tag 55 as hex with NEEDPIN "01"; "03" decodes tag 55 from hex into
				// chars with NEEDPIN "00"; "02" reports 1004, "05" reports 1005, and any other
				// value 1006.
				if ("09".equals(temp)) {
					String region_55_Str = resMap.get("55");
					AFCharUtils.showLogD(TAG, "region_55_Str::" + region_55_Str);
					cardInfos.put(AF_RETURN_MAP_KEY_ICDATA, region_55_Str);
					cardInfos.put(AF_RETURN_MAP_KEY_NEEDPIN, "01");
				} else if ("03".equals(temp)) {
					String region_55_Str = resMap.get("55");
					AFCharUtils.showLogD(TAG, "region_55_Str::" + region_55_Str);
					region_55_Str = new String(AFCharUtils
							.ByteToCharArray(AFCharUtils.hexString2ByteArray(region_55_Str)));
					cardInfos.put(AF_RETURN_MAP_KEY_ICDATA, region_55_Str);
					cardInfos.put(AF_RETURN_MAP_KEY_NEEDPIN, "00");
				} else if ("02".equals(temp)) {
					m_swiperControllerListener.onError(AF_ERRORCODE_TRANS_REFUSE);
					return null;
				} else if ("05".equals(temp)) {
					m_swiperControllerListener.onError(AF_ERRORCODE_TRANS_SERVICE_NOTALLOW);
					return null;
				} else {
					m_swiperControllerListener.onError(AF_ERRORCODE_TRANS_EXCEPTION);
					return null;
				}
			}
			// With no tradeResult the map is returned without NEEDPIN, and ICDATA keeps the raw
			// tag 55.
			return cardInfos;
		}
	}

	private void cancleTrade() {
		// Message 1065 runs cancleTrans on a worker thread, not on the handler thread.
		this.mHandler.sendEmptyMessage(1065);
	}

	private void cancleTrade_onlySend() {
		this.mHandler.sendEmptyMessage(1066);
	}

	/** 异步回调监听 */
	private BlueStateListener listener = new BlueStateListener() {
		@Override
		public void scanDeviceState(int state, AfBleDevice result) {
			// State 1 (device found) rebuilds the list and posts 1063; state 0 (scan over) posts
			// 1064; other states are ignored.
			AFCharUtils.showLogD(TAG, "state::" + state);
			if (state == 1) {
				// 扫描到设备
				changeList();
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1063);
				}
			} else if (state == 0) {
				// 扫描结束
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1064);
				}
			}
		}

		@Override
		public void conDeviceState(int state, AfBleDevice result) {
			AFCharUtils.showLogD(TAG, "state::" + state);
			// State 0 means failure (1002) and 1 means connected (1001); every other value is
			// treated as a disconnect (1004).
			if (state == 0) {
				// 连接失败
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1002);
				}
			} else if (state == 1) {
				// 已连接
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1001);
				}
			} else {
				// 已断开
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1004);
				}
			}
		}

		@Override
		public void deviceNoConnect() {
			if (mHandler != null) {
				// Message 1003 clears the busy flag and calls onWaitingForDevice.
				mHandler.sendEmptyMessage(1003);
			}
		}
	};
	
	
	/** 处理蓝牙交易相关的状态消息 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Listener callbacks driven by messages run on the handler's thread. Workers pass
			// results only through the resMap field, and the busy flag keeps a second worker from
			// replacing it before its message is handled.
			switch (msg.what) {
			case 1014:// 等待刷卡结束
				// Cleared before dealOpenDevice runs, so the isTransfering checks inside it allow
				// the follow-up card read to be posted.
				isTransfering = false;
				dealOpenDevice(resMap);
				break;
				
			case 1065:// 取消交易
				new Thread(new Runnable() {
					public void run() {
						m_blueManager.cancleTrans();
					}
				}).start();
				break;
			case 1066:// 只发送取消指令
				new Thread(new Runnable() {
					public void run() {
						// The field is copied once, so a clearController that nulls it cannot take
						// effect between the null check and the call.
						BlueManager manager = m_blueManager;
						if (manager != null && manager.cancleTrans_onlySend()) {
							mHandler.sendEmptyMessage(1067);
						}
					}
				}).start();
				break;
			case 1067:// 取消指令发送成功
				isTransfering = false;
				m_swiperControllerListener.onCancleSwiper();
				break;

			case 1021:// 读取磁条卡卡号
				// The busy flag is set again because the magstripe read is a second blocking
				// exchange after the swipe.
				isTransfering = true;
				new Thread(new Runnable() {
					public void run() {
						resMap = m_blueManager.getCardNumber();
						mHandler.sendEmptyMessage(1022);
					}
				}).start();
				break;
			case 1022:// 磁条卡卡号读取结束
				isTransfering = false;
				// A null map means getTrackInfoTLV has already reported the error; only success
				// sets the magstripe card type.
				cardInfos = getTrackInfoTLV(resMap);
				if (cardInfos != null) {
					m_cardType = 0x01;
					m_swiperControllerListener.onReturnCardInfo(cardInfos);
				}
				break;
			
			case 1025:// 开始IC卡PBOC交易
				isTransfering = true;
				new Thread(new Runnable() {
					public void run() {
						AFCharUtils.showLogD(TAG, "dealPBOCStandTrans before..." + String.valueOf(m_transType));
						// The worker uses the type from setTradeParam and the amount from
						// startPos.
						resMap = m_blueManager.dealPBOCStandTrans(m_transType, m_amount);
						mHandler.sendEmptyMessage(1026);
						return;
					}
				}).start();
				break;
			case 1026:// IC卡PBOC交易结束
				isTransfering = false;
				// On success the card type becomes 0x02 and ICCARDFLAG "01" is added before the
				// map reaches onReturnCardInfo.
				cardInfos = dealPBOCTransTLV(resMap);
				if (cardInfos != null) {
					m_cardType = 0x02;
					cardInfos.put(AF_RETURN_MAP_KEY_ICCARDFLAG, "01");
					m_swiperControllerListener.onReturnCardInfo(cardInfos);
				}
				break;
				
			case 1032:// 获取pinblock结束
				isTransfering = false;
				dealPinBlockForListener(resMap);
				break;
				
			case 1068:// 获取金额结束
				isTransfering = false;
				dealMoneyForListener(resMap);
				break;
			case 1064:
				AFCharUtils.showLogD(TAG, "AFConstant.STATE_SCAN_OVER");
				m_swiperControllerListener.onDeviceScanStopped();
				break;
			case 1063:
				AFCharUtils.showLogD(TAG, "AFConstant.STATE_SCAN_SUCCESS");
				m_swiperControllerListener.onDeviceListRefresh(list);
				break;
			case 1001:
				m_swiperControllerListener.onDeviceConnected();
				break;
			case 1002:
				// A failed connection, a disconnect and no-device each clear the busy flag, so a
				// lost link cannot keep later calls refused with 1008. A successful connect leaves
				// the flag alone.
				isTransfering = false;
				m_swiperControllerListener.onDeviceConnectedFailed();
				break;
			case 1004:
				isTransfering = false;
				AFCharUtils.showLogD(TAG, "AFConstant.STATE_DISCONNECTED");
				m_swiperControllerListener.onDeviceDisconnected();
				break;
			case 1003:
				isTransfering = false;
				m_swiperControllerListener.onWaitingForDevice();
				break;
			default:
				break;
			}
		}
	};
}
