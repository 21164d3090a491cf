/*
 * Menu action that opens the message center, and does so only when the activity's checkLogin
 * returns true.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;

import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;

class MessageCenterAction implements OnMenuAction {
	
	final AbsContentActivityModuleTwo activity;
	
	MessageCenterAction(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		//需要登录
		if (activity.checkLogin()) {
			Intent intent = new Intent(activity.mContext,
					UserMessageCenter_NewActivity.class);
			activity.startActivity(intent);
		}
	}

}
