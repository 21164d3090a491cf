/*
 * Sets the transaction currency on the reader by sending a SET_AMOUNT command built from a
 * parameter table; an open audio session refuses it with CMD_NOT_SUPPORT. The payload joins up to
 * three TLV elements in this order: optional currencyCharacters as DF32, required currencyCode as
 * 5F2A, and optional setAmountTimeout as DF65. Any element that fails to encode, or a missing
 * currencyCode, stops with INPUT_INVALID and nothing is sent.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendCurrencyTask implements Runnable {
    SendCurrencyTask(DeviceCommands dc, Hashtable hashtable) {
        params = hashtable;
    }

    @Override
    public final void run() {
        // set amount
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
            // This block has no try/catch, so an exception from params.get or encodeTlv leaves
            // run() instead of becoming INPUT_INVALID.
            Object o = null;
            o = params.get("currencyCharacters");
            if (o != null) {
                String currencyCharacters = Util2.encodeTlv(o, "DF32");
                if (currencyCharacters == null) {
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                data += currencyCharacters;
            }

            o = params.get("currencyCode");
            if (o != null) {
                String currencyCode = Util2.encodeTlv(o, "5F2A");
                if (currencyCode == null) {
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                data += currencyCode;
            } else {
                // currencyCode is the one required key; without it the command is rejected even if
                // the other elements encoded.
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                return;
            }

            o = params.get("setAmountTimeout");
            if (o != null) {
                String setAmountTimeout = Util2.encodeTlv(o, "DF65");
                if (setAmountTimeout == null) {
                    DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                    return;
                }
                data += setAmountTimeout;
            }

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.SET_AMOUNT, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }

    /**
     * Parameter table read on each run, under the keys currencyCharacters, currencyCode and
     * setAmountTimeout.
     */
    private final Hashtable params;
}
