/*
 * Caches a wallet profit row's two label/value pairs: the money pair first, the amount pair
 * second.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class WalletProfitViewHolder {

	// 第一个
	TextView titleMoneyView;
	TextView moneyValueView;

	// 第二个
	TextView titleAmountView;
	TextView amountValueView;
	
}
