/*
 * Runs on the controller's thread pool after MposController.queryKsn, reads the device info and
 * reports its KSN through the controller's dispatcher.
 */
package com.newland.youen.device;

import com.newland.mtype.DeviceInfo;
import com.newland.mtype.util.ISOUtils;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class KsnTask implements Runnable {
    final MposController controller;

    KsnTask(MposController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {

            DeviceInfo info = null;
            if (controller.isDeviceConnected()) {
                info = controller.deviceManager.getDevice().getDeviceInfo();
                // getKSN yields a hex string. hex2byte turns it into bytes, and new String decodes
                // those bytes with the platform default charset, so the app receives decoded text
                // rather than hex.
                controller.listener.onGetKSN(new String(ISOUtils.hex2byte(info.getKSN())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "获取SN失败");
        }
    }
}
