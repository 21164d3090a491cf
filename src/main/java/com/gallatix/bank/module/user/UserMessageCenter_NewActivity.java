/*
 * Message-center screen that fetches the notice list over HTTP. The request goes out from
 * onResume, so the list is fetched again each time the screen returns to the foreground.
 * NoticeListResponseListener receives the reply together with the request entity. installViews
 * only sets the layout and looks up the indicator view.
 */
package com.gallatix.bank.module.user;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.viewpagerindicator.ViewPagerIndicatorView_Blue;
import com.gallatix.bank.widget.adapter.MessageCenterAdapter;

import java.util.List;

/**
 * 消息中心 Activity
 */
public class UserMessageCenter_NewActivity extends AppBaseActivity {
	ListView noticeListView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	ViewPagerIndicatorView_Blue indicatorView;
	MessageCenterAdapter noticeAdapter;
	List<NoticeIntroduction> notices;
	boolean firstLoad = true;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_message_center_new);
		indicatorView = (ViewPagerIndicatorView_Blue) findViewById(R.id.viewpager_indicator_view_user);
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_message_center_title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume on every resume, including the first, and shows a progress
		// indicator each time.
		requestNoticeList();
	}

	private void requestNoticeList() {
		showProgress(null);
		OutPacketgetNoticeListOrdersEntity out = new OutPacketgetNoticeListOrdersEntity();
		// The OEM code is the only field set on this request.
		out.setOemCode(Contant.MOBILE_CHANNEL);
		Requestsecurity security = new Requestsecurity();
		String body = PostRequest.getPostString(out.getFunctionName(), security, out);

		startDoHttp(1, Contant.MODULE_USER, body, new NoticeListResponseListener(this, out));
	}
}
