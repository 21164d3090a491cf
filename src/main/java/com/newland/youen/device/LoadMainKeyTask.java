/*
 * Runs on the controller's thread pool after MposController.loadMainKey. It encrypts keyData under
 * a fixed key, loads the result into the PIN module at keyIndex as an encrypted main key, and
 * compares the check value the device returns with one computed locally. A match is reported as
 * success, and a mismatch or failure as an error, through the controller's dispatcher.
 */
package com.newland.youen.device;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.util.ISOUtils;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

import java.util.Arrays;

class LoadMainKeyTask implements Runnable {
    final byte[] keyData;
    final int keyIndex;
    final MposController controller;

    LoadMainKeyTask(MposController controller, byte[] keyData, int keyIndex) {
        this.controller = controller;
        this.keyData = keyData;
        this.keyIndex = keyIndex;
    }

    @Override
    public void run() {
        try {
            String masterKey = "1111111111111111";
            byte[] key = CryptoUtils.encrypt(masterKey.getBytes(), keyData);
            // isDeviceConnected is not called, so a missing device shows up only as the generic
            // load failure from the catch.
            PinInput op = (PinInput) controller.deviceManager.getDevice()
                    .getStandardModule(ModuleType.COMMON_PININPUT);
            byte[] kcv = op.loadMainKeyAndVerify(KekUsingType.ENCRYPT_TMK,
                    keyIndex, key, null, -1);
            // For the local check value, keyData encrypts eight zero bytes, which is the usual way
            // a key check value is formed.
            byte[] its = new byte[8];
            Arrays.fill(its, (byte) 0);
            byte[] calKcv = CryptoUtils.encrypt(keyData, its);

            // Only the first four bytes, eight hex characters, are compared; for example, values
            // that both begin 1A2B3C4D match whatever follows. A check value shorter than four
            // bytes makes substring throw into the catch.
            String posKcv = ISOUtils.hexString(kcv).substring(0, 8);
            String calcKcv = ISOUtils.hexString(calKcv).substring(0, 8);

            System.out.println("pos kcv=" + posKcv + "\n cal kcv=" + calcKcv);

            if (posKcv.equals(calcKcv)) {
                controller.listener.onLoadMainKeySucess();
            } else {
                controller.listener.onError(ErrorCode.UNKNOW,
                        "主密钥kcv校验失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            controller.listener.onError(ErrorCode.UNKNOW, "装载主密钥失败");
        }
    }
}
