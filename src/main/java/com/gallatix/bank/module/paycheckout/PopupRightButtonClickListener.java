/*
 * Right popup button handler. It scans the IconME function list for an entry whose fid equals the
 * IconNum1038 id. If one is found it opens StoreBankCardNewActivitySecond, otherwise
 * StoreBankCardNewActivity, and it then closes the popup.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;

import java.util.Iterator;
import java.util.List;

class PopupRightButtonClickListener implements View.OnClickListener {
    final BankCardListResponseListener owner;

    PopupRightButtonClickListener(final BankCardListResponseListener owner) {
        this.owner = owner;
    }

    public void onClick(final View p1) {
        boolean flag = false;
        // The map entry is cast through a raw List to FunctionList items. The loop keeps scanning
        // after a match, and the flag only records whether any entry matched.
        final Iterator<FunctionList> iterator = ((List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId())).iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getFid().equals(IconNum.IconNum1038.getId())) {
                flag = true;
            }
        }
        if (flag) {
            owner.activity.startActivity(new Intent(owner.activity.mContext, StoreBankCardNewActivitySecond.class));
        } else {
            owner.activity.startActivity(new Intent(owner.activity.mContext, StoreBankCardNewActivity.class));
        }
        // Dismissing after starting the activity also runs PopupRestoreAlphaListener, which
        // restores the window alpha.
        owner.activity.popupWindow.dismiss();
    }
}
