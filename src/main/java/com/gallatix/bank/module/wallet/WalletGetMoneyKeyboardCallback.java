package com.gallatix.bank.module.wallet;

/**
 * Keyboard callback that writes the confirmed amount into the get-money screen's amount field and
 * returns null.
 */
class WalletGetMoneyKeyboardCallback implements ResultCallback {
    final WalletGetMoneyAmountClickListener clickListener;

    WalletGetMoneyKeyboardCallback(final WalletGetMoneyAmountClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public String process(String amount) {
        // Setting the text fires the amount field's text watcher, so the fee display refreshes as
        // well.
        clickListener.activity.amountEdit.setText(amount);
        return null;
    }
}
