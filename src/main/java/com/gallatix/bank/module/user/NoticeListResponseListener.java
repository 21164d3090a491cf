/*
 * Builds the two pages of the new message center from the reply to a notice-list request. It
 * parses the reply, then inflates a system-messages page whose list shows the returned notices and
 * a personal-messages page whose empty tip is always visible. On the first load the pages go to
 * the indicator view; later replies only refresh the adapter.
 */
package com.gallatix.bank.module.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.widget.adapter.MessageCenterAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 公告列表请求监听
 */
class NoticeListResponseListener implements com.android.volley.Response.Listener {
    final OutPacketgetNoticeListOrdersEntity entity;
    final UserMessageCenter_NewActivity activity;

    NoticeListResponseListener(UserMessageCenter_NewActivity messageActivity, OutPacketgetNoticeListOrdersEntity entity) {
        activity = messageActivity;
        this.entity = entity;

    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketgetNoticeListEntity prasePacket1XX = (InPacketgetNoticeListEntity) activity.getInPacketEntity(
                entity.getFunctionName(), response);
        // 解析多报文
        Map<String, View> views = new LinkedHashMap<String, View>();
        // A new system page is inflated on every reply, even when the parse is rejected.
        View systemView = LayoutInflater.from(activity).inflate(R.layout.module_user_message_center_new_sys, null);
        if (activity.praseResult(prasePacket1XX)) {
            InPacketgetNoticeListOrdersBody responsebody = prasePacket1XX.getResponsebody();
            if (responsebody != null) {
                activity.noticeListView = (ListView) systemView.findViewById(R.id.lv_sys);
                activity.noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
                // When the parse is rejected or the body is null, notices keeps whatever list the
                // activity held before, and the adapter below is built on that.
                activity.notices = responsebody.getNoticeList();
            }

        }
        activity.loadingLayout = (LinearLayout) systemView.findViewById(R.id.usermessage_tip_layout_sys);
        // The tip layout is shown for a null or empty list, e.g. zero notices from the server, and
        // hidden when at least one notice exists.
        if (activity.notices == null || activity.notices.size() == 0) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.noticeAdapter = new MessageCenterAdapter(activity.notices, activity);
        activity.noticeListView.setAdapter(activity.noticeAdapter);
        views.put("系统消息", systemView);
        View personalView = LayoutInflater.from(activity).inflate(R.layout.module_user_message_center_new_personal,
                null);
        activity.emptyLayout = (LinearLayout) personalView.findViewById(R.id.usermessage_tip_layout_per);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        views.put("我的消息", personalView);

        // firstLoad is cleared after the single setupLayout call, so every later reply skips
        // setupLayout and only notifies the newly built adapter.
        if (activity.firstLoad) {
            activity.indicatorView.setupLayout(views);
            activity.firstLoad = false;
        } else {
            activity.noticeAdapter.notifyDataSetChanged();
        }
    }
}
