/*
 * Handles EMV callbacks for the controller that StartEmvTask registers on the device's EMV module.
 * Only the online request is acted on. It reads the chip's encrypted second-track data, packs the
 * EMV data with EmvPacketBuilder, and hands the card number, track, sequence number, expiry and
 * packet to the app through the controller's dispatcher. The remaining callbacks have empty
 * bodies, so those EMV events reach no app listener.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.util.ISOUtils;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class EmvListener implements EmvControllerListener {
    final MposController controller;

      EmvListener(MposController controller) {
        this.controller = controller;
    }


    @Override
    public void onRequestOnline(EmvTransController transController, EmvTransInfo info) {
        try {
            Swiper swiper = (Swiper) controller.deviceManager.getDevice()
                    .getStandardModule(ModuleType.COMMON_SWIPER);
            // Uses controller.keyIndex, which checkCard sets, so the track is encrypted under the
            // same working key that was used when the card was checked.
            SwipResult swipResult = swiper.readEncryptResult(new SwiperReadModel[]{SwiperReadModel.READ_IC_SECOND_TRACK},
                    new WorkingKey(controller.keyIndex),"BY_UNIONPAY_MODEL");
            byte[] packet = EmvPacketBuilder.build(info).pack();
            // The track bytes are sent as a hex string, while the packed bytes go to the tlv
            // argument as they are.
            controller.listener.onOnlineRequst(info.getCardNo(), ISOUtils.hexString(swipResult.getSecondTrackData()), info.getCardSequenceNumber(),
                   info.getCardExpirationDate(), packet);
        } catch (Exception e) {
            // Any failure in reading, packing or reporting becomes one generic error.
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "IC卡交易失败");
        }
    }

    @Override
    public void onError(EmvTransController transController, Exception e) {

    }

    @Override
    public void onRequestSelectApplication(EmvTransController transController,EmvTransInfo info) {

    }

    @Override
    public void onRequestPinEntry(EmvTransController transController,EmvTransInfo info) {

    }

    @Override
    public void onRequestTransferConfirm(EmvTransController transController,EmvTransInfo info) {

    }

    @Override
    public void onEmvFinished(boolean isSuccess, EmvTransInfo info) {

    }

    @Override
    public void onFallback(EmvTransInfo info) {

    }

}
