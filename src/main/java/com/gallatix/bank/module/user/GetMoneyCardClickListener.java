/*
 * Forwards any click on the view it is attached to into UserGetMoneyCardNewActivity's shareCard,
 * whichever view fired.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class GetMoneyCardClickListener implements View.OnClickListener {
    
    final UserGetMoneyCardNewActivity activity;

    
    /*package*/ GetMoneyCardClickListener(UserGetMoneyCardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareCard();
    }
}
