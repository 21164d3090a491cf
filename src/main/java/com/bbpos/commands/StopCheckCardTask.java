/*
 * Stops a card check. An open audio session gets stopCheckCard(); otherwise a STOP_CHECK_CARD
 * command with no payload is sent on the shared connection.
 */
package com.bbpos.commands;

final class StopCheckCardTask implements Runnable {
    StopCheckCardTask(DeviceCommands dc) {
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

        // An audio link without a session gets a single startAudio() attempt; if it is still not
        // ready, the stop is not sent on this run.
        if (DeviceCommands.connection.getConnectionType() == ConnectionType.AUDIO && !DeviceCommands.connection.ready && DeviceController.audioSession == null) {
            DeviceCommands.connection.startAudio();

            if (!DeviceCommands.connection.ready && DeviceController.audioSession == null) {
                // still not ready
                return;
            }
        }

        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.stopCheckCard();
        } else {
            // The shared flag is raised before prepareSend(0) and the send, the reverse of the
            // order in SendSwipeCardTask.
            DeviceCommands.waitingForCardStatus = true;
            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.STOP_CHECK_CARD, (byte) 0, (byte) 0, null);
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
