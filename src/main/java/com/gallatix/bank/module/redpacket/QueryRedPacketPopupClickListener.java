/*
 * Click handler for the link inside the opened-packet popup. It dismisses the popup, then opens
 * QueryRedPacket_newActivity with the same beans01 and beans02 extras as the my-red-packets
 * button.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;

import java.util.ArrayList;

/**
 * The history link of the opened-packet popup: closes it and opens "my red packets".
 */
class QueryRedPacketPopupClickListener implements View.OnClickListener {

	final RedPacket_newActivity activity;

	QueryRedPacketPopupClickListener(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before the next screen starts, so it is not still showing when the
		// user comes back.
		activity.popupWindow.dismiss();
		// Copies are sent rather than the live lists, so the new screen's data stays fixed after
		// launch.
		activity.startActivity(new Intent(activity, QueryRedPacket_newActivity.class)
				.putExtra("beans01", new ArrayList<BonusReceiveListBean>(activity.receiveList))
				.putExtra("beans02", new ArrayList<BonusSendListBean>(activity.sendList)));
	}
}
