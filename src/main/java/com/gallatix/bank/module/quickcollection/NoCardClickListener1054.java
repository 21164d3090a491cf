/*
 * Submit-button handler for the no-card case: it creates QuickCollectionNoCardDialog1054 and
 * stores it in the activity's static dialog field before showing it, so the same instance can be
 * reached later.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class NoCardClickListener1054 implements View.OnClickListener {

    final ReceiveInitCallback1054 owner;

    NoCardClickListener1054(ReceiveInitCallback1054 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        QuickCollectionActivity_modulefour_1054.dialog = new QuickCollectionNoCardDialog1054(this, owner.activity.mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡");
        QuickCollectionActivity_modulefour_1054.dialog.show();
    }
}
