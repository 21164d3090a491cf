/*
 * Checks that the current bill has the cards a quick-pay rate needs before selecting that rate. A
 * rate whose payee flag is "1" needs only a quick-pay card; any other flag also needs a draw card.
 * Each missing list shows a toast instead of calling selectQuickPayRate.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayRateListBean;
import com.gallatix.bank.utils.common.CommonUtils;

class RateCardCheckListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;
    final QuickPayRateListBean rateBean;

    RateCardCheckListener(CheckOutDispalyActivity checkoutdispalyactivity, QuickPayRateListBean quickpayratelistbean) {
        activity = checkoutdispalyactivity;
        rateBean = quickpayratelistbean;
    }

    @Override
    public void onClick(View view) {
        // For example, flag "0" with two pay cards and an empty draw-card list shows the draw-card
        // toast, while flag "1" with the same bill selects the rate.
        if(!rateBean.getPayeeFlag().equals("1")) {
            if(CheckOutDispalyActivity.currentBill.getQuickPayCardList() != null && CheckOutDispalyActivity.currentBill.getQuickPayCardList().size() > 0) {
                if (CheckOutDispalyActivity.currentBill.getDrawCardList() != null && CheckOutDispalyActivity.currentBill.getDrawCardList().size() > 0)
                    activity.selectQuickPayRate(rateBean);
                else
                    CommonUtils.showToast("您还未绑定取现卡，请去钱包-银行卡中绑定");
            } else {
                CommonUtils.showToast(activity.getString(R.string.string_CheckOutDispalyActivity_tip01));
            }
        } else {
            if(CheckOutDispalyActivity.currentBill.getQuickPayCardList() != null && CheckOutDispalyActivity.currentBill.getQuickPayCardList().size() > 0)
                activity.selectQuickPayRate(rateBean);
            else
                CommonUtils.showToast(activity.getString(R.string.string_CheckOutDispalyActivity_tip01));
        }
    }
}
