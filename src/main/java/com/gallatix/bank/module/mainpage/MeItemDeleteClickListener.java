/*
 * Handles a tap on a grid item's delete icon. Default items are refused with a toast built from
 * the item's display name and a failure string; any other item's view is handed to the fragment to
 * remove.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

/**
 * me页面点击某个Item删除图标的监听事件
 */
class MeItemDeleteClickListener implements View.OnClickListener {
    final MainMeFragment fragment;
    final FunctionList item;
    final DraggableItemView itemView;

    MeItemDeleteClickListener(MainMeFragment fragment, FunctionList item, DraggableItemView itemView) {
        this.fragment = fragment;
        this.item = item;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {

        // The check reads the item bound at construction, so each item view needs its own
        // listener.
        if (item.isDefault()) {
            //  如果是默认的，不能删除
            CommonUtils.showToast(item.getDisplayName() + fragment.getResources().getString(R.string.navigation_page_icon_delete_failed));
            return;
        }
        // The stored item view, not the tapped icon v, is what gets removed.
        fragment.removeFunctionView(itemView);
    }
}
