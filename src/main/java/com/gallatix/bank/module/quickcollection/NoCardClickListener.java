/*
 * When no card is bound, a click shows a two-button prompt, NoCardDialog2, whose right button
 * leads to card binding.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class NoCardClickListener implements View.OnClickListener {

    NoCardClickListener(QuickCollectionInitCallback initCallback) {
        super();
        parent = initCallback;
    }

    public void onClick(View view) {
        // The dialog is kept in the static QuickCollectionActivity.dialog because NoCardDialog2
        // dismisses it through that field.
        QuickCollectionActivity.dialog = new NoCardDialog2(this, parent.activity.mContext, "\u63D0\u793A", "\u8BF7\u5148\u6DFB\u52A0\u53D6\u73B0\u50A8\u84C4\u5361", "\u53D6\u6D88", "\u53BB\u7ED1\u5361");
        QuickCollectionActivity.dialog.show();
    }

    final QuickCollectionInitCallback parent;
}
