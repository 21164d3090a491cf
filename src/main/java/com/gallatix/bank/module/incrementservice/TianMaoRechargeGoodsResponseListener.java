/*
 * Fills a TianMaoRechargeActivity's goods choices from the Volley reply to its init request.
 * onResponse casts the reply to a String and passes it to handleResponse. That method closes the
 * progress dialog and decodes the reply through the activity's getInPacketEntity, keyed by the
 * request's function name. If praseResult accepts the result, it replaces the activity's goodsList
 * and shows the first entry. TianMaoRechargeItemClick later reads the same goodsList by position.
 */
package com.gallatix.bank.module.incrementservice;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

class TianMaoRechargeGoodsResponseListener implements Response.Listener {
    final  TianMaoRechargeActivity activity;

    /**
     * Outgoing request. Only its function name is used, to choose how the reply is decoded.
     */
    final  OutPacketappreciationInitEntity request;

    TianMaoRechargeGoodsResponseListener(TianMaoRechargeActivity activity, OutPacketappreciationInitEntity outPacketappreciationInitEntity){

        this.activity=activity;
        this.request=outPacketappreciationInitEntity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketappreciationInitEntity inPacketEntity = (InPacketappreciationInitEntity) activity.getInPacketEntity(request.getFunctionName(), response.toString());
        Gson gson = new Gson();
        if (activity.praseResult(inPacketEntity)) {
            List<GoodsList> list = inPacketEntity.getResponsebody().getGoodsList();
            // A null or empty goods list keeps the earlier goods and selection and only shows a
            // tip toast.
            if(list != null && list.size() > 0){
                // Empties the existing list object in place, so code that already holds this list
                // sees the new entries.
                activity.goodsList.removeAll(activity.goodsList);
                activity.goodsList.addAll(list);
                activity.codeNameView.setText(activity.goodsList.get(0).getGoodsName());
                activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(0).getPrice()) + "元");
                // Preselecting entry 0 sets goodsId even if the user never opens the popup.
                activity.goodsId = activity.goodsList.get(0).getGoodsId();

            }else{
                CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
            }
        }

    }

}
