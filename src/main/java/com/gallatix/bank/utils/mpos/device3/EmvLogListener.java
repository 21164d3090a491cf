/*
 * EMV controller listener that only logs most callbacks. On an online request it registers a fixed
 * tag list with the transaction info. It then reads encrypted IC second-track data from the swiper
 * module of the DeviceManager returned by ConnUtils, logging only whether a result came back. The
 * tag values and the read logic match EmvTransListener, which acts on the result instead of only
 * logging it.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.util.Log;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.tlv.TLVPackage;
import com.gallatix.bank.utils.crypto.HexUtil;

import java.util.ArrayList;
import java.util.List;

public class EmvLogListener implements
		EmvControllerListener {

	private String tag;
	/**
	 * Raw list of autoboxed Integer tag numbers, filled once in the static initialiser and shared
	 * by every instance.
	 */
	private static List emvTags = new ArrayList();

	/**
	 * Instance field initialiser, so each listener keeps the manager ConnUtils returned when it
	 * was constructed.
	 */
	private DeviceManager deviceManager = ConnUtils.getDeviceManager();

	static {
		// emv标签信息
		emvTags.add(0x9f26);
		emvTags.add(0x9f27);
		emvTags.add(0x9f10);
		emvTags.add(0x9f37);
		emvTags.add(0x9f36);
		emvTags.add(0x95);
		emvTags.add(0x9a);
		emvTags.add(0x9c);
		emvTags.add(0x9f02);
		emvTags.add(0x5f2a);
		emvTags.add(0x82);
		emvTags.add(0x9f1a);
		emvTags.add(0x9f03);
		emvTags.add(0x9f33);
		emvTags.add(0x9f74);
		emvTags.add(0x9f34);
		emvTags.add(0x9f35);
		emvTags.add(0x9f1e);
		emvTags.add(0x84);
		emvTags.add(0x9f09);
		emvTags.add(0x9f41);
	}


	@Override
	public void onEmvFinished(boolean arg0, EmvTransInfo emvTransInfo) {
		Log.d(tag,"onEmvFinished arg0"+arg0);
	}

	@Override
	public void onError(EmvTransController arg0, Exception e1) {
		Log.d(tag,"onError arg1"+e1.getMessage());
	}

	@Override
	public void onFallback(EmvTransInfo arg0) {
		Log.d(tag,"onFallback");
	}

	@Override
	public void onRequestOnline(EmvTransController emvTransController,
			EmvTransInfo arg1) {
		Log.d(tag,"onRequestOnline");

		TLVPackage icdata = arg1.setExternalInfoPackage(emvTags);
		
		// Takes the swiper module of whatever device the manager holds now; key index 4 and
		// trackType 1 send readSwipResult down its IC second-track branch.
		Swiper phoneSwiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
		SwipResult swipResult = readSwipResult(phoneSwiper, 4, "BY_YOUYIN_MODEL", 1);
		// Only presence of a result is logged; its contents are not used here.
		Log.e("onRequestOnline", "swipResult read: " + (swipResult != null));
	}

	@Override
	public void onRequestPinEntry(EmvTransController arg0, EmvTransInfo arg1) {
		Log.d(tag,"onRequestPinEntry");
	}

	@Override
	public void onRequestSelectApplication(EmvTransController arg0,
			EmvTransInfo arg1) {
		Log.d(tag,"onRequestSelectApplication");
	}

	@Override
	public void onRequestTransferConfirm(EmvTransController arg0,
			EmvTransInfo arg1) {
		Log.d(tag,"onRequestTransferConfirm");
	}

	/**
	 * 读到swipResult指定磁道的数据
	 * 
	 * @param swiper
	 *            磁卡控制器
	 * @param execTimeout
	 *            工作密钥索引
	 * @param promptMessage
	 *            提示信息
	 * @param trackType
	 *            磁道类型，0 读二、三磁道，其他读IC卡二磁道
	 * @return 待刷对象
	 */
	private SwipResult readSwipResult(Swiper swiper, int execTimeout,
			String promptMessage, int trackType) {
		SwipResult swipResult;
		// Any nonzero trackType asks for the single IC second-track model; 0 asks for second and
		// third tracks together; both branches pass the same key index and prompt.
		if (trackType != 0) {
			swipResult = swiper.readEncryptResult(
					new SwiperReadModel[] { SwiperReadModel.READ_IC_SECOND_TRACK },
					new WorkingKey(execTimeout), promptMessage);
		} else {
			swipResult = swiper.readEncryptResult(new SwiperReadModel[] {
					SwiperReadModel.READ_SECOND_TRACK,
					SwiperReadModel.READ_THIRD_TRACK }, new WorkingKey(
					execTimeout), promptMessage);
		}
		return swipResult;
	}

}
