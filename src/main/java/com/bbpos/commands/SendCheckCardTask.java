/*
 * Sends the check-card timeout settings to the reader as a SET_CHECK_CARD_TIMEOUTS command; an
 * open audio session refuses it with CMD_NOT_SUPPORT. Optional entries from the parameter table
 * are encoded as TLV elements in a fixed order (DF60, DF64, then DF23) and appended to one hex
 * string. Before sending, the shared DeviceCommands.receivedTags list is replaced with an empty
 * one.
 */
package com.bbpos.commands;

import java.util.ArrayList;
import java.util.Hashtable;

final class SendCheckCardTask implements Runnable {
    private final Hashtable params;

    SendCheckCardTask(DeviceCommands dc, Hashtable hashtable) {
        params = hashtable;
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
            String data = "";
            // A null table is allowed and yields an empty payload, so the command is sent with no
            // TLV elements.
            if (params != null) {
                try {
                    Object o = null;
                    // Each key is optional, but a present value that encodeTlv cannot encode (a
                    // null result) aborts the whole command with INPUT_INVALID, so nothing partial
                    // is sent.
                    o = params.get("checkCardTimeout");
                    if (o != null) {
                        String timeoutBytes = Util2.encodeTlv(o, "DF60");

                        if (timeoutBytes == null) {
                            DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }

                        data += timeoutBytes;
                    }

                    o = params.get("selectApplicationTimeout");
                    if (o != null) {
                        String timeoutBytes = Util2.encodeTlv(o, "DF64");
                        if (timeoutBytes == null) {
                            DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }

                        data += timeoutBytes;
                    }

                    o = params.get("autoSelectApplication");
                    if (o != null) {
                        String option = Util2.encodeTlv(o, "DF23");
                        if (option == null) {
                            DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                            return;
                        }

                        data += option;
                    }
                } catch (Exception e) {
                    // Exceptions raised while reading or encoding are reported the same way as a
                    // null encoding.
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
            }

            // A fresh list is installed before sending, so DeviceCommands.receivedTags starts out
            // empty for this command.
            DeviceCommands.receivedTags = new ArrayList<>();
            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.SET_CHECK_CARD_TIMEOUTS, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
