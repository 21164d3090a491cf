/*
 * Sends a 12-character digit string to the reader. An open audio session takes the string
 * unchanged; otherwise it is packed two decimal digits per byte into tag DF04 of a SEND_DATA
 * command.
 */
package com.bbpos.commands;

final class SendDataTask implements Runnable {
    private final String data;

    SendDataTask(DeviceCommands deviceCommands, String s) {
        data = s;
    }

    @Override
    public final void run() {
        // send data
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

        // This local shadows the field, so the input is read through this.data.
        String data = "";
        if (DeviceController.audioSession != null) {
            DeviceController.audioSession.sendData(this.data);
        } else {
            // The length rule applies only to the non-audio path; the session receives whatever
            // string was given.
            if (this.data.length() != 12) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                return;
            }

            // each pair of decimal digits becomes one byte
            byte[] keys;
            try {
                keys = new byte[this.data.length()/2];
                for(int i=0;i<this.data.length()-1;i+=2){
                    // Each pair is parsed as a base-10 number, so "123456789012" becomes the bytes
                    // 12, 34, 56, 78, 90, 12; a non-numeric pair throws and is reported as
                    // INPUT_INVALID.
                    keys[i/2] = (byte) Integer.parseInt(this.data.substring(i,i+2));
                }
            } catch (Exception e) {
                DeviceCommands.controller.onError(ErrorCode.INPUT_INVALID, "");
                return;
            }

            data = Util2.bytesToHex(keys);
            // Six bytes give 12 hex characters, so the DF04 length is 6.
            data = "DF04" + Util2.lengthToHex(data.length()/2) + data;

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.SEND_DATA, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
