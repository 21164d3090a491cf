/*
 * Sends PIN digits typed on a keypad. An open audio session gets enterPin() with the string;
 * otherwise the digits are checked, packed one per byte, and sent in tag DF28 of an ENTER_PIN
 * command. The DeviceCommands instance is kept so that rejected input can reset PIN entry.
 */
package com.bbpos.commands;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

final class SendKeypadDigitsTask implements Runnable {
    private final String digits;

    SendKeypadDigitsTask(DeviceCommands deviceCommands, String s) {
        outer = deviceCommands;
        digits = s;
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

        String data = "";
        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.enterPin(digits);
        } else {
            // Only strings of 4 to 12 decimal digits pass; anything else is reported, and PIN
            // entry is reset through the owning DeviceCommands.
            if (!Pattern.matches("\\d{4,12}", this.digits)) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                outer.resetPinEntry();
                return;
            }

            // one byte per decimal digit
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            for(int i=0; i<digits.length(); i++) {
                // Each digit becomes a byte valued 0 to 9, so "1234" gives the four bytes 01 02 03
                // 04 and a DF28 length of 4.
                baos.write(Integer.parseInt(digits.substring(i, i+1)));
            }

            data = Util2.bytesToHex(baos.toByteArray());
            data = "DF28" + Util2.lengthToHex(data.length()/2) + data;
            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.ENTER_PIN, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }

    /**
     * Owner kept to call resetPinEntry() after invalid input.
     */
    private DeviceCommands outer;
}
