/*
 * Supplies the view for an empty sliding-menu row. It inflates a fixed layout and gives the view a
 * NoopClickListener.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.LayoutInflater;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;

public class EmptyMenuItemViewProvider implements ViewCreator {
  public EmptyMenuItemViewProvider() {

  }

  @Override
  public int getLayoutId() {
    // Returns the enum ordinal as the type id, not a layout resource. Reordering ItemType changes
    // this value.
    return ItemType.SLIDING_MENU_STRING_EMPTY_ITEM.ordinal();
  }

  @Override
  public View createView(LayoutInflater inflater, View contentView, int viewType) {
    // contentView and viewType are ignored, so every call inflates a new view.
    View v = inflater.inflate(R.layout.slidingmenu_item_view_empty, null);
    v.setOnClickListener(new NoopClickListener(this));
    return v;
  }
}
