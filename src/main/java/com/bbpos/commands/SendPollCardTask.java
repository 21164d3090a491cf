/*
 * Starts card polling on the reader with a POLL_CARD command, refused with CMD_NOT_SUPPORT when an
 * audio session is open. The timeouts and the auto-select option, when present in the parameter
 * table, are encoded as DF60, DF64 and DF23 in that order. The payload layout matches the
 * check-card timeout command; only the command code differs. The shared receivedTags list is reset
 * just before sending.
 */
package com.bbpos.commands;

import java.util.ArrayList;
import java.util.Hashtable;

final class SendPollCardTask implements Runnable {
    private final Hashtable params;

    SendPollCardTask(DeviceCommands dc, Hashtable hashtable) {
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
            // With no table the command is still sent, carrying an empty payload.
            if (params != null) {
                try {
                    Object o = null;
                    o = params.get("checkCardTimeout");
                    if (o != null) {
                        // If encodeTlv returns null for an entry, the whole command stops with
                        // INPUT_INVALID, and any elements already appended are dropped along with
                        // the local string.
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
                    // Any exception while reading or encoding the table is reported as
                    // INPUT_INVALID, and nothing is sent.
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
            }

            // A new empty list replaces DeviceCommands.receivedTags before this command goes out,
            // so that field starts empty for it.
            DeviceCommands.receivedTags = new ArrayList<>();

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.POLL_CARD, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
