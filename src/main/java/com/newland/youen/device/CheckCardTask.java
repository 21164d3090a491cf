/*
 * Runs on the controller's thread pool after MposController.checkCard, opens the device card
 * reader for both swipe and chip and waits for one card. The module type the reader reports is
 * mapped to a CheckCardResultType and sent through controller.listener, with swipe data attached
 * only for magnetic-stripe cards. Chip cards continue through MposController.startEmv, which
 * relies on the amount and keyIndex that checkCard stored before queuing this task.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.util.ISOUtils;
import com.newland.youen.mpos.MposControllerListener.CheckCardResultType;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

import java.text.SimpleDateFormat;
import java.util.Date;

class CheckCardTask implements Runnable {
    final MposController controller;
    /**
     * Working key index passed to the reader; checkCard also saves it on the controller for
     * EmvListener's later track read.
     */
    final int keyIndex;

    CheckCardTask(MposController controller,int keyIndex) {
        this.controller = controller;
        this.keyIndex = keyIndex;
    }

    @Override
    public void run() {
        try {
            if (controller.isDeviceConnected()) {
                CardReader cardReader = (CardReader) controller.deviceManager.getDevice()
                        .getStandardModule(ModuleType.COMMON_CARDREADER);
                //开启磁条卡刷卡，IC卡插卡，超时时间：60秒
                ModuleType[] cardTypes = new ModuleType[]{ModuleType.COMMON_SWIPER,
                        ModuleType.COMMON_ICCARD};
                String displayModel = "";

                // The current time is formatted as twelve decimal digits, and hex2byte packs two
                // digits per byte, which gives the six-byte termDate sent to the reader.
                SimpleDateFormat time = new SimpleDateFormat("yyMMddHHmmss");
                String timeStr = time.format(new Date());
                byte[] termDate = ISOUtils.hex2byte(timeStr);
                byte[] tempTerm = "12345".getBytes();

                String ver = "BY_UEN_MODEL";
                SwipResult swipResult = cardReader.openCardReaderWithAudio(cardTypes, 60, displayModel, (byte) -1, ver,
                        new WorkingKey(keyIndex), termDate, null, null, null);
                // A null result and a result without a module type both end up as NONE.
                ModuleType type = swipResult == null ? null : swipResult.getModuleType();
                // Module types other than the two requested match no branch and produce no
                // callback at all.
                if (type == null) {
                    controller.listener.onCheckCardResult(CheckCardResultType.NONE, null);
                } else if (type == ModuleType.COMMON_SWIPER) {
                    controller.listener.onCheckCardResult(CheckCardResultType.MCR, swipResult);
                } else if (type == ModuleType.COMMON_ICCARD) {
                    // Chip cards report IC without data; the card details are read later, during
                    // the EMV flow.
                    controller.listener.onCheckCardResult(CheckCardResultType.IC, null);
                }
            }
        } catch (ProcessTimeoutException e) {
            // This catch comes before the generic one so that a reader timeout reaches the app as
            // a normal TIMEOUT result rather than as an error.
            controller.listener.onCheckCardResult(CheckCardResultType.TIMEOUT, null);
        } catch (Exception e) {
            controller.listener.onError(ErrorCode.UNKNOW, "刷卡失败");
            e.printStackTrace();
        }
    }
}
