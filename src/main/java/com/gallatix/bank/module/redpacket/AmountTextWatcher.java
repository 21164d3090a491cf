/*
 * Recomputes the displayed total of a group red packet on each edit, as the number of packets
 * times the per-packet amount, formatted by MoneyUtil with a leading ￥.
 */
package com.gallatix.bank.module.redpacket;

import android.text.Editable;
import android.text.TextWatcher;

import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

class AmountTextWatcher implements TextWatcher {
	final GroupSendRedPacketActivity activity;

	AmountTextWatcher(GroupSendRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String bonusCount = activity.bonusCountInput.getText().toString().trim();
		// A count starting with 0, such as "0" or "05", is wiped and the total reset to ￥0.00.
		if(bonusCount != null && bonusCount.startsWith("0")){
			activity.bonusCountInput.setText("");
			activity.totalAmountView.setText( "￥0.00" );
		}else{
				
			// An empty field shows ￥0.00; parsing below then throws, and the catch keeps that
			// text.
			if (ValueUtil.isStrEmpty(activity.bonusCountInput.getText().toString().trim()) 
					|| ValueUtil.isStrEmpty(activity.amountInput.getText().toString().trim())) {
				activity.totalAmountView.setText("￥0.00");
			}
			try {
	
				Double bonusNum = Double.parseDouble(activity.bonusCountInput.getText().toString());
				Double amount = Double.parseDouble(activity.amountInput.getText().toString().trim());
	
				// For count 3 and amount 2.5, mul receives 3.0 and 2.5.
				String total = MoneyUtil.mul(bonusNum, amount);
	
				activity.totalAmountView.setText("￥"+ MoneyUtil.showMoneyWithPoint(total));
			} catch (Exception e) {
				
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
