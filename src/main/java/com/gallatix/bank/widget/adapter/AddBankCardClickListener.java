/*
 * Handles taps on the add-card row that BankCardAdapter3 shows. It shows a toast and stops unless
 * the account's cert status equals "1". Otherwise it opens one of two card-binding screens from
 * the adapter's context, depending on whether the IconME function list holds an entry with
 * IconNum1038's id.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.List;

class AddBankCardClickListener implements View.OnClickListener {

	final BankCardAdapter3 adapter;

	AddBankCardClickListener(BankCardAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		// equals is called on the status itself, so a null status throws instead of showing the
		// toast.
		if(!ServiceLocator.getAccountState().getGuideState().getCertStatus().equals("1")){
			
			// The toast text says that adding a credit card requires real-name verification.
			CommonUtils.showToast("添加信用卡要求实名认证");
		}else{
			boolean have1038=false;
            // The loop keeps scanning after a match, so duplicate entries give the same result as
            // a single one.
            List<FunctionList> list = IconList.getMap().get(IconType.IconME.getId());
            for (FunctionList functionList : list) {
				if (functionList.getFid().equals(IconNum.IconNum1038.getId())) {
					have1038 = true;
				}
			}
            // A matching entry opens StoreBankCardNewActivitySecond; no match opens
            // StoreBankCardNewActivity.
            if (have1038) {
            	adapter.context.startActivity(new Intent(adapter.context,StoreBankCardNewActivitySecond.class));
			}else {
				adapter.context.startActivity(new Intent(adapter.context,StoreBankCardNewActivity.class));
			}
		}
	
	}
}
