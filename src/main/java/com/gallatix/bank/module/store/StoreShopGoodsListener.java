/*
 * Handles the reply to the shop-goods query of StoreZeroCommissionActivity. After closing the
 * progress dialog and parsing the reply, a passing result stores the goods list on the activity.
 * If that list is null or empty, a fixed-text dialog appears whose button closes the screen.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.android.volley.Response;

class StoreShopGoodsListener
  implements Response.Listener
{
  final StoreZeroCommissionActivity activity;
  final OutPacketgetShopGoodsDetailsEntity requestEntity;
  
  StoreShopGoodsListener(StoreZeroCommissionActivity activity, OutPacketgetShopGoodsDetailsEntity requestEntity)
  {
    this.activity = activity;
    this.requestEntity = requestEntity;
  }
  
  @Override
  public void onResponse(Object response)
  {
    handleResponse((String)response);
  }
  
  public void handleResponse(String response)
  {
    this.activity.dismissDialog();
    InPacketgetShopGoodsDetailsEntity inEntity = (InPacketgetShopGoodsDetailsEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      this.activity.goods = inEntity.getResponsebody().getGoodsList();
      // A null list and an empty list are treated the same, so a reply without any goods also
      // blocks the screen.
      if ((this.activity.goods == null) || (this.activity.goods.size() == 0)) {
        this.activity.showPayResultDialog("您的银铺未设置商品，请先去\"我的银铺\"上架商品", new StoreShopGoodsEmptyClickListener(this));
      }
    }
  }
}
