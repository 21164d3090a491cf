/*
 * Click handler that opens RedPocketRechangeRecord_newActivity with the top-up screen's three
 * stored record lists, copied into ArrayLists under the extras beans1, beans2 and beans3.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.BonusRechargeListBean;

import java.util.ArrayList;

/**
 * "充值记录": opens the top-up records of today, one month and three months.
 */
class RedPacketRechargeRecordClickListener implements View.OnClickListener {

	final RedPacketRechange_newActivity activity;

	RedPacketRechargeRecordClickListener(RedPacketRechange_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The copies freeze each list at click time, so later changes on the top-up screen do not
		// reach the opened screen.
		activity.startActivity(new Intent(activity, RedPocketRechangeRecord_newActivity.class)
				.putExtra("beans1", new ArrayList<BonusRechargeListBean>(activity.firstRecharges))
				.putExtra("beans2", new ArrayList<BonusRechargeListBean>(activity.secondRecharges))
				.putExtra("beans3", new ArrayList<BonusRechargeListBean>(activity.thirdRecharges)));
	}
}
