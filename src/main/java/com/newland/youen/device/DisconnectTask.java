/*
 * Runs on the controller's thread pool after MposController.disconnectAudio, disconnects the
 * device manager while the device is still alive, and reports only failures.
 */
package com.newland.youen.device;

import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class DisconnectTask implements Runnable {
    final MposController controller;

    DisconnectTask(MposController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            // This check does not use isDeviceConnected, so disconnecting a device that is already
            // dead posts no DISCONNECT error.
            if (controller.deviceManager != null
                    && controller.deviceManager.getDevice().isAlive()) {
                controller.deviceManager.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "断开音频连接出现异常");
        }
    }
}
