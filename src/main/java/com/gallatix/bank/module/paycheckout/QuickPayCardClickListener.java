/*
 * Turns the static quick-pay card list of CheckOutDispalyActivity into BankCardinfo entries and
 * opens the card picker with them. The confirm, select and cancel listeners it attaches each keep
 * this object as their owner.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayCardListBean;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.List;

class QuickPayCardClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    QuickPayCardClickListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        // Builds one entry per card in list order, copying the name, number and sequence; unlike
        // the draw-card list, no card type is set.
        List<BankCardinfo> bankCardInfo = new ArrayList<>();
        for (QuickPayCardListBean item : CheckOutDispalyActivity.quickPayCards) {
            BankCardinfo selected = new BankCardinfo();
            selected.setBankName(item.getPayBankName());
            selected.setBankNumber(item.getPayCardNo());
            selected.setCardSeq(item.getPayCardSeq());
            bankCardInfo.add(selected);
        }

        activity.showShortCutPaySelectOutCardDialog("请选择付款卡", null, bankCardInfo,
                new QuickPayCardConfirmListener(this),
                new QuickPayCardSelectListener(this),
                new QuickPayCardCancelListener(this));
    }
}
