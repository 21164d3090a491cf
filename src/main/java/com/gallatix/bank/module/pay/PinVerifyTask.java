/*
 * Asks PinEncryptor for a POS PIN from the card number, the signature data and the pay data the
 * handler cached under code 4. The reader then builds the PIN request from the returned PIN, its
 * random value and the cashier pay amount. A null result posts an error toast to the UI thread
 * instead.
 */
package com.gallatix.bank.module.pay;

import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

class PinVerifyTask implements Runnable {

    final PayByCardActivity activity;
    final String cardNo;
    final String signData;

    PinVerifyTask(PayByCardActivity activity, String cardNo, String signData) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.signData = signData;
    }

    @Override
    public void run() {
        PinEncryptor encryptor = new PinEncryptor();
        CryptoResult result = encryptor.getPosPin(cardNo, signData, PayByCardActivity.payDataCache);
        if (result != null) {
            activity.mposDevice.buildPinRequest(result.getPin(), result.getRandom(),
                    CheckOutDispalyActivity.getCashierBody().getPayAmount().toString());
        } else {
            activity.runOnUiThread(new PinInitErrorToast(this));
        }
    }
}
