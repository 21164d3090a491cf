/*
 * Runs on the controller's thread pool after MposController.inputPin. It asks the device PIN
 * module for a PIN without its keyboard, using the MKSK scheme, the working key at keyIndex and
 * the given pan. The resulting PIN block, or an error, is reported through the controller's
 * dispatcher.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputResult;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

class PinInputTask implements Runnable {
    final String pan;
    /**
     * Filled from MposController.inputPin's inputAmount; its bytes form the last argument of the
     * PIN entry call, and a null value throws there and ends in the catch.
     */
    final String accountNo;
    final MposController controller;
    final int keyIndex;

    PinInputTask(MposController controller, int keyIndex, String pan, String accountNo) {
        this.controller = controller;
        this.pan = pan;
        this.accountNo = accountNo;
        this.keyIndex = keyIndex;
    }

    @Override
    public void run() {
        try {
            if (controller.isDeviceConnected()) {
                PinInput pinInput = (PinInput) controller.deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PININPUT);
                // The empty byte array, the 6 and the ten bytes of 0x46 are fixed arguments,
                // passed to the module as they stand.
                PinInputResult result = pinInput.startPinInputWithoutKeyboard(new WorkingKey(keyIndex), PinManageType.MKSK,
                        AccountInputType.USE_ACCOUNT, pan, new byte[0], 6,
                        new byte[]{(byte) 0x46, (byte) 0x46, (byte) 0x46, (byte) 0x46, (byte) 0x46,
                                (byte) 0x46, (byte) 0x46, (byte) 0x46, (byte) 0x46, (byte) 0x46},
                        accountNo.getBytes());
                // A null result gets its own error message, different from the one used when the
                // call throws.
                if (result != null) {
                    controller.listener.onPinInput(result.getPinblock());
                } else {
                    controller.listener.onError(ErrorCode.UNKNOW, "输入密码失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "密码输入失败");
        }
    }
}
