/*
 * Runs on the controller's thread pool after MposController.calcMac. It has the device PIN module
 * compute an ECB MAC over data with the working key at keyIndex, then posts the MAC bytes, or an
 * error, through the controller's dispatcher.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class CalcMacTask implements Runnable {
    final MposController controller;
    /**
     * Held by reference, so the caller's array is read when the task runs, not when it is queued.
     */
    final byte[] data;
    final int keyIndex;

    CalcMacTask(MposController controller, int keyIndex, byte[] data) {
        this.controller = controller;
        this.data = data;
        this.keyIndex = keyIndex;
    }

    @Override
    public void run() {

        try {
            if (controller.isDeviceConnected()) {
                PinInput op = (PinInput) controller.deviceManager.getDevice()
                        .getStandardModule(ModuleType.COMMON_PININPUT);
                // Any device or module failure throws into the catch below, which reports a
                // generic UNKNOW error instead of a MAC.
                byte[] out = op.calcMac(MacAlgorithm.MAC_ECB,
                        new WorkingKey(keyIndex), data);
                controller.listener.onCalMac(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "计算MAC失败");
        }
    }
}
