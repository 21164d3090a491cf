/*
 * Runs on the controller's thread pool after MposController.connectAudio. It initialises the
 * device manager for an ME3x device over the audio port, connects, and reports either connected or
 * a connection error through the controller's dispatcher.
 */
package com.newland.youen.device;

import com.newland.me.ME3xDriver;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class ConnectTask implements Runnable {
    final MposController controller;

    ConnectTask(MposController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            // controller.context comes from MposController.init, so init must run before
            // connectAudio; the close listener receives this task so it can reach the controller
            // later.
            controller.deviceManager.init(controller.context, new ME3xDriver(), new AudioPortV100ConnParams(), new ConnectCloseListener(this));
            controller.deviceManager.connect();
            // Reached only when connect returns without throwing.
            controller.listener.onAudioConnected();
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "设备连接失败");
        }

    }
}
