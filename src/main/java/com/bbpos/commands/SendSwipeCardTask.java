/*
 * Asks the reader for a card swipe by sending a SWIPE_CARD command, refused with CMD_NOT_SUPPORT
 * while an audio session is open. The payload joins three TLV elements in this order: DF39 holding
 * the Tables.deviceTags entry for the current connection type, DF02 holding status 00, and DF0E
 * holding CardInputMode.SWIPE.
 */
package com.bbpos.commands;

final class SendSwipeCardTask implements Runnable {
    SendSwipeCardTask(DeviceCommands dc) {
    }

    @Override
    public final void run() {
        // swipe card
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
            return;
        }

        // This lookup and encoding sit outside the try block, so only the DF0E step is checked for
        // a null result or an exception.
        String timeOutOption = Util2.encodeTlv(Tables.deviceTags.get(DeviceCommands.connection.getConnectionType()), "DF39");

        String statusOption = "00";

        // The status is one byte, so the element is DF02, length 1, value 00.
        String statusString = "DF02" + Util2.lengthToHex(statusOption.length()/2) + statusOption;
        String data = "";

        data += timeOutOption;
        data += statusString;

        try {
            String swipeCommand;
            swipeCommand = Util2.encodeTlv(CardInputMode.SWIPE, "DF0E");

            if (swipeCommand == null) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                return;
            }

            data += swipeCommand;
        } catch (Exception e) {
            DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
            return;
        }

        DeviceCommands.prepareSend(0);
        DeviceCommands.currentCommand = new Command(CommandCode.SWIPE_CARD, (byte) 0, (byte) 0, Util2.hexToBytes(data));
        DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        // Set after sendCommand(), whereas StopCheckCardTask sets it before prepareSend(0).
        DeviceCommands.waitingForCardStatus = true;
    }
}
