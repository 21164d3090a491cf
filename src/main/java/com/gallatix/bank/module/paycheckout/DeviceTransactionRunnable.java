package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

/**
 * Obtains PIN data from PinEncryptor for data1, data2 and the static card number, then sends it to
 * the reader together with an amount. The reader that receives it is mposDevice or bleDevice,
 * depending on mposType. A null result is reported by posting PinInitErrorRunnable through
 * runOnUiThread.
 */
class DeviceTransactionRunnable implements Runnable {
    final MposPayActivity activity;
    final String data1;
    final String data2;

    DeviceTransactionRunnable(MposPayActivity activity, String data1, String data2) {
        this.activity = activity;
        this.data1 = data1;
        this.data2 = data2;
    }

    @Override
    public void run() {
        CryptoResult result = (new PinEncryptor()).getPosPin(this.data1, this.data2, MposPayActivity.cardNo);
        if(result != null) {
            // mposType 7, 9, 12 and 13 use bleDevice.checkCard, and every other type uses
            // mposDevice.buildPinRequest. In both branches payType 2 passes the cashier pay amount
            // and other pay types pass "0".
            if(this.activity.mposType != 7 && this.activity.mposType != 9 && this.activity.mposType != 12 && this.activity.mposType != 13) {
                if(this.activity.payType == 2) {
                    this.activity.mposDevice.buildPinRequest(result.getPin(), result.getRandom(), CheckOutDispalyActivity.getCashierBody().getPayAmount().toString());
                } else {
                    this.activity.mposDevice.buildPinRequest(result.getPin(), result.getRandom(), "0");
                }
            } else if(this.activity.payType == 2) {
                this.activity.bleDevice.checkCard(result.getPin(), result.getRandom(), CheckOutDispalyActivity.getCashierBody().getPayAmount().toString());
            } else {
                this.activity.bleDevice.checkCard(result.getPin(), result.getRandom(), "0");
            }
        } else {
            this.activity.runOnUiThread(new PinInitErrorRunnable(this));
        }

    }
}
