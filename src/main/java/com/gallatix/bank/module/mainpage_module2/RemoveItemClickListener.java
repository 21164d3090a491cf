/*
 * Click handler for an item's remove control in the Me grid. It refuses default items with a toast
 * and hands any other item's view to the fragment's removeMenuItem.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

class RemoveItemClickListener implements View.OnClickListener {
  final MainPageActivity_Two_Me activity;
  final FunctionList item;
  final DraggableItemView itemView;
  RemoveItemClickListener(MainPageActivity_Two_Me raw, FunctionList itemRaw, DraggableItemView itemViewRaw) {
    this.activity = raw;this.item = itemRaw;this.itemView = itemViewRaw;
  }
  @Override
  public void onClick(View v) {
    // Default items can never be removed here. The toast message is the item's display name
    // followed by the delete-failed string.
    if (this.item.isDefault()) {
      CommonUtils.showToast(this.item.getDisplayName() + this.activity.getResources().getString(R.string.navigation_page_icon_delete_failed));
    } else {
      // Passes the view, not the FunctionList, so the fragment locates the entry from the view.
      this.activity.removeMenuItem(this.itemView);
    }
  }
}
