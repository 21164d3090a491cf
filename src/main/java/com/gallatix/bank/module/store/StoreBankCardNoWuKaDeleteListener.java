/*
 * Handles the server reply to a delete-card request from StoreBankCardNoWuKaActivity. The activity
 * parses the reply into an InPacketdelBankCardEntity, using the original request's function name.
 * On success, the row at selectedPosition is removed from the list that matches currentTab. Both
 * fields are set by the long-click listeners before the popup opens.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class StoreBankCardNoWuKaDeleteListener implements com.android.volley.Response.Listener {
    final StoreBankCardNoWuKaActivity activity;
    final OutPacketdelBankCardEntity requestEntity;

    StoreBankCardNoWuKaDeleteListener(StoreBankCardNoWuKaActivity storebankcardnowukaactivity, OutPacketdelBankCardEntity outpacketdelbankcardentity) {
        this.activity = storebankcardnowukaactivity;
        this.requestEntity = outpacketdelbankcardentity;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((String) response);
    }

    public void handleDeleteResponse(String response) {
        // Closing the dialog before parsing means it never stays up, even when praseResult reports
        // a failure.
        this.activity.dismissDialog();
        InPacketdelBankCardEntity inPacketEntity = (InPacketdelBankCardEntity) this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            this.activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
            // Example: removing the last tab-"10" card drops the adapter count to 0, so a
            // StoreLastItemProvider row is appended and the adapter is notified again.
            if (this.activity.currentTab.equals("10")) {
                this.activity.debitCards.remove(this.activity.selectedPosition);
                this.activity.debitAdapter.notifyDataSetChanged();
                if (this.activity.debitAdapter.getCount() <= 0) {
                    this.activity.debitCards.add(new StoreLastItemProvider(this.activity.mContext));
                    this.activity.debitAdapter.notifyDataSetChanged();
                }
            } else if (this.activity.currentTab.equals("30")) {
                this.activity.secondCards.remove(this.activity.selectedPosition);
                this.activity.secondAdapter.notifyDataSetChanged();
            }
        }
    }
}
