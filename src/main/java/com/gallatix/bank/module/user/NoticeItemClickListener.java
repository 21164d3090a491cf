/*
 * Opens UserMessageCenterDetil for the tapped row, passing that notice's id under EXTRA_MESSAGE.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListResponseListener parent;

	NoticeItemClickListener(NoticeListResponseListener noticeListResponseListener) {
		parent = noticeListResponseListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent2, View view, int position, long id) {
		// position indexes the activity's notices list directly; this works because
		// NoticeListResponseListener builds the adapter from that same list.
		parent.activity.startActivity(new Intent(parent.activity, UserMessageCenterDetil.class).putExtra(
				UserMessageCenterDetil.EXTRA_MESSAGE, ((NoticeIntroduction) parent.activity.notices.get(position)).getNoticeId()));
		parent.activity.noticeAdapter.notifyDataSetChanged();
	}
}
