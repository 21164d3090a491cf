/*
 * Click handler that the init response installs on the submit button when the user has no bound
 * card; it prompts the user to add one.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class QuickCollectionAddCardClickListener1056 implements View.OnClickListener {
    final QuickCollectionInitListener1056 owner;

    QuickCollectionAddCardClickListener1056(QuickCollectionInitListener1056 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Assign the static field before showing, because the dialog's cancel button dismisses
        // whatever that field holds.
        QuickCollectionActivity_modulefour_1056.dialog = new QuickCollectionUnbindDialog1056(this, owner.activity.mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡");
        QuickCollectionActivity_modulefour_1056.dialog.show();
    }
}
