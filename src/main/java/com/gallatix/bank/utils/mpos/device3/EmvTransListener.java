/*
 * Handles the EMV callbacks of an IC read started by NewlandPosDevice.startCardRead. On an online
 * request it gathers the card number, sequence number and expiry from the transaction info and
 * registers a fixed tag list to get an IC data package. It then reads encrypted IC second-track
 * data from the swiper. When every piece is present and track 2 is 24 bytes, it stores a
 * SwipeResult in the owner's transRecord and sends code 4 with the card number; otherwise it sends
 * code 1. The remaining callbacks only log.
 */
package com.gallatix.bank.utils.mpos.device3;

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
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.ArrayList;
import java.util.List;

class EmvTransListener implements EmvControllerListener {
	private final  String tag;
	final NewlandPosDevice owner;
	private DeviceManager deviceManager;
	private List externalTags;

	public EmvTransListener(NewlandPosDevice owner,DeviceManager deviceManager) {
		this.owner = owner;
		// Uses EmvLogListener's simple name, so log lines from both listeners carry the same tag.
		this.tag=EmvLogListener.class.getSimpleName();
		this.deviceManager = deviceManager;
		// Same values in the same order as EmvLogListener's static list, but built per instance.
		externalTags = new ArrayList();
		externalTags.add(0x9f26);
		externalTags.add(0x9f27);
		externalTags.add(0x9f10);
		externalTags.add(0x9f37);
		externalTags.add(0x9f36);
		externalTags.add(0x95);
		externalTags.add(0x9a);
		externalTags.add(0x9c);
		externalTags.add(0x9f02);
		externalTags.add(0x5f2a);
		externalTags.add(0x82);
		externalTags.add(0x9f1a);
		externalTags.add(0x9f03);
		externalTags.add(0x9f33);
		externalTags.add(0x9f74);
		externalTags.add(0x9f34);
		externalTags.add(0x9f35);
		externalTags.add(0x9f1e);
		externalTags.add(0x84);
		externalTags.add(0x9f09);
		externalTags.add(0x9f41);
	}

	@Override
	public void onEmvFinished(boolean arg0, EmvTransInfo emvTransInfo) {
		LogFactory.d(tag,"onEmvFinished arg0"+arg0);
	}

	@Override
	public void onError(EmvTransController arg0, Exception e1) {
		LogFactory.d(tag,"onError arg1"+e1.getMessage());
	}

	@Override
	public void onFallback(EmvTransInfo arg0) {
		LogFactory.d(tag,"onFallback");
	}

	@Override
	public void onRequestOnline(EmvTransController emvTransController,
			EmvTransInfo arg1) {
		LogFactory.d(tag,"onRequestOnline");
		String cardNo = arg1.getCardNo();
		String cardSequenctNo = arg1.getCardSequenceNumber();
		String expireTime = arg1.getCardExpirationDate();
		TLVPackage icdata = arg1.setExternalInfoPackage(externalTags);
		Swiper phoneSwiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
		// Same arguments as EmvLogListener: key index 4 and trackType 1, so only the IC second
		// track is requested.
		SwipResult swipResult = readSwipResult(phoneSwiper, 4, "BY_YOUYIN_MODEL", 1);

		byte[] byte2 = swipResult.getSecondTrackData();
		byte[] extInfoData = swipResult.getExtInfo();
		
		// A single missing piece fails the whole result. Track 2 must be exactly 48 hex
		// characters, that is 24 bytes; e.g. a 19-byte track gives 38 characters and goes to the
		// code 1 branch.
		if(byte2 == null || HexUtil.bytesToHex(byte2).length() != 48
				|| StringUtil.isEmpty(cardNo) || StringUtil.isEmpty(cardSequenctNo) 
				|| StringUtil.isEmpty(expireTime) || icdata == null ||  icdata.pack() == null 
				|| extInfoData == null || StringUtil.isEmpty(HexUtil.bytesToHex(extInfoData))){
			owner.sendMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
		}else{
			
			// Built only after the check, so the literal 24 equals the byte length of byte2;
			// owner.amount was set at the start of startCardRead for this read.
			owner.transRecord = new SwipeResult("",owner.amount,HexUtil.bytesToHex(byte2),0,24,0, 
					HexUtil.bytesToHex(extInfoData), cardNo, cardNo, expireTime, null,null,1,HexUtil.stringToHex(cardSequenctNo),icdata.pack());
			owner.transRecord.setPosType(MposType.XDL);
			LogFactory.d(tag,"onReturnCheckCardResult");
			// Code 4 with the card number, the same code the magstripe path in NewlandPosDevice
			// sends.
			owner.sendMessage(4, cardNo);
		}
	}

	@Override
	public void onRequestPinEntry(EmvTransController arg0, EmvTransInfo arg1) {
		LogFactory.d(tag,"onRequestPinEntry");
	}

	@Override
	public void onRequestSelectApplication(EmvTransController arg0,
			EmvTransInfo arg1) {
		LogFactory.d(tag,"onRequestSelectApplication");
	}

	@Override
	public void onRequestTransferConfirm(EmvTransController arg0,
			EmvTransInfo arg1) {
		LogFactory.d(tag,"onRequestTransferConfirm");
	}

	private SwipResult readSwipResult(Swiper swiper, int execTimeout,
			String promptMessage, int trackType) {
		SwipResult swipResult;
		// Nonzero trackType reads the IC second track only; 0 reads second and third tracks.
		if (trackType != 0) {
			swipResult = swiper.readEncryptResult(new SwiperReadModel[] {
					SwiperReadModel.READ_IC_SECOND_TRACK }, new WorkingKey(execTimeout), promptMessage);
		} else {
			swipResult  = swiper.readEncryptResult(new SwiperReadModel[] {
					SwiperReadModel.READ_SECOND_TRACK,
					SwiperReadModel.READ_THIRD_TRACK }, new WorkingKey(execTimeout), promptMessage);
		}
		return swipResult;
	}
 

}
