/*
 * Handles the reply to the QQ recharge screen's goods-list request. The Volley callback passes the
 * body string to handleInitResponse, which first closes the progress dialog. It then parses the
 * reply using the function name of the request entity given at construction. When the activity
 * accepts the result, the activity's goodsList is refilled and its first item is preselected. The
 * preselection sets the name and price views and goodsId, so the user can submit without opening
 * the popup.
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

class QQInitResponseListener implements Response.Listener {
    final QQRechargeActivity activity;
    final OutPacketappreciationInitEntity entity;

    QQInitResponseListener(QQRechargeActivity qQRechargeActivity, OutPacketappreciationInitEntity outPacketappreciationInitEntity) {
        this.activity = qQRechargeActivity;
        this.entity = outPacketappreciationInitEntity;
    }

    @Override
    public void onResponse(Object response) {
        // The body arrives as Object, and this listener expects it to be a String.
        handleInitResponse((String) response);
    }

    public void handleInitResponse(String response) {
        this.activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // Parsing is chosen by the request entity's function name, and the result is cast to the
        // init reply type.
        InPacketappreciationInitEntity inPacketappreciationInitEntity = (InPacketappreciationInitEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        new Gson();
        // A rejected result ends the method here, and the previous list and selection are kept.
        if (this.activity.praseResult(inPacketappreciationInitEntity)) {
            List<GoodsList> goodsList = inPacketappreciationInitEntity.getResponsebody().getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                // removeAll on the list itself clears it in place, keeping the same list object
                // that the field refers to.
                this.activity.goodsList.removeAll(this.activity.goodsList);
                this.activity.goodsList.addAll(goodsList);
                // The first returned item becomes the default choice; for example, with three
                // goods, index 0 stays selected until another row is tapped.
                this.activity.codeNameView.setText(this.activity.goodsList.get(0).getGoodsName());
                this.activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(this.activity.goodsList.get(0).getPrice()) + "元");
                this.activity.goodsId = this.activity.goodsList.get(0).getGoodsId();
                return;
            }
            // This runs only for an accepted reply whose goods list is null or empty; the earlier
            // goods are left unchanged.
            CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
        }
    }

}
