/*
 * Handles the reply to the goods-list request of the JD or SuNing recharge screen. Volley hands
 * the raw body to onResponse, which passes it to handleInitResponse. That method closes the
 * progress dialog and parses the reply using the function name of the request entity kept from
 * construction. When the activity accepts the result, it replaces the activity's goodsList and
 * preselects the first item. The preselection fills the name and price views and goodsId, so a
 * submit can succeed without the popup ever being opened.
 */
package com.gallatix.bank.module.incrementservice;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

class JDorSuNingInitResponseListener implements Response.Listener {
    final JDorSuNingRechargeActivity activity;
    final OutPacketappreciationInitEntity entity;

    JDorSuNingInitResponseListener(JDorSuNingRechargeActivity jDorSuNingRechargeActivity, OutPacketappreciationInitEntity outPacketappreciationInitEntity) {
        this.activity = jDorSuNingRechargeActivity;
        this.entity = outPacketappreciationInitEntity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the body as Object, and this listener expects it to be a String.
        handleInitResponse((String) response);
    }

    public void handleInitResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // The request entity's function name chooses how the reply is parsed, and the cast expects
        // the init reply type.
        InPacketappreciationInitEntity inPacketappreciationInitEntity = (InPacketappreciationInitEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        new Gson();
        // When praseResult returns false, nothing more happens here: the list, views and goodsId
        // keep their earlier values.
        if (this.activity.praseResult(inPacketappreciationInitEntity)) {
            List<GoodsList> goodsList = inPacketappreciationInitEntity.getResponsebody().getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                // Calling removeAll with the list itself empties it in place, so the field keeps
                // the same list object and the new goods are added to it.
                this.activity.goodsList.removeAll(this.activity.goodsList);
                this.activity.goodsList.addAll(goodsList);
                // Item 0 is selected by default, for example the first of three returned goods,
                // until the user picks another row.
                this.activity.codeNameView.setText(this.activity.goodsList.get(0).getGoodsName());
                this.activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(this.activity.goodsList.get(0).getPrice()) + "元");
                this.activity.goodsId = this.activity.goodsList.get(0).getGoodsId();
                return;
            }
            // This is reached only when the reply is accepted but its goods list is null or empty;
            // the earlier goods stay in place.
            CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
        }
    }

}
