/*
 * Keyboard callback that hands the confirmed amount to the owning listener's activity through pay
 * and returns null.
 */
package com.gallatix.bank.module.wallet;

class AmountKeyboardCallback implements ResultCallback {
	final WalletGatheringForPersonClickListener clickListener;

	AmountKeyboardCallback(final WalletGatheringForPersonClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public String process(String amount) {
		clickListener.activity.pay(amount);
		return null;
	}
}
