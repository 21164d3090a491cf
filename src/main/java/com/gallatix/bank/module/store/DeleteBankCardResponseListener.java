/*
 * Handles the delete-card reply for StoreBankCardActivity: after dismissing the dialog and parsing
 * the reply, an accepted result shows the success string, removes the entry at selectedIndex from
 * cardInfos and redraws the list.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.InPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class DeleteBankCardResponseListener
    implements Response.Listener
{

    final OutPacketdelBankCardEntity packet;
    final StoreBankCardActivity activity;

    DeleteBankCardResponseListener(StoreBankCardActivity storebankcardactivity, OutPacketdelBankCardEntity outpacketdelbankcardentity)
    {
        super();
        activity = storebankcardactivity;
        packet = outpacketdelbankcardentity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleDeleteResult((String)obj);
    }

    public void handleDeleteResult(String s)
    {
        activity.dismissDialog();
        InPacketdelBankCardEntity inpacketdelbankcardentity = (InPacketdelBankCardEntity)activity.getInPacketEntity(packet.getFunctionName(), s.toString());
        if (activity.praseResult(inpacketdelbankcardentity))
        {
            activity.showToast(ValueUtil.getString(R.string.string_add_bank_card_tip15_delete_succ));
            // Removal uses the index stored when the card was pressed, so cardInfos must keep the
            // same order between that press and this reply or a different card, or an out-of-range
            // index, is hit.
            activity.cardInfos.remove(activity.selectedIndex);
            activity.cardAdapter.notifyDataSetChanged();
        }
    }
}
