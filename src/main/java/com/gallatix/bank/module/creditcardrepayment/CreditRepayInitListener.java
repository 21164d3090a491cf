/*
 * Handles the repayment-setup response for CreditCardRepayActivity. Each repay type in the body
 * goes into noPayRepayType (pay type "00") or havePayRepayType (any other type), and its minimum
 * amount is formatted for the amount hints. The action bar and detail layouts are shown or hidden
 * by which of the two slots is filled. The tips, check labels and hints are then filled from the
 * types found.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.InPacketcreditRepayInitEntity;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.OutPacketcreditRepayInitEntity;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.RepayTypeListBean;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

class CreditRepayInitListener implements Response.Listener {
	 final CreditCardRepayActivity activity;
    final OutPacketcreditRepayInitEntity requestEntity;

    CreditRepayInitListener(CreditCardRepayActivity activity, OutPacketcreditRepayInitEntity entity) {
        this.activity = activity;
        this.requestEntity = entity;
    }

    @Override
    public void onResponse(Object response) {
        parseInitResponse((String) response);
    }

    public void parseInitResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketcreditRepayInitEntity getdata = (InPacketcreditRepayInitEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
        RepayTypeListBean bean;
        if (activity.praseResult(getdata)) {
            activity.repayInitBody = getdata.getResponsebody();
            if (activity.repayInitBody != null) {
                // When several entries land in one slot, the last one in the list wins, and its
                // formatted minimum overwrites pendingType or cardLabel.
                for (int i = 0; i < activity.repayInitBody.getRepayTypeList().size(); i++) {
                    bean = activity.repayInitBody.getRepayTypeList().get(i);
                    // Both slots are only ever assigned here, never cleared, so a slot filled by
                    // an earlier response stays filled.
                    if ("00".equals(bean.getPayType())) {
                        activity.noPayRepayType = bean;
                        // The formatted minimum is kept as text for the amount hint built further
                        // down.
                        activity.pendingType = MoneyUtil.showMoneyWithPoint(activity.noPayRepayType.getMinCashMoney());
                    } else {
                        activity.havePayRepayType = bean;
                        activity.cardLabel = MoneyUtil.showMoneyWithPoint(activity.havePayRepayType.getMinCashMoney());
                    }
                }
                // A missing type hides the action bar; nothing here sets it visible again, so it
                // keeps whatever state it already had when both types exist.
                if (activity.noPayRepayType == null) {
                    //没有开通类型时
                    activity.actionBarLayout.setVisibility(View.GONE);
                    activity.detailLayout1.setVisibility(View.GONE);
                } else {
                    activity.detailLayout1.setVisibility(View.VISIBLE);
                }
                if (activity.havePayRepayType == null) {
                    //没有开通类型时
                    activity.actionBarLayout.setVisibility(View.GONE);
                    activity.detailLayout2.setVisibility(View.GONE);
                } else {
                    activity.detailLayout2.setVisibility(View.VISIBLE);
                }
                // With neither type, the action bar and both detail layouts end up hidden.
                if (activity.noPayRepayType == null && activity.havePayRepayType == null) {
                    activity.actionBarLayout.setVisibility(View.GONE);
                    activity.detailLayout1.setVisibility(View.GONE);
                    activity.detailLayout2.setVisibility(View.GONE);
                }
                // Check labels are set only when both types exist; any exception from setTextView
                // is swallowed, so the tips and hints below are still filled.
                if (activity.noPayRepayType != null && activity.havePayRepayType != null) {//开放两种时
                    try {
                        activity.noPayCheck.setTextView(activity.noPayRepayType.getPayTypeDesc());
                        activity.havePayCheck.setTextView(activity.havePayRepayType.getPayTypeDesc());
                    } catch (Exception e) {

                    }
                }
                if (activity.noPayRepayType != null) {
                    activity.tipsText1.setText(activity.noPayRepayType.getTips());
                    // If pendingType is "100.00", the hint reads "100.00元起还".
                    activity.repayAmountText1.setHint(activity.pendingType + "元起还");
                }
                if (activity.havePayRepayType != null) {
                    activity.tipsText2.setText(activity.havePayRepayType.getTips());
                    activity.repayAmountText2.setHint(activity.cardLabel + "元起还");
                }
            }
        }
    }
}
