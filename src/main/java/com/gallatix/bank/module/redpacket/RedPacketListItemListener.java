/*
 * Item-click handler for the sent red packet list. The clicked row position indexes the activity's
 * sendBeans, and that entry's bonus id is passed as the bonusId extra when opening
 * RedPacketDetails_newActivity.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;

class RedPacketListItemListener implements AdapterView.OnItemClickListener {

	final QueryRedPacket_newActivity activity;

	RedPacketListItemListener(QueryRedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The index is used unchanged, so list rows must map one-to-one, in order, onto
		// BonusSendListBean entries in sendBeans.
		activity.startActivity(new Intent(activity.mContext, RedPacketDetails_newActivity.class)
				.putExtra("bonusId", ((BonusSendListBean) activity.sendBeans.get(index)).getBonusId()));
	}
}
