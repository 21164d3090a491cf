package com.gallatix.bank.module.wallet;

/**
 * Keyboard callback for the newer person-gathering screen; it passes the confirmed amount to that
 * activity's pay and returns null.
 */
class AmountKeyboardNewCallback implements ResultCallback {
	final WalletGatheringForPersonNewClickListener clickListener;

	AmountKeyboardNewCallback(final WalletGatheringForPersonNewClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public String process(String amount) {
		clickListener.activity.pay(amount);
		return null;
	}
}
