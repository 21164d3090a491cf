/*
 * Opens IncrementBillHisteryActivity from the TianMaoRechargeActivity it holds, with
 * IconNum.IconNum1026's id under the "KEY" extra. The empty-string concatenation makes that extra
 * a String, so the receiver must read it as one.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class TianMaoRechargeHistory1026Click implements View.OnClickListener {


    final TianMaoRechargeActivity activity;

    TianMaoRechargeHistory1026Click(TianMaoRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", "" + IconNum.IconNum1026.getId()));

    }
}
