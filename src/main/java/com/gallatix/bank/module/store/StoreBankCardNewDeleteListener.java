/*
 * Handles the server reply to a delete-card request sent from StoreBankCardNewActivity. The
 * activity parses the reply string into an InPacketdelBankCardEntity, using the function name of
 * the original request. On success, the row at the activity's selectedIndex is removed from the
 * list chosen by currentTab, and that list's adapter is notified.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class StoreBankCardNewDeleteListener implements com.android.volley.Response.Listener {
    final StoreBankCardNewActivity activity;
    final OutPacketdelBankCardEntity requestEntity;

    StoreBankCardNewDeleteListener(StoreBankCardNewActivity storebankcardnewactivity, OutPacketdelBankCardEntity outpacketdelbankcardentity) {
        this.activity = storebankcardnewactivity;
        this.requestEntity = outpacketdelbankcardentity;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResponse((String) response);
    }

    public void handleDeleteResponse(String response) {
        // The progress dialog is closed first, so it goes away whether or not the result counts as
        // a success; on failure, both lists are left untouched.
        this.activity.dismissDialog();
        InPacketdelBankCardEntity inPacketEntity = (InPacketdelBankCardEntity) this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            this.activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
            // Tab "10" edits cards; every other tab value edits newCards.
            if (this.activity.currentTab.equals("10")) {
                this.activity.cards.remove(this.activity.selectedIndex);
                this.activity.cardAdapter.notifyDataSetChanged();
                // Example: deleting the only card leaves the adapter with a count of 0, so a
                // StoreLastItemProvider row is appended and the list does not show empty. A second
                // notify is then needed for that row to appear.
                if (this.activity.cardAdapter.getCount() <= 0) {
                    this.activity.cards.add(new StoreLastItemProvider(this.activity.mContext));
                    this.activity.cardAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            this.activity.newCards.remove(this.activity.selectedIndex);
            this.activity.newCardAdapter.notifyDataSetChanged();
        }
    }
}
