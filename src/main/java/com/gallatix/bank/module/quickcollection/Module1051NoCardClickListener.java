/*
 * On click, opens the prompt to add a withdrawal debit card for the 1051 screen. It keeps the
 * prompt in that activity's static dialog field, which the dialog's cancel button later dismisses.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class Module1051NoCardClickListener implements View.OnClickListener {

	final ModuleFourInitResponseListener listener;

	Module1051NoCardClickListener(ModuleFourInitResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		QuickCollectionActivity_modulefour_1051.dialog = new Module1051NoCardDialog(this, listener.activity.mContext,
				"提示", "请先添加取现储蓄卡", "取消", "去绑卡");
		QuickCollectionActivity_modulefour_1051.dialog.show();
	}

}
