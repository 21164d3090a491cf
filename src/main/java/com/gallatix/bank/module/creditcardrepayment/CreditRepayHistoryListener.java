/*
 * Handles the repayment-history response for CreditCardRepayHistoryActivity. Once the activity
 * accepts the decoded result, the body is stored on the activity. Its records then replace the
 * contents of the activity's repayList, which the history adapter displays. A toast appears when
 * no records come back.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.CreditRepayListBean;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.InPacketqueryCreditRepayEntity;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.OutPacketqueryCreditRepayEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.List;

class CreditRepayHistoryListener implements Response.Listener {
	 final CreditCardRepayHistoryActivity activity;
    final OutPacketqueryCreditRepayEntity requestEntity;

    CreditRepayHistoryListener(CreditCardRepayHistoryActivity activity, OutPacketqueryCreditRepayEntity entity) {
        this.activity = activity;
        this.requestEntity = entity;
    }

    @Override
    public void onResponse(Object response) {
        parseHistoryResponse((String) response);
    }

    public void parseHistoryResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketqueryCreditRepayEntity getdata = (InPacketqueryCreditRepayEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
        if (activity.praseResult(getdata)) {
            // queryBody is assigned before the null check, so a null body clears nothing and the
            // old rows stay shown.
            activity.queryBody = getdata.getResponsebody();
            if (activity.queryBody != null) {
                if (activity.repayList != null && activity.repayList.size() > 0) {
                    // Clearing in place keeps the adapter bound to the same list object.
                    activity.repayList.removeAll(activity.repayList);
                }
                List<CreditRepayListBean> tempList = activity.queryBody.getCreditRepayList();
                if (tempList != null) {
                    for (CreditRepayListBean item : tempList) {
                        activity.repayList.add(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // An empty list still reaches notifyDataSetChanged before the toast; a null
                    // list only shows the toast.
                    if (tempList.size() == 0) {
                        CommonUtils.showToast("暂无历史记录");
                    }
                } else {
                    CommonUtils.showToast("暂无历史记录");
                }
            }
        }
    }
}
