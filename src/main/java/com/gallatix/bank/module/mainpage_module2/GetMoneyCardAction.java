/*
 * Menu action that opens the withdrawal card screen, and does so only when the activity's
 * checkLogin returns true.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;

import com.gallatix.bank.module.user.UserGetMoneyCardNewActivity;

class GetMoneyCardAction implements OnMenuAction {
	
	final AbsContentActivityModuleTwo activity;
	
	GetMoneyCardAction(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		//需要登录
		if (activity.checkLogin()) {
			Intent intent = new Intent(activity.mContext,
					UserGetMoneyCardNewActivity.class);
			activity.startActivity(intent);
		}
	}

}
