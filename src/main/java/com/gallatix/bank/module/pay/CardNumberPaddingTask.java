/*
 * Starts a card read on the reader with an eight-character bill number and the amount text without
 * its decimal point.
 */
package com.gallatix.bank.module.pay;

/**
 *
 * @Description: 将编号左补零至8位，连同金额传给设备
 */
class CardNumberPaddingTask implements Runnable {

    final PayByCardActivity activity;

    CardNumberPaddingTask(PayByCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String merchantNo = activity.billNoView.getRightText();
        // For example, "123" pads to "00000123", and "1234567890" is cut to its last eight,
        // "34567890".
        while (merchantNo.length() < 8) {
            merchantNo = "0" + merchantNo;
        }
        activity.mposDevice.checkCard(
                "00",
                merchantNo.substring(merchantNo.length() - 8,
                        merchantNo.length()),
                activity.billAmountView.getRightText().replace(".", ""));
    }
}
