/*
 * Handles the goods-list reply for the recharge page. The activity's dialog is closed first. The
 * raw string then becomes a reply object through getInPacketEntity, using the outgoing request's
 * function name. Only when praseResult accepts the reply is its goods list copied into the
 * activity's goodsList, with the first item preselected. An empty or missing list shows a tip
 * toast instead and leaves the earlier goods and selection unchanged.
 */
package com.gallatix.bank.module.incrementservice;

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

class AliPayGoodsListResponseListener implements Response.Listener {
    final AliPayRechargeActivity activity;
    /**
     * Outgoing request; only its function name is read, and it is passed to getInPacketEntity with
     * the reply.
     */
    final OutPacketappreciationInitEntity entity;

    AliPayGoodsListResponseListener(AliPayRechargeActivity aliPayRechargeActivity, OutPacketappreciationInitEntity
            outPacketappreciationInitEntity) {
        this.activity=aliPayRechargeActivity;
        this.entity=outPacketappreciationInitEntity;

    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String body; any other type throws
        // ClassCastException.
        handleResponse((String) response);

    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationInitEntity inPacketEntity = (InPacketappreciationInitEntity) activity
                .getInPacketEntity(entity.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inPacketEntity)) {
            List<GoodsList> goodsList = inPacketEntity.getResponsebody().getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                // removeAll on the list itself empties it in place, so the same list object that
                // the item-click listener indexes is refilled.
                activity.goodsList.removeAll(activity.goodsList);
                activity.goodsList.addAll(goodsList);
                activity.nameText.setText(activity.goodsList.get(0).getGoodsName());
                activity.detailText.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(0).getPrice()) + "元");
                // Preselecting item 0 gives goodsId a value even if the user never opens the
                // popup.
                activity.goodsId = activity.goodsList.get(0).getGoodsId();

            }else {
                CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
            }
        }

    }
}
