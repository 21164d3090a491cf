/*
 * Turns the static draw-card list of CheckOutDispalyActivity into BankCardinfo entries and opens
 * the card picker with them. The confirm, select and cancel listeners it attaches each keep this
 * object as their owner.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhcashier.DrawCardListBean;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DrawCardClickListener implements View.OnClickListener {
    final CheckOutDispalyActivity activity;

    DrawCardClickListener(CheckOutDispalyActivity checkoutdispalyactivity) {
        activity = checkoutdispalyactivity;
    }

    @Override
    public void onClick(View view) {
        List drawBankCardInfo = new ArrayList();
        BankCardinfo selected;
        // The update clause adds each card after the body fills it, so each draw card yields one
        // entry in iterator order; an empty list passes an empty picker list.
        for(Iterator iterator = CheckOutDispalyActivity.drawCards.iterator(); iterator.hasNext(); drawBankCardInfo.add(selected)) {
            DrawCardListBean item = (DrawCardListBean)iterator.next();
            selected = new BankCardinfo();
            selected.setBankName(item.getDrawBankName());
            selected.setBankNumber(item.getDrawCardNo());
            selected.setCardSeq(item.getDrawCardSeq());
            // Every entry gets the same fixed card type code, whereas the pay-card list built in
            // QuickPayCardClickListener sets none.
            selected.setBankCardType("02");
        }

        activity.showShortCutPaySelectOutCardDialog("请选择收款卡", null, drawBankCardInfo, new DrawCardConfirmListener(this), new DrawCardSelectListener(this), new DrawCardCancelListener(this));
    }
}
