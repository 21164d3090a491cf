/*
 * Runs on the controller's thread pool after MposController.queryBattery, reads the battery level
 * from the device and reports it through controller.listener, the MainThreadDispatcher, so the app
 * receives it on the main thread.
 */
package com.newland.youen.device;

import com.newland.mtype.BatteryInfoResult;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class BatteryTask implements Runnable {
    final MposController controller;

    BatteryTask(MposController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            BatteryInfoResult result = null;
            // When the device is down, isDeviceConnected has already posted a DISCONNECT error, so
            // nothing more is reported here.
            if (controller.isDeviceConnected()) {
                result = controller.deviceManager.getDevice().getBatteryInfo();
                controller.listener.onGetBatteryInfo(result.getElectricBattery());
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "获取电量失败");
        }
    }
}
