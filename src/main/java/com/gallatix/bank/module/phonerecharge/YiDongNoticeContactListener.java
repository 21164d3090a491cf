/*
 * Notifier contact picker for PhoneYiDongRechargeActivity: it launches the contacts picker with
 * request code 1, which onActivityResult uses to fill noticeEdit.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class YiDongNoticeContactListener implements View.OnClickListener {

	final PhoneYiDongRechargeActivity activity;

	public void onClick(View v) {
		activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
		
	}

	YiDongNoticeContactListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity) {
		this.activity = phoneyidongrechargeactivity;
		
		
	}
}
