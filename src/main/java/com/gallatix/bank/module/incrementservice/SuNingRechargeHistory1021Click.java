/*
 * Opens IncrementBillHisteryActivity from the SuNingRechargeActivity it holds, with
 * IconNum.IconNum1021's id under the "KEY" extra. The empty-string concatenation makes that extra
 * a String, so the receiver must read it as one.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;

class SuNingRechargeHistory1021Click implements View.OnClickListener {


    final SuNingRechargeActivity activity;
      SuNingRechargeHistory1021Click(SuNingRechargeActivity activity){
          this.activity=activity;
      }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.mContext, IncrementBillHisteryActivity.class).putExtra("KEY", "" + IconNum.IconNum1021.getId()));

    }
}
