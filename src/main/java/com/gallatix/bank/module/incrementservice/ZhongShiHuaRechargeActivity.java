/*
 * Runs the recharge screen for the DDF33 transaction type: the user types or picks a notification
 * phone, chooses one goods item from a popup, and submits. registerEvents fills the phone field
 * with the login id and attaches listener classes to the contact image, the selector row, the
 * submit button and a title-bar action. The goods list, the popup, goodsId and payeePhone are
 * package fields that those listeners can reach. queryGoodsList and submitRecharge each show a
 * progress dialog and post through startDoHttp to the user module. Each hands the reply to a
 * listener built with the activity and the request entity.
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
import android.view.ViewGroup.LayoutParams;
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

/**
 * Recharge screen for the DDF33 transaction type. The user picks one goods item and a notification
 * phone, then submits. The goods list is fetched on resume until one arrives.
 */
public class ZhongShiHuaRechargeActivity extends AppBaseActivity {

	private LinearLayout selectDialogLayout;
	private Button submitButton;
	private ImageView noticeImageView;// 通讯录选择
	private String pendingText = "";

	/**
	 * The fields from here on are package-private, so classes in this package, such as its
	 * listeners, can read and set them.
	 */
	TextView goodsNameView;
	TextView goodsPriceView;
	ListView popupListView;
	PopupWindow popupWindow;
	View popupAnchorView;
	/**
	 * Id of the chosen goods item; it is sent as the only entry in the submit's goods list.
	 */
	String goodsId;
	EditText phoneEditText;
	/**
	 * Fixed to the DDF33 type code and sent in both the goods query and the submit.
	 */
	private String transType = PayType.DDF33.getTypeCode();
	/**
	 * Holds the picked contact's display name at first, and then, after the phone lookup, the last
	 * number that was read.
	 */
	private String contactName = "";

	/**
	 * This same list instance is given to a new GoodsListAdapter each time the popup is built.
	 */
	List<GoodsList> goodsList = new ArrayList<GoodsList>();

	/**
	 * The phone being recharged; it is used as payee, as notifier and as part of the encrypted
	 * input, so it must be set before submitRecharge runs.
	 */
	String payeePhone;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_jd_rechange_view);
	}

	@Override
	protected void registerEvents() {
		noticeImageView = (ImageView) findViewById(R.id.notice_img);

		noticeImageView.setOnClickListener(new ZhongShiHuaContactPickListener(this));

		phoneEditText = (EditText) findViewById(R.id.notice);

		// Fills the notification phone with the logged-in user's login id; the user can replace it
		// by typing or by picking a contact.
		phoneEditText.setText(ServiceLocator.getAccountState().getUser().getLoginID());

		// 11 is passed as the maximum length of the phone field.
		EditTextUtil.controlEditTextInputLength(phoneEditText, 11);

		goodsNameView = (TextView) findViewById(R.id.codename);
		goodsPriceView = (TextView) findViewById(R.id.codedetail);

		selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);

		// Name and price stay blank until a goods item is chosen.
		goodsNameView.setText("");
		goodsPriceView.setText("");

		selectDialogLayout.setOnClickListener(new ZhongShiHuaRechargeButtonListener(this));
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new ZhongShiHuaSubmitListener(this));
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown as a toast: empty phone,
	 * then empty goods id, then bad mobile format. For example, an empty phone with no goods shows
	 * only the phone prompt. A phone of "123" with a goods id set fails the format check. The
	 * method returns true only when all three checks pass.
	 */
	protected boolean validateInput(String phone, String goodsId) {
		boolean result = false;
		if (ValueUtil.isStrEmpty(phone)) {
			CommonUtils.showToast("请输入通知手机号");
		} else if (ValueUtil.isStrEmpty(goodsId)) {
			CommonUtils.showToast("请选择充值类型");
		} else if (!EditTextUtil.validateMobile(phone)) {
			CommonUtils.showToast("请输入正确的通知手机号");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtons(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf33_title);
		mTitleBar.setActionButton("查询", new ZhongShiHuaBillHistoryListener(this));
	}

	/**
	 * Does nothing when the popup was never built or is already hidden, so it can be called at any
	 * point.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Hides the keyboard first, then builds a new popup only when none is showing, so a call while
	 * the popup is open does nothing. Each build creates a new adapter over the current goodsList.
	 */
	final void showPopup() {
		hideKeyBoardNew(phoneEditText);
		if (popupWindow == null || !popupWindow.isShowing()) {
			LinearLayout popupView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
			popupListView = (ListView) popupView.findViewById(R.id.pop_list_view);

			GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList, this);
			popupListView.setAdapter(goodsListAdapter);
			popupListView.setOnItemClickListener(new ZhongShiHuaGoodsItemClickListener(this));

			// The popup is full width, its height fits the list, and the last argument makes it
			// focusable.
			popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);

			popupAnchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			int gravity = Gravity.BOTTOM;
			// Shown at the bottom of the screen with zero x and y offsets.
			popupWindow.showAtLocation(popupAnchorView, gravity, 0, 0);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The goods are fetched until a list arrives; a later resume, such as the return from the
		// contact picker, keeps the list and the goods the user chose.
		if (goodsList.isEmpty()) {
			queryGoodsList();
		}
	}

	/**
	 * 商品列表查询
	 */
	public void queryGoodsList() {
		// The goods query carries only the login id and transType, with an empty security block.
		OutPacketappreciationInitEntity entity = new OutPacketappreciationInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		entity.setTransType(transType);
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		// Request type 1 and the MODULE_USER module match the values used in submitRecharge; the
		// listener receives this activity and the request entity.
		startDoHttp(1, Contant.MODULE_USER, postString, new ZhongShiHuaGoodsListResponseListener(this, entity));
	}

	/**
	 * 直充提交
	 */
	protected void submitRecharge() {
		OutPacketappreciationSubEntity entity = new OutPacketappreciationSubEntity();
		// The encrypted input is the login id followed directly by payeePhone, with the default
		// MAC. For login id "A1" and payee "B2" the input is "A1B2". The result goes into the
		// request's security block.
		CryptoResult encryptor = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getUser().getLoginID() + payeePhone,
				PinEncryptor.getDefaultMac());
		Content content = new Content();
		content.setPayer(ServiceLocator.getAccountState().getUser().getLoginID());// 支付手机号
		content.setPayee(payeePhone);// 收款手机号
		// Payee name, amount and pay amount are all sent as empty strings.
		content.setPayeeName("");
		content.setAmount("");
		content.setPayAmount("");
		content.setTransType(transType);// 交易类型
		// The notifier is the same phone number as the payee.
		content.setNotifier(payeePhone);
		entity.setContent(content);

		GoodsInfo goodsInfoEntity = new GoodsInfo();
		goodsInfoEntity.setGoodsId(goodsId); // 商品编码

		// The submit carries exactly one goods entry, holding the selected goodsId.
		GoodsInfo[] parameterValue = { goodsInfoEntity };
		entity.setGoodsList(parameterValue);

		Requestsecurity security = new Requestsecurity(encryptor);

		String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);

		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, postString, new ZhongShiHuaPaymentResponseListener(this, entity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick leaves the phone field unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Request code 1 is the contact pick; any other code falls through to default and
				// is ignored.
				case 1:

					ContentResolver reContentResolverol = getContentResolver();

					// The picked contact's URI is queried, and the display name and _ID are read
					// from its first row.
					Cursor cursor = managedQuery(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					// 取得联系人名字
					int indexName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
					contactName = cursor.getString(indexName);

					int indexId = cursor.getColumnIndex(ContactsContract.Contacts._ID);

					// This _ID selects the contact's rows in the phone table below.
					String id = cursor.getString(indexId);

					// 取得联系人号码
					Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

					// Each phone row overwrites contactName and the field, so when a contact has
					// several numbers the last one read remains. Dashes and spaces are removed, so
					// "138-0000 0000" becomes "13800000000". If the contact has no phone rows, the
					// field keeps its earlier text.
					while (phone.moveToNext()) {
						// 指定取得号码的位置
						int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						contactName = phone.getString(index);

						contactName = contactName.replaceAll("-", "").replaceAll(" ", "");
						phoneEditText.setText(contactName);
					}
					break;
				default:
					break;
			}
		}
	}

}
