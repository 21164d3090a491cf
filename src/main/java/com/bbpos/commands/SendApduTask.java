/*
 * Forwards an APDU taken from a parameter table to the reader. With an audio session open, the
 * "apdu" string and the integer "apduLength" go straight to sendApdu(). Otherwise "apdu" becomes
 * tag DF14 and an optional "apduLength" becomes tag DF43, and the joined hex is sent as a
 * SEND_APDU command. Any failure to read or encode the inputs is reported as INPUT_INVALID.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendApduTask implements Runnable {
    private final Hashtable params;

    SendApduTask(DeviceCommands dc, Hashtable hashtable) {
        params = hashtable;
    }

    @Override
    public final void run() {
        // send apdu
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

        String data = "";
        if (DeviceController.audioSession != null) {
            // A null table, a non-String apdu, or an apduLength whose text is not an integer all
            // throw here and end in INPUT_INVALID; a missing apduLength becomes the text "null"
            // and fails parsing.
            try {
                String apdu = (String) params.get("apdu");
                int apduLength = Integer.parseInt("" + params.get("apduLength"));
                DeviceController.audioSession.sendApdu(apdu, apduLength);
            } catch (Exception e) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
            }
            // Returning here keeps the shared send below for the non-audio path only.
            return;
        } else {
            try {
                Object apduValue = params.get("apdu");
                if (apduValue == null) {
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }

                String apdu = Util2.encodeTlv(apduValue, "DF14");
                if (apdu == null) {
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }

                data += apdu;

                // On this path apduLength is optional, and when it is absent the payload holds
                // only the DF14 element.
                Object o = params.get("apduLength");
                if (o != null) {
                    String apduLength = Util2.encodeTlv(o, "DF43");

                    if (apduLength == null) {
                        DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                        return;
                    }

                    data += apduLength;
                }
            } catch (Exception e) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                return;
            }
        }

        DeviceCommands.prepareSend(0);
        DeviceCommands.currentCommand = new Command(CommandCode.SEND_APDU, (byte) 0, (byte) 0, Util2.hexToBytes(data));
        DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
    }
}
