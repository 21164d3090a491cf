/*
 * Passes a transaction amount to the reader. An open audio session receives it through
 * setAmount(); otherwise it is hex-encoded into a SET_AMOUNT_VALUE command on the shared
 * connection. The amount is fixed when the task is built and is reused unchanged whenever run()
 * executes.
 */
package com.bbpos.commands;

final class SendAmountTask implements Runnable {
    private final int amount;

    SendAmountTask(DeviceCommands dc, int amnt) {
        amount = amnt;
    }

    @Override
    public final void run() {
        // send amount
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
            DeviceController.audioSession.setAmount(amount);
        } else {
            String amountString = Util2.valueToHex(amount, Integer.class);

            // The value is wrapped as tag DF24 plus its length in bytes, which is half the hex
            // length, so an 8-character hex amount gives length 4.
            String lenAndAmount = "DF24" + Util2.lengthToHex(amountString.length()/2) + amountString;
            String data = "";
            data += lenAndAmount;

            DeviceCommands.prepareSend(0);
            DeviceCommands.currentCommand = new Command(CommandCode.SET_AMOUNT_VALUE, (byte) 0, (byte) 0, Util2.hexToBytes(data));
            DeviceCommands.connection.sendCommand(DeviceCommands.currentCommand);
        }
    }
}
