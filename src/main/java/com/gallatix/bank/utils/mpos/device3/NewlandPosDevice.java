/*
 * PosDevice implementation over a Newland DeviceManager obtained once from ConnUtils and held
 * statically, so every instance drives the same manager. init gives the manager the connection
 * parameters and close listener and keeps the parameters for connect. startCardRead opens the
 * swiper and IC modules together and branches on which one read the card. A magstripe read becomes
 * transRecord at once and is reported as code 4; an IC read starts an EMV transaction whose
 * EmvTransListener fills transRecord and sends code 4 or 1.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.content.Context;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.ModuleType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.util.ISOUtils;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewlandPosDevice implements PosDevice {
	private final  String tag=NewlandPosDevice.class.getSimpleName();
	private DeviceLogger logger = DeviceLoggerFactory.getLogger(NewlandPosDevice.class);
	/**
	 * Static, so destroy or connect through any instance acts on the one manager all instances
	 * share.
	 */
	private static DeviceManager deviceManager = ConnUtils.getDeviceManager();
	/**
	 * Static and overwritten by every constructor call, so it holds the model passed to the latest
	 * create.
	 */
	private static String deviceModel="";
	private Handler handler;
	private DeviceConnParams connParams;
	/**
	 * Written here for magstripe reads and by EmvTransListener for IC reads, hence
	 * package-private; callers read it through getRecord.
	 */
	SwipeResult transRecord;//刷卡对象
	/**
	 * Set at the start of startCardRead, so EmvTransListener sees the value of the current read.
	 */
	String  amount;
	
	public SwipeResult getRecord(){
		return transRecord;
	}
	public void init(Context context, String driverName,DeviceConnParams connParams,DeviceEventListener<ConnectionCloseEvent> connCloseEvent) {
		deviceManager.init(context, driverName, connParams, connCloseEvent);
		// Kept so connect can attach the same parameters to the device as its bundle.
		this.connParams=connParams;
	}
	private NewlandPosDevice(String deviceModel, Handler handler) {
		super();
		NewlandPosDevice.deviceModel = deviceModel;
		this.handler=handler;
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance.
	 */
	public static PosDevice create(String deviceModel, Handler handler) {
		PosDevice posDevice = new NewlandPosDevice(deviceModel, handler);
		return posDevice;
	}

	@Override
	public void connect() {
		if (deviceManager != null) {
			deviceManager.connect();
			// Runs after connect so the bundle goes onto the device that connect produced.
			deviceManager.getDevice().setBundle(connParams);
		}
		
	}

	public DeviceInfo getDeviceInfo2(){
		return deviceManager.getDevice()==null?null: deviceManager.getDevice().getDeviceInfo();

	}
	@Override
	public void cancel() {
		// CardSwipeController.cancelSwipe calls this only after isConnected returns true, since
		// getDevice() is used directly.
		deviceManager.getDevice().cancelCurrentExecute();
	}

	@Override
	public void destroy() {
		deviceManager.destroy();
	}

	/**
	 * 设备是否已经连接
	 */
	public boolean isConnected() {
		synchronized (deviceModel) {
			// Connected here means the manager currently holds a device object.
			return deviceManager != null && deviceManager.getDevice() != null;
		}
	}

	public EmvModule getEmvModule(){
		isConnected();
		return (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
	}
	
	@Override
	public void startCardRead(String money, String fee) {
		amount=money;
		
		if (deviceManager != null && deviceManager.getDevice() != null) {
			CardReader cardReader = (CardReader) deviceManager.getDevice()
					.getStandardModule(ModuleType.COMMON_CARDREADER);
			
			SwipResult openCardReaderResult = null;
			ModuleType[] needOpenModules =  new ModuleType[] { ModuleType.COMMON_SWIPER,ModuleType.COMMON_ICCARD};
			
			// The current local time as twelve digits yyMMddHHmmss, read as hex, so each pair of
			// digits becomes one byte: twelve digits give six bytes.
			byte[] array = ISOUtils.hex2byte(new SimpleDateFormat("yyMMddHHmmss").format(new Date()));
			// Both modules open in one call and the result's module type tells which one read the
			// card; key index 4 matches the one the EMV listeners use.
			openCardReaderResult = cardReader.openCardReaderWithAudio(needOpenModules, 60, "",(byte)0xFF, "BY_YOUYIN_MODEL",
					new WorkingKey(4),array , null, null,null);
			
			// A null result sends nothing to the handler.
			if(openCardReaderResult != null) {
				
				ModuleType type = openCardReaderResult.getModuleType();
				switch (type) {
				case COMMON_SWIPER:
					LogFactory.d("OpenCardReaderAudio","COMMON_SWIPER");
					byte[] bs2= openCardReaderResult.getSecondTrackData();
					
					byte[] bs3= openCardReaderResult.getThirdTrackData();
					
					String date = openCardReaderResult.getValidDate();
					
					byte[] extInfo = openCardReaderResult.getExtInfo();
					
					String pan= openCardReaderResult.getAccount().getAcctNo();
					// Byte counts come from hex length halved; e.g. a 19-byte track gives 38
					// characters and length 19; a missing track 3 counts as 0.
					int t2Length = HexUtil.bytesToHex(bs2).length() /2;
					int t3Length = 0;
					if(bs3 != null) {
						t3Length = HexUtil.bytesToHex(bs3).length() /2;
					}
					// Track data is track 2 hex followed by track 3 hex when present, with the two
					// lengths marking the split.
					transRecord = new SwipeResult(null, amount, bs3 == null ? HexUtil.bytesToHex(bs2) : HexUtil.bytesToHex(bs2) + HexUtil.bytesToHex(bs3), 0, t2Length, t3Length, HexUtil.bytesToHex(extInfo), pan, pan, date, null, null,2, null, null);
					transRecord.setPosType(MposType.XDL);
					LogFactory.d(tag,"磁条卡 onReturnCheckCardResult");
					sendMessage(4, pan);
					
					break;
				case COMMON_ICCARD:
					LogFactory.d("OpenCardReaderAudio","COMMON_ICCARD");
					// The code 2 prompt goes out before EMV starts; the outcome arrives later
					// through EmvTransListener.
					sendMessage(2,ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
					EmvModule emvModule =  getEmvModule();
					
					EmvTransController emvTransController = emvModule.getEmvTransController(new EmvTransListener(this, deviceManager));
					// fee is converted by MoneyUtil.toShow into the EMV amount, and the second
					// amount is zero.
					emvTransController.startEmv(MoneyUtil.toShow(fee), new BigDecimal("0"), true);
					break;

				// Any other module type sends nothing.
				default:
					break;
				}
			}
		}else{
			LogFactory.e("OpenCardReaderAudio", "对象异常");
			sendMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
		}
	}

	void sendMessage(int what, String msg) {
		// Unlike CardSwipeController.sendMessage there is no active check, so messages from here
		// still reach the handler after close.
		handler.sendMessage(handler.obtainMessage(what, msg));
	}
}
