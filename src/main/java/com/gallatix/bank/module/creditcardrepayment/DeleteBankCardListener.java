/*
 * Handles the reply to a card-delete request from CreditCardRepayListActivity. On an accepted
 * result it shows the success toast, removes the entry at selectedIndex from bankCards and
 * refreshes the card adapter.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class DeleteBankCardListener implements Response.Listener {
    final CreditCardRepayListActivity activity;
	final OutPacketdelBankCardEntity requestEntity;
    DeleteBankCardListener(CreditCardRepayListActivity activity, OutPacketdelBankCardEntity out) {
        this.activity = activity;
		this.requestEntity = out;
    }

    @Override
    public void onResponse(Object obj) {
		parseDeleteResponse((String) obj);
    }

	public void parseDeleteResponse(String response) {
		activity.dismissDialog();
        InPacketdelBankCardEntity inentity = (InPacketdelBankCardEntity) activity.getInPacketEntity(
                requestEntity.getFunctionName(), response.toString());
        
        // A rejected result leaves the lists untouched; the dialog is already closed in either
        // case.
        if(activity.praseResult(inentity))
        {
            activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
            // selectedIndex must still point at the deleted card; remove(int) shifts every later
            // entry down by one.
            activity.bankCards.remove(activity.selectedIndex);
            activity.cardAdapter.notifyDataSetChanged();
        }
    }

}
