/*
 * Handles the server reply to an add-goods request from MyStoreAddGoodsActivity. Volley passes the
 * raw reply to onResponse, which hands it on as a String to handleResponse. That method closes the
 * progress dialog and parses the reply. On a passing result it marks the session as having goods,
 * shows a toast and closes the screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.InPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.OutPacketaddGoodsDetailsEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class StoreAddGoodsResponseListener
  implements Response.Listener
{
  final MyStoreAddGoodsActivity activity;
  final OutPacketaddGoodsDetailsEntity requestEntity;
  
  StoreAddGoodsResponseListener(MyStoreAddGoodsActivity activity, OutPacketaddGoodsDetailsEntity requestEntity)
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
    // The request's function name picks which reply type the activity builds, so this cast holds
    // only when request and reply belong to the same transaction.
    InPacketaddGoodsDetailsEntity inEntity = (InPacketaddGoodsDetailsEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      // Sets the shared session flag so other screens see that goods now exist without querying
      // again.
      ServiceLocator.getAccountState().getUserInfo().setHasGoods("01");
      this.activity.showToast(ValueUtil.getString(R.string.string_add_goods_page_tip04));
      ((Activity)this.activity.mContext).finish();
    }
  }
}
