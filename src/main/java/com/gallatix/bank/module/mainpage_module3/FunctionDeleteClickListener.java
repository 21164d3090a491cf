/*
 * Click handler for the delete control on a function icon of the Me page. A function marked
 * default is not removed; instead a toast shows its display name and the failure text. Any other
 * function's item view is handed to the activity's removeItem.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

class FunctionDeleteClickListener implements View.OnClickListener {

    final MainPageActivity_Three_Me activity;
    final FunctionList function;
    final DraggableItemView callback;

    FunctionDeleteClickListener(MainPageActivity_Three_Me activity, FunctionList function, DraggableItemView callback) {
        this.activity = activity;
        this.function = function;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (function.isDefault()) {
            CommonUtils.showToast(function.getDisplayName() + activity.getResources().getString(R.string.navigation_page_icon_delete_failed));
        } else {
            activity.removeItem(callback);
        }
    }
}
