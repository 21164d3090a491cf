/*
 * Lets the user top up a QQ account: choose a goods item from a popup, enter the QQ number twice
 * and a notice phone, then submit. transType is fixed to the DDF24 code. Whenever goodsList is
 * still empty at resume, loadInitData sends that code to fetch goods, and the popup shows
 * goodsList. submitRecharge sends an encrypted order built from the login ID, payee, notifier and
 * one goods ID. onActivityResult fills the notice phone field from a picked contact.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.phonerecharge.GoodsListAdapter;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.ArrayList;
import java.util.List;

public class QQRechargeActivity extends AppBaseActivity {
	/**
	 * Fixed for this screen, so both requests always carry this type code.
	 */
	private String transType = PayType.DDF24.getTypeCode();// QBi充值
	/**
	 * After a contact pick this holds the last phone number read, or the display name if the
	 * contact has no phone rows.
	 */
	private String contactName = "";
	String payeeName;
	private LinearLayout selectDialogLayout;
	private Button submitButton;
	private ImageView noticeImage;
	EditText qqNumberEdit, qqNumberConfirmEdit, phoneEdit;
	TextView codeNameView;
	TextView codeDetailView;
	View popupAnchorView;
	PopupWindow popupWindow;
	ListView popupListView;
	String goodsId;
	String payee;
	/**
	 * Kept apart from payee: submitRecharge sends this as the notice phone, while payee goes into
	 * the payee slot and the cipher input.
	 */
	String notifier;
	/**
	 * Backs the popup adapter and tells onResume whether the goods must be fetched again; nothing
	 * here clears it.
	 */
	List<GoodsList> goodsList = new ArrayList<GoodsList>();

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_qbi_view);
	}

	@Override
	protected void registerEvents() {
		noticeImage = (ImageView) findViewById(R.id.notice_img);
		noticeImage.setOnClickListener(new QQContactPickListener(this));
		qqNumberEdit = (EditText) findViewById(R.id.qqnumber);
		qqNumberConfirmEdit = (EditText) findViewById(R.id.qqnumberACK);
		phoneEdit = (EditText) findViewById(R.id.notice);
		codeNameView = (TextView) findViewById(R.id.codename);
		codeDetailView = (TextView) findViewById(R.id.codedetail);
		submitButton = (Button) findViewById(R.id.submit);
		selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
		selectDialogLayout.setOnClickListener(new QQShowPopupListener(this));
		codeNameView.setText("");
		codeDetailView.setText("");
		// The notice phone starts as the login ID.
		phoneEdit
				.setText(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		// EditTextUtil limits both QQ fields to 13 characters and the phone to 11.
		EditTextUtil.controlEditTextInputLength(qqNumberEdit, 13);
		EditTextUtil.controlEditTextInputLength(qqNumberConfirmEdit, 13);
		EditTextUtil.controlEditTextInputLength(phoneEdit, 11);
		submitButton.setOnClickListener(new QQSubmitListener(this));

	}

	/**
	 * Checks run in a fixed order and only the first failure is shown. The two QQ numbers must
	 * match exactly, so "12345" and "12345 " give the mismatch prompt. With matching QQ numbers,
	 * an empty phone and no goods chosen, only the phone prompt appears; the phone format is
	 * checked last.
	 */
	protected boolean validateInput(String qqNumber, String qqNumberConfirm,
			String phone, String goodCode) {
		if (ValueUtil.isStrEmpty(qqNumber)) {
			CommonUtils.showToast("请输入充值QQ号");
			return false;
		} else if (ValueUtil.isStrEmpty(qqNumberConfirm)) {
			CommonUtils
					.showToast("请输入确认QQ号");
			return false;
		} else if (!qqNumber.equals(qqNumberConfirm)) {
			CommonUtils
					.showToast("请核对充值QQ号和确认QQ号");
			return false;
		} else if (ValueUtil.isStrEmpty(phone)) {
			CommonUtils.showToast("请输入通知手机号");
			return false;
		} else if (ValueUtil.isStrEmpty(goodCode)) {
			CommonUtils
					.showToast("请选择充值类型");
			return false;
		} else if (!EditTextUtil.validateMobile(phone)) {
			CommonUtils.showToast("请输入正确的通知手机号");
			return false;
		} else {
			return true;
		}

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The title and history button are the same on every launch.
		mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf24_title);
		mTitleBar.setButtonsVisibility(0, 0,
				0);
		mTitleBar.setRightButtonText("查询",
				new QQBillHistoryListener(this));
	}

	/**
	 * Does nothing when no popup was built or it is already hidden.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * All three text fields lose the keyboard before the popup opens. A new popup, adapter and
	 * listener are built on each call made while none is showing, so a change to goodsList appears
	 * at the next opening; a call while it is showing does nothing.
	 */
	final void showPopup() {
		hideKeyBoardNew(qqNumberEdit);
		hideKeyBoardNew(qqNumberConfirmEdit);
		hideKeyBoardNew(phoneEdit);
		if (popupWindow == null || !popupWindow.isShowing()) {
			LinearLayout popuplayout = (LinearLayout) LayoutInflater.from(
					mContext).inflate(R.layout.pop_phone_recharge, null);

			popupListView = (ListView) popuplayout
					.findViewById(R.id.pop_list_view);
			GoodsListAdapter adapter = new GoodsListAdapter(goodsList, this);
			popupListView.setAdapter(adapter);
			popupListView
					.setOnItemClickListener(new QQGoodsSelectListener(this));

			popupWindow = new PopupWindow(popuplayout,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow
					.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			// The outside-touch flag, together with the background drawable set below, lets a tap
			// outside close the popup on Android versions that need a background for this.
			popupWindow.setOutsideTouchable(true);
			popupAnchorView = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Placed at the bottom of the screen with no offset.
			popupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The goods are fetched until a list arrives; a later resume, such as the return from the
		// contact picker, keeps the list and the goods the user chose.
		if (goodsList.isEmpty()) {
			loadInitData();
		}
	}

	/**
	 * 商品初始化界面查询
	 */
	public void loadInitData() {
		// Sends the login ID and the DDF24 code; the Requestsecurity here is built with no crypto
		// result, unlike the one in submitRecharge.
		OutPacketappreciationInitEntity outpacketquery = new OutPacketappreciationInitEntity();
		outpacketquery.setLoginID(ServiceLocator.getAccountState().getUserInfo()
				.getLoginID());
		outpacketquery.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				outpacketquery.getFunctionName(), requestsecurity,
				outpacketquery);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new QQInitResponseListener(this,
						outpacketquery));
	}

	/**
	 * 提交充值申请
	 */
	protected void submitRecharge() {
		OutPacketappreciationSubEntity subEntity = new OutPacketappreciationSubEntity();

		// The cipher input is the login ID with payee appended; for example, login "A" and payee
		// "B" give "AB". It is encrypted with PinEncryptor's default MAC.
		CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(
				ServiceLocator.getAccountState().getUserInfo()
						.getLoginID()+payee,
				PinEncryptor.getDefaultMac());

		Content content = new Content();
		content.setPayer(ServiceLocator.getAccountState().getUserInfo()
				.getLoginID());// 交易付款方
		// payee, notifier and goodsId are read from fields that must hold the chosen values before
		// this runs.
		content.setPayee(payee);// 交易收款方
		content.setPayeeName("");// 交易收款方名称
		// The payee name and both amounts are sent blank, so only the goods ID names the item.
		content.setAmount("");// 实际金额
		content.setPayAmount("");// 支付金额
		content.setTransType(transType);// 交易类型
		// The notice phone sent is the notifier field, not the current text of phoneEdit.
		content.setNotifier(notifier);// 通知手机

		subEntity.setContent(content);
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsId);
		// The goods list always holds exactly one entry.
		subEntity.setGoodsList(new GoodsInfo[] { goodsInfo });

		Requestsecurity requestsecurity = new Requestsecurity(cryptoResult);

		String postString = PostRequest.getPostString(
				subEntity.getFunctionName(), requestsecurity, subEntity);
		// 请求开始，显示进度条
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new QQPaymentResponseListener(this,
						subEntity));
	}

	// 读取联系人
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only request code 1 is handled; other codes and cancelled results leave the phone
			// field as it was.
			switch (requestCode) {
			case 1:
				ContentResolver cr = this.getContentResolver();
				// managedQuery ties the cursor to the activity's lifecycle.
				Cursor cursor = managedQuery(data.getData(), null, null, null,
						null);
				cursor.moveToFirst();
				this.contactName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				// The first row's _ID column is used as the contact ID in the phone query below.
				String id = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				Cursor cursorPhones = cr.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + id, null, null);
				// Each phone row overwrites the field, so the last number wins. Dashes and spaces
				// are removed, so "123-456 789" becomes "123456789". If there are no rows, the
				// field keeps its text.
				while (cursorPhones.moveToNext()) {
					this.contactName = cursorPhones
							.getString(cursorPhones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					this.contactName = this.contactName.replaceAll("-", "");
					this.contactName = this.contactName.replaceAll(" ", "");
					this.phoneEdit.setText(this.contactName);
				}
				break;
			default:
				break;
			}
		}
	}

}
