/*
 * Hands a raw byte array to the shared DeviceCommands.pendingData and calls prepareSend(0); an
 * open audio session refuses it with CMD_NOT_SUPPORT.
 */
package com.bbpos.commands;

final class SendRawDataTask implements Runnable {
    private final byte[] data;

    SendRawDataTask(DeviceCommands deviceCommands, byte[] b) {
        outer = deviceCommands;
        data = b;
    }

    @Override
    public final void run() {
        if (DeviceCommands.connection == null) {
            DeviceCommands.controller.onError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        } else if (!DeviceCommands.controller.isAudioReady()) {
            DeviceCommands.controller.onWait();
            return;
        }

        if (DeviceCommands.connection.getConnectionType() == ConnectionType.AUDIO && !DeviceCommands.connection.ready && DeviceController.audioSession == null) {
            DeviceCommands.connection.startAudio();

            if (!DeviceCommands.connection.ready && DeviceController.audioSession == null) {
                // still not ready
                return;
            }
        }

        if (DeviceController.audioSession != null) {
            DeviceCommands.controller.onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            // Unlike the other command tasks, no Command is built here and sendCommand() is not
            // called; the bytes are left in pendingData, which is set before prepareSend(0) runs.
            DeviceCommands.pendingData = data;
            DeviceCommands.prepareSend(0);
        }
    }

    private DeviceCommands outer;
}
