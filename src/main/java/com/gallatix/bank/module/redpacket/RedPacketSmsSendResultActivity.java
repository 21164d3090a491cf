/*
 * Shows the group red-packet send screen. installViews reads the phones, red packet password,
 * remark, friend count and selected phone list from intent extras. It builds an invitation text
 * from the user's real name, the app name, the APK URL, the password and the remark, then shows
 * that text and the count. Each onResume posts the selected phone list to a contact-info query,
 * and ContactInfoResponseListener gets this activity. The send button goes to
 * SendSmsClickListener, and sendSms opens the SMS app with a prefilled text.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.ContactListBean;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.InPacketgetContactInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.MobileListBean;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.OutPacketgetContactInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.widget.view.RadioCheckTextView;
import com.gallatix.bank.widget.view.RadioCheckValueChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发红包控制类
 */
public class RedPacketSmsSendResultActivity extends AppBaseActivity implements
		RadioCheckValueChangeListener {

	private ListView contactList;
	ContactListAdapter contactAdapter;
	private Button sendButton;
	InPacketgetContactInfoBody contactBody;
	private String title = "";
	private TextView totalNumText, smsContentText;
	private int selectedFilter = 0;

	private boolean filterEnabled = true;
	List<ContactListBean> contacts = new ArrayList<ContactListBean>();
	private List<NotGetMedalListBean> medalBeans = new ArrayList<NotGetMedalListBean>();
	String phones = "", smsText = "";
	/** 勾选的电话号码 */
	private List<MobileListBean> selectedPhones = new ArrayList<MobileListBean>();

	private String bonusPwd = "";
	private String remark = "";
	private String num = "0";

	@Override
	protected void installViews() {
		setContentView(R.layout.redpacket_smssend_view);
		smsContentText = (TextView) findViewById(R.id.smsContent);
		totalNumText = (TextView) findViewById(R.id.totalNum);
		// If the intent has no extras, getExtras() returns null and the catch leaves every field
		// at its default; a single missing key instead gives null, which the concatenation below
		// prints as "null".
		try {
			phones = getIntent().getExtras().getString("PHONES");
			bonusPwd = getIntent().getExtras().getString("bonusPwd");
			remark = getIntent().getExtras().getString("remark");
			num = getIntent().getExtras().getString("num");
			selectedPhones = getIntent().getExtras().getParcelableArrayList("mSelectListPhone");
		} catch (Exception e) {
		}
		// The text joins the user's real name, the app name, the APK URL, the password and the
		// remark, with the password and remark wrapped in quotation marks.
		smsText = "您的朋友" + ServiceLocator.getAccountState().getUserInfo().getRealName() + "给你送上一个来自”"
				+ getString(R.string.app_name) + "“的红包，请点击链接进行下载应用 "
				+ ServiceLocator.getAccountState().getUserInfo().getApkUrl() + ",红包口令”" + bonusPwd + "“，并且送上祝福”"
				+ remark + "“";
		smsContentText.setText(smsText);
		// The count shown comes from the "num" extra as given, not from the size of
		// selectedPhones.
		totalNumText.setText("共选择" + num + "位好友");
	}

	@Override
	protected void registerEvents() {
		sendButton = (Button) findViewById(R.id.sendMsg);
		sendButton.setOnClickListener(new SendSmsClickListener(this));
		contactList = (ListView) findViewById(R.id.list);
		// The adapter wraps the contacts list itself, so entries added to that list appear only
		// after the adapter is notified again.
		contactAdapter = new ContactListAdapter(contacts, mContext);
		contactList.setAdapter(contactAdapter);
		contactAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText("群发红包");

	}

	@Override
	public void valueChange(RadioCheckTextView textView) {
		switch (textView.getId()) {
		case R.id.rct_wallet_bill_no_pay:
			setFilterType(1);
			break;
		case R.id.rct_wallet_bill_have_pay:
			setFilterType(2);
			break;
		default:
			break;
		}
	}

	private void setFilterType(int type) {
		// Repeating the current type changes nothing; a new type is stored and filterEnabled is
		// set to false, and nothing here sets it back to true.
		if (selectedFilter != type) {
			filterEnabled = false;
			selectedFilter = type;
		}
		if (filterEnabled) {
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadContacts();

	}

	/**
	 * 调用接口查询选取的联系人信息
	 */
	private void loadContacts() {
		OutPacketgetContactInfoEntity entity = new OutPacketgetContactInfoEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		// The parcelable list from the intent is sent as is; if reading extras failed, it is still
		// the initial empty list.
		entity.setMobileList(selectedPhones);
		Requestsecurity security = new Requestsecurity();
		String data = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, data, new ContactInfoResponseListener(this,
				entity));
	}

	final void sendSms(String text, String phone) {
		// ACTION_SENDTO with an smsto: URI opens the SMS app with the number and the "sms_body"
		// text filled in; the user still sends the message there.
		Uri uri = Uri.parse("smsto:" + phone);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
		sendIntent.putExtra("sms_body", text);
		startActivity(sendIntent);
	}
}
