/*
 * Fetches the device's EMV module, binds a transaction controller to the shared controller's EMV
 * listener, and starts a transaction for its amount, reporting failures to the listener.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

import java.math.BigDecimal;

class StartEmvTask implements Runnable {
    final MposController controller;

    StartEmvTask(MposController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        try {
            EmvModule emvModule = (EmvModule) controller.deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
            // Stored on the shared controller, so other code holding it can reach this
            // transaction.
            controller.transController = emvModule.getEmvTransController(controller.emvListener);
            controller.transController.startEmv(1, 1, new BigDecimal(controller.amount), true);
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "IC卡交易失败");
        }
    }

}
