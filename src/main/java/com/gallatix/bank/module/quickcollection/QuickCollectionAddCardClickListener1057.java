/*
 * Click handler that the init response installs on the submit button when the user has no bound
 * card; it prompts the user to add one.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class QuickCollectionAddCardClickListener1057 implements View.OnClickListener {
    final QuickCollectionInitListener1057 owner;

    QuickCollectionAddCardClickListener1057(QuickCollectionInitListener1057 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Assign the static field before showing, because the dialog's cancel button dismisses
        // whatever that field holds.
        QuickCollectionActivity_modulefour_1057.dialog = new QuickCollectionUnbindDialog1057(this, owner.activity.mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡");
        QuickCollectionActivity_modulefour_1057.dialog.show();
    }
}
