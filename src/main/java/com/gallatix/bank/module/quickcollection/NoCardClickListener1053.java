/*
 * Submit-button handler installed when no bank card came back: it builds a prompt-to-add-card
 * confirm dialog and stores it in the activity's static dialog field, where the dialog's cancel
 * button finds it again.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class NoCardClickListener1053 implements View.OnClickListener {

    final ReceiveInitCallback1053 owner;

    NoCardClickListener1053(ReceiveInitCallback1053 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        QuickCollectionActivity_modulefour_1053.dialog = new NoCardDialog1053(this, owner.activity.mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡");
        QuickCollectionActivity_modulefour_1053.dialog.show();
    }
}
