/*
 * Click handler that opens UserRegisterNewActivity from the agreement screen. It then finishes the
 * agreement screen, so it is no longer on the back stack behind registration.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.user.UserRegisterNewActivity;

class RegisterClickListener implements View.OnClickListener {

    final DDFUserAgreement agreement;

    RegisterClickListener(DDFUserAgreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(agreement.mContext, UserRegisterNewActivity.class);
        agreement.startActivity(intent);
        agreement.finish();
    }
}
