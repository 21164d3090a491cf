/*
 * Handles the reply to a set-shop-type request from StoreTypeActivity. The reply is parsed into an
 * entity chosen by the request's function name. When the result check passes, the session's user
 * info takes the type the user selected, a confirmation toast appears and the screen closes.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetshoptype.InPacketsetShopTypeEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshoptype.OutPacketsetShopTypeEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class StoreTypeResponseListener
  implements Response.Listener
{
  final StoreTypeActivity activity;
  final OutPacketsetShopTypeEntity requestEntity;
  
  StoreTypeResponseListener(StoreTypeActivity activity, OutPacketsetShopTypeEntity requestEntity)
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
    InPacketsetShopTypeEntity inEntity = (InPacketsetShopTypeEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      // The stored type comes from the activity's selectedType rather than from the reply, so that
      // field must not change between sending the request and this callback.
      ServiceLocator.getAccountState().getUserInfo().setStoreType(this.activity.selectedType);
      this.activity.showToast(ValueUtil.getString(R.string.string_store_type_tip01));
      ((Activity)this.activity.mContext).finish();
    }
  }
}
