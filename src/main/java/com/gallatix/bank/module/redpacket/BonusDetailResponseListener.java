/*
 * Handles the reply to the bonus-detail query. It closes the progress dialog and has the activity
 * parse the raw string into an InPacketqueryBonusDetailEntity, using the request entity's function
 * name. Once the activity's praseResult accepts the reply, it copies the response body into the
 * detail screen's text views, title bar and detail list. The activity and the request entity are
 * fixed at construction, and every result is written straight into fields of
 * RedPacketDetails_newActivity.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

class BonusDetailResponseListener implements Response.Listener {
    final RedPacketDetails_newActivity activity;
    final OutPacketqueryBonusDetailEntity entity;

    BonusDetailResponseListener(RedPacketDetails_newActivity detailsNewActivity,
                                OutPacketqueryBonusDetailEntity entity) {
        this.activity = detailsNewActivity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object o) {
        // Volley hands the body over as an Object, and this cast expects a String, so any other
        // response type throws ClassCastException here.
        handleDetailResponse((String) o);
    }

    /**
     * 记录查询响应reposeListener
     */

    public void handleDetailResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when parsing or the result
        // check then fails.
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketqueryBonusDetailEntity in = (InPacketqueryBonusDetailEntity) activity
                .getInPacketEntity(entity.getFunctionName(),
                        response.toString());
        if (activity.praseResult(in)) {
            activity.detailBody = in.getResponsebody();
            if (activity.detailBody != null) {

            String bonusCount = activity.detailBody.getBonusCount();
            String notReceiveCount = activity.detailBody.getNotReceiveCount();
            // Both counts must be integer strings or parseInt throws. Example: bonusCount "10" and
            // notReceiveCount "3" give receivedCount "7", shown as 已领7/10.
            String receivedCount = ""
                    + (Integer.parseInt(bonusCount) - Integer
                    .parseInt(notReceiveCount));// 已领数量=总数量-剩余包数量

                activity.receivedAmountText.setText("已领" + receivedCount + "/"
                    + bonusCount);

            String notReceiveAmount = MoneyUtil.showMoneyWithPoint(
                    activity.detailBody.getNotReceiveAmount());
            activity.notReceivedAmountText.setText("剩余红包" + notReceiveCount
                    + "个" + "    " + "共计" + notReceiveAmount + "元");

            String sendTime = activity.detailBody.getSendTime() + "发出";
            String remark = activity.detailBody.getRemark();
            activity.sendTimeText.setText(sendTime);
            activity.remarkText.setText(remark);

            String bonusType = activity.detailBody.getBonusTypeDesc() + "("
                    + bonusCount + "个" + ")";
            activity.bonusTypeText.setText(bonusType);

            String bonusAmount = MoneyUtil.showMoneyWithPoint(
                    activity.detailBody.getBonusAmount());
            activity.bonusAmountText.setText(bonusAmount);

            String validTime = "预计" + activity.detailBody.getValidTime()
                    + "将剩余金额退回账户余额。";
            // The raw valid time and bonus password are stored on the activity alongside the text
            // views, so they stay available after the display strings are built.
            activity.tempText = activity.detailBody.getValidTime();
            activity.extraText = activity.detailBody.getBonusPwd();
            activity.validTimeText.setText(validTime);

            // Status "20" or "30" calls setButtonsVisibility with View.GONE and sets the title
            // again. Any exception inside this block is swallowed, so the list update below still
            // runs.
            try {
                String status = activity.detailBody.getStatus();
                if ("20".equals(status) || "30".equals(status)) {
                    activity.mTitleBar.setButtonsVisibility(0, 0, View.GONE);
                    activity.mTitleBar.setTitleText("红包详情");
                }
            } catch (Exception e) {

            }

                // Calling removeAll with the list itself empties it, so old rows never mix with
                // new ones. The adapter is notified after the new rows are added.
                if (activity.detailBeans != null && activity.detailBeans.size() > 0) {
                    activity.detailBeans.removeAll(activity.detailBeans);
            }
			if (activity.detailBody.getBonusDetailList() != null && activity.detailBody.getBonusDetailList().size() > 0) {
                    activity.detailBeans.addAll(activity.detailBody.getBonusDetailList());
                    activity.detailAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}
