package com.gallatix.bank.module.paycheckout;

class PayStartRunnable implements Runnable {
    final MposPayActivity activity;

    PayStartRunnable(MposPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a card read on the BLE device for the current payType. Types other than 1, 2 and 3 do
     * nothing.
     */
    /** "12.34" (yuan) as "1234" (fen); text that is no amount is passed on as it is. */
    static String fen(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).setScale(0, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return yuan;
        }
    }

    @Override
    public void run() {
        if(this.activity.payType == 2) {
            String padding;
            // The loop leaves eight '0' characters, so the substring below passes "000000".
            for(padding = ""; padding.length() < 8; padding = "0" + padding) {
                ;
            }

            if(this.activity.billAmountText != null) {
                this.activity.billAmountText.getText().toString().replaceAll(".", "");
            }

            // The amount comes from the shared pay info, not from billAmountText. The cashier gives it in
            // yuan ("12.34"); the Bluetooth readers take it in fen ("1234") and show it with the point.
            String payAmount = CheckOutDispalyActivity.getCashierBody().getPayAmount();
            this.activity.bleDevice.startCheckCard(1, "00", padding.substring(padding.length() - 6, padding.length()), fen(payAmount));
        } else if(this.activity.payType == 3) {
            // mposType 4 takes the zero amount with two decimals ("0.00"), all others a plain "0".
            String amount = "0";
            if(this.activity.mposType == 4) {
                amount = "0.00";
            }

            this.activity.bleDevice.startCheckCard(1, "31", "313233", amount);
        } else if(this.activity.payType == 1) {
            String amount = "0";
            if(this.activity.mposType == 4) {
                amount = "0.00";
            }

            this.activity.bleDevice.startCheckCard(0, "31", "313233", amount);
        }

    }
}
