/*
 * Click handler that asks the Android contacts app to pick a contact on behalf of
 * PhoneDianXinRechargeActivity.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class DianXinContactPickListener implements View.OnClickListener {

	final PhoneDianXinRechargeActivity activity;

	public void onClick(View v) {
		// The picked contact comes back through the activity's onActivityResult, tagged with
		// request code 1.
		activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
		
	}

	DianXinContactPickListener(PhoneDianXinRechargeActivity phonerechargeactivity) {
		this.activity = phonerechargeactivity;
		
		
	}
}
