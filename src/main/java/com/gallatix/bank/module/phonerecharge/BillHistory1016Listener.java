/*
 * Click handler that starts IncrementBillHisteryActivity from PhoneRechargeActivity, passing the
 * IconNum1016 id, turned into text by concatenation with "", under the extra "KEY".
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class BillHistory1016Listener implements View.OnClickListener {

	final PhoneRechargeActivity activity;

	public void onClick(View v) {
		// The context comes from the activity's mContext field, and the key travels as a String
		// extra, not an int.
		activity.startActivity(new Intent(activity.mContext,IncrementBillHisteryActivity.class).putExtra("KEY",""+IconNum.IconNum1016.getId()));
	}

	BillHistory1016Listener(PhoneRechargeActivity phonerechargeactivity) {
		activity = phonerechargeactivity;
	}
}
