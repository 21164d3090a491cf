/*
 * Runs on the controller's thread pool after MposController.loadWorkingKey, loads an encrypted
 * working key of the given type into the device PIN module, and reports success or failure through
 * the controller's dispatcher.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class LoadWorkKeyTask implements Runnable {
    final WorkingKeyType keyType;
    final byte[] checkValue;
    final byte[] keyData;
    final int keyIndex;
    /**
     * MposController.loadWorkingKey fills these fields by position: its mainKeyIndex becomes
     * keyIndex, workKeyIndex becomes keyUsage, oldPin becomes keyData and newPin becomes
     * checkValue.
     */
    final int keyUsage;
    final MposController controller;

    LoadWorkKeyTask(MposController controller, WorkingKeyType keyType, int keyIndex,
                    int keyUsage, byte[] keyData, byte[] checkValue) {
        this.controller = controller;
        this.keyType = keyType;
        this.keyIndex = keyIndex;
        this.keyUsage = keyUsage;
        this.keyData = keyData;
        this.checkValue = checkValue;
    }

    @Override
    public void run() {
        try {

            if (controller.isDeviceConnected()) {
                PinInput op = (PinInput) controller.deviceManager.getDevice()
                        .getStandardModule(ModuleType.COMMON_PININPUT);
                // Nothing returned here is inspected. Success is reported whenever this call
                // returns without throwing, and any exception becomes a generic error.
                op.loadWorkingKeyAndVerify(keyType, keyIndex, keyUsage, keyData,
                        checkValue);
                controller.listener.onLoadWorkKeySuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "加载工作密钥失败");
        }
    }
}
