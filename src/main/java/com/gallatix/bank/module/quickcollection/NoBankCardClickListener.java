/*
 * Submit-button handler that QuickCollectionInitCallback1058 installs when the init response
 * carries no bank card; it builds a NoBankCardDialog and shows it.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class NoBankCardClickListener implements View.OnClickListener {
    final QuickCollectionInitCallback1058 owner;

    NoBankCardClickListener(final QuickCollectionInitCallback1058 quickCollectionInitCallback1058) {

        this.owner = quickCollectionInitCallback1058;
    }

    @Override
    public void onClick(View view) {
        // The static field is set before show because NoBankCardDialog's left button dismisses
        // through that same field.
        QuickCollectionActivity_modulefour_1058.dialog = new NoBankCardDialog(this, this.owner.activity.mContext, "\u63d0\u793a", "\u8bf7\u5148\u6dfb\u52a0\u53d6\u73b0\u50a8\u84c4\u5361",
                "\u53d6\u6d88", "\u53bb\u7ed1\u5361");
        QuickCollectionActivity_modulefour_1058.dialog.show();
    }
}
