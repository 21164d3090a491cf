/*
 * Recharge number contact picker for PhoneYiDongRechargeActivity: it launches the contacts picker
 * with request code 0, which onActivityResult uses to fill phoneEdit.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class YiDongPhoneContactListener implements View.OnClickListener {

	final PhoneYiDongRechargeActivity activity;

	public void onClick(View v) {
		activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 0);
		
	}

	YiDongPhoneContactListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity) {
		this.activity = phoneyidongrechargeactivity;
		
		
	}
}
