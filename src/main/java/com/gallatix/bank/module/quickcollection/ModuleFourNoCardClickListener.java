/*
 * On click, builds the prompt to add a card using the ReceiveInitListener's activity context. It
 * stores the prompt in QuickCollectionActivity_modulefour's static dialog field, where
 * ModuleFourNoCardDialog's cancel button dismisses it.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class ModuleFourNoCardClickListener implements View.OnClickListener {

	final ReceiveInitListener activity;

	ModuleFourNoCardClickListener(ReceiveInitListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuickCollectionActivity_modulefour.dialog = new ModuleFourNoCardDialog(this, activity.activity.mContext, "提示", "请先添加取现储蓄卡", "取消",
				"去绑卡");
		QuickCollectionActivity_modulefour.dialog.show();
	}

}
