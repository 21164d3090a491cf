/*
 * Click handler for the button of the empty-goods dialog raised by StoreShopGoodsListener; it
 * closes the zero-commission screen through the parent listener's activity.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class StoreShopGoodsEmptyClickListener
  implements View.OnClickListener
{
  final StoreShopGoodsListener parent;
  
  StoreShopGoodsEmptyClickListener(StoreShopGoodsListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    this.parent.activity.finish();
  }
}
