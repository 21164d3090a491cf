/*
 * Handles the reply to an order request from StoreZeroCommissionActivity. After closing the
 * progress dialog and parsing the reply, a passing result opens the checkout display screen. That
 * screen receives a pay-type checkout item built from the bill and order numbers the server
 * returned.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.gallatix.bank.entity.transcode.ejyhorder.InPacketorderEntity;
import com.gallatix.bank.entity.transcode.ejyhorder.OutPacketorderEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.android.volley.Response;

class StoreZeroCommissionOrderListener
  implements Response.Listener
{
  final StoreZeroCommissionActivity activity;
  final OutPacketorderEntity requestEntity;
  
  StoreZeroCommissionOrderListener(StoreZeroCommissionActivity activity, OutPacketorderEntity requestEntity)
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
    InPacketorderEntity inEntity = (InPacketorderEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity)) {
      // The CheckoutItem is stored in the intent under its class's simple name, so the checkout
      // screen must read it back with that same key.
      this.activity.startActivity(new Intent(this.activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, inEntity.getResponsebody().getBillNo(), inEntity.getResponsebody().getOrderNo())));
    }
  }
}
