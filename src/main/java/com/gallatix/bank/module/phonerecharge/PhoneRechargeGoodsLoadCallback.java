/*
 * Volley listener that turns the goods-list reply into PhoneRechargeActivity's selectable goods
 * and preselects the first one. onResponse casts the raw result to a String for
 * handleGoodsResponse. That method parses the string through the activity, using the function name
 * of the request this callback was built with, and gates the result on praseResult.
 */
package com.gallatix.bank.module.phonerecharge;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import com.android.volley.Response;

import java.util.List;

class PhoneRechargeGoodsLoadCallback implements Response.Listener {
    final PhoneRechargeActivity activity;
   final OutPacketappreciationInitEntity request;
   PhoneRechargeGoodsLoadCallback(PhoneRechargeActivity activity, OutPacketappreciationInitEntity request){
        this.activity = activity;
        this.request = request;
   }
    @Override
    public void onResponse(Object result) {
        // The request must deliver a String; any other result type throws ClassCastException here.
        String response = (String) result;
        handleGoodsResponse(response);
    }
    public void handleGoodsResponse(String response) {
        // The loading dialog is closed first, so it goes away on every outcome, including a failed
        // check.
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationInitEntity inPacketEntity = (InPacketappreciationInitEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        new Gson();
        if (activity.praseResult(inPacketEntity)) {
            List<GoodsList> templist = inPacketEntity.getResponsebody().getGoodsList();
            if (templist != null && templist.size() > 0) {
                // Clearing and refilling keeps the activity's list object and replaces only its
                // contents. For example, if three goods come back, goodsList holds those three and
                // goodsId becomes the first one's id.
                activity.goodsList.removeAll(activity.goodsList);
                activity.goodsList.addAll(templist);
                activity.codeNameView.setText(activity.goodsList.get(0).getGoodsName());
                activity.codeDetailView
                        .setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(0).getPrice()) + "元");
                activity.goodsId = activity.goodsList.get(0).getGoodsId();
            } else {
                // With a null or empty list, goodsList, the two views and goodsId keep their
                // previous values.
                CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
            }
        }
    }

}
