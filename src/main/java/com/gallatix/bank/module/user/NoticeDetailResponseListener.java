/*
 * Fills the notice detail screen from the reply to a notice-details request. The reply is parsed
 * through UserMessageCenterDetil, keyed by the outbound entity's function name, after the progress
 * dialog is closed. Only when the activity accepts the result and a body is present does that body
 * become the activity's current item, whose title, time and content are written into the three
 * text views.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.InPacketgetNoticeDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.InPacketgetNoticeDetailsOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.OutPacketgetNoticeDetailsOrdersEntity;

/**
 * 公告详情请求监听
 */
class NoticeDetailResponseListener implements com.android.volley.Response.Listener {
	final OutPacketgetNoticeDetailsOrdersEntity entity;
	final UserMessageCenterDetil activity;

	NoticeDetailResponseListener(UserMessageCenterDetil detailActivity, OutPacketgetNoticeDetailsOrdersEntity entity) {
		activity = detailActivity;
		this.entity = entity;

	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		InPacketgetNoticeDetailsEntity prasePacket1XX = (InPacketgetNoticeDetailsEntity) activity.getInPacketEntity(
				entity.getFunctionName(), response);
		// 解析多报文
		if (activity.praseResult(prasePacket1XX)) {
			InPacketgetNoticeDetailsOrdersBody responsebody = prasePacket1XX.getResponsebody();
			// A null body leaves item and all three text views as they were.
			if (responsebody != null) {
				// The views read back from the stored item rather than the local body, so after a
				// success the item field and the shown text always describe the same notice.
				activity.item = responsebody;
				activity.titleView.setText(activity.item.getTitle());
				activity.dataView.setText(activity.item.getTime());
				activity.detailView.setText(activity.item.getContent());
			}

		}
	}
}
