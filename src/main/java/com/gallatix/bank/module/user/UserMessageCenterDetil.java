/*
 * Loads and shows the details of one notice. The notice id arrives as a string extra under
 * EXTRA_MESSAGE. installViews then binds three text views and posts the detail request with that
 * id. NoticeDetailResponseListener receives the reply along with the request entity.
 */
package com.gallatix.bank.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.InPacketgetNoticeDetailsOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.OutPacketgetNoticeDetailsOrdersEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;

public class UserMessageCenterDetil extends AppBaseActivity {
	/**
	 * Callers put the notice id under this key.
	 */
	public static String EXTRA_MESSAGE = "usermessageentity";
	private String noticeId;
	InPacketgetNoticeDetailsOrdersBody item;
	TextView titleView;
	TextView dataView;
	TextView detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so noticeId is already set before any view setup that sends
		// it. When the extra is missing, a toast is shown and noticeId stays null, and
		// requestNoticeDetail still sends that null id.
		String target = getIntent().getStringExtra(EXTRA_MESSAGE);
		if (target != null && target instanceof String) {
			noticeId = target;
		} else {
			showToast("Sorry,No Erro");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_message_detil_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_message_center_new_detail);
		// Views are bound before the request is started.
		bindViews();
		requestNoticeDetail();
	}

	private void requestNoticeDetail() {
		showProgress(null);
		OutPacketgetNoticeDetailsOrdersEntity out = new OutPacketgetNoticeDetailsOrdersEntity();
		out.setNoticeId(noticeId);
		Requestsecurity security = new Requestsecurity();
		String body = PostRequest.getPostString(out.getFunctionName(), security, out);
		startDoHttp(1, Contant.MODULE_USER, body, new NoticeDetailResponseListener(this, out));

	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.tv_messagedetil_title);
		detailView = (TextView) findViewById(R.id.tv_messagedetil_detile);
		dataView = (TextView) findViewById(R.id.tv_messagedetil_data);
	}

	@Override
	protected void registerEvents() {
	}

}
