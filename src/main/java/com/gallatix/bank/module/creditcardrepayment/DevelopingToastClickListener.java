/*
 * Click listener for CreditCardRepayActivity whose only action is showing a fixed toast message.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

class DevelopingToastClickListener implements View.OnClickListener {
	 final CreditCardRepayActivity activity;
	 DevelopingToastClickListener(CreditCardRepayActivity activity){
		 this.activity = activity;
	 }
		 @Override
		public void onClick(View view) {
			// TODO 未开发完成
			CommonUtils.showToast("接口开发中...");
		}
}
