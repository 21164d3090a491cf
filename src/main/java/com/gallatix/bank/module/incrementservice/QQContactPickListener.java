/*
 * Opens the system contact picker from the QQ recharge screen, which receives the chosen contact
 * as an activity result.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class QQContactPickListener implements View.OnClickListener {
    final QQRechargeActivity activity;

    QQContactPickListener(QQRechargeActivity qQRechargeActivity) {
        this.activity = qQRechargeActivity;
    }

    @Override
    public void onClick(View view) {
        // isNeedLock is static, so clearing it before leaving for the contact app affects every
        // QQRechargeActivity instance.
        QQRechargeActivity.isNeedLock = false;
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
