/*
 * Builds a phone top-up order from a recharge number, a notify number and one chosen goods item,
 * and posts it through the base activity's HTTP call. The trimmed "KEY" extra is compared with the
 * same four IconNum ids in installViews, to set transType, and in initTitleBar, to set the title
 * and history button, so a key that yields a transType also yields a title. onActivityResult fills
 * the two number inputs from picked contacts, and showPopup lists goodsList for selection.
 * submitRecharge reads payeeNumber, goodsId and notifierNumber as they stand, so they must be set
 * before it runs.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone top-up screen. The "KEY" extra picks the transaction type and the title. The goods list is
 * loaded on resume until one arrives, and one chosen goods item is submitted as the recharge order.
 */
public class PhoneRechargeActivity extends AppBaseActivity {

	private ImageView noticeImageView;
	private ImageView cardImageView;
	private Button submitButton;
	private LinearLayout selectDialogLayout;

	/**
	 * Last number written to the recharge input from a picked contact; it briefly holds the
	 * contact's display name before the phone rows are read.
	 */
	private String contactNumber = "";//充值手机号
	private String iconKey = "";
	/**
	 * Remains empty if the key matches none of the four ids, and both requests then send it empty.
	 */
	private String transType = ""; // 缴费类型
	private String notifyContactNumber = "";//通知手机号

	/**
	 * Package-private, as are the fields below, so classes in this package can reach them through
	 * the activity they are given.
	 */
	EditText rechargeNumberInput;
	EditText notifyNumberInput;
	TextView codeNameView;
	TextView codeDetailView;

	//弹出选择框
	PopupWindow popupWindow;
	View anchorView;
	ListView listView;
	/**
	 * The payee of the order and the tail of the encrypted string; null until something assigns
	 * it.
	 */
	String payeeNumber;
	String goodsId;
	String notifierNumber;
	/**
	 * Backs the popup adapter; as long as it is empty, every onResume requests the goods again.
	 */
	List<GoodsList> goodsList = new ArrayList<GoodsList>();

	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);
		// The key is trimmed so padding does not spoil the match; the extras must carry "KEY",
		// since getString's result is used directly.
		iconKey = getIntent().getExtras().getString("KEY").trim();
		// Ids are turned into strings with + "" for comparison with the extra; only the first
		// matching branch runs.
		if (iconKey.equals(IconNum.IconNum1015.getId() + "")) {
			transType = PayType.DDF20.getTypeCode();
		} else if (iconKey.equals(IconNum.IconNum1016.getId() + "")) {
			transType = PayType.DDF21.getTypeCode();
		} else if (iconKey.equals(IconNum.IconNum1017.getId() + "")) {
			transType = PayType.DDF22.getTypeCode();
		} else if (iconKey.equals(IconNum.IconNum1018.getId() + "")) {
			transType = PayType.DDF23.getTypeCode();
		}
	}

	@Override
	protected void registerEvents() {
		noticeImageView = (ImageView) findViewById(R.id.notice_img);
		noticeImageView.setOnClickListener(new PhoneRechargeContactPickAltListener(this));

		rechargeNumberInput = (EditText) findViewById(R.id.et001);// 充值手机号
		notifyNumberInput = (EditText) findViewById(R.id.notice);//通知手机号
		codeNameView = (TextView) findViewById(R.id.codename);
		codeDetailView = (TextView) findViewById(R.id.codedetail);
		selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);// 选择充值类型弹出框布局
		codeNameView.setText("");
		codeDetailView.setText("");
		// The notify number starts as the login ID and can be edited.
		notifyNumberInput.setText(ServiceLocator
				.getAccountState().getUserInfo().getLoginID());
		EditTextUtil.controlEditTextInputLength(rechargeNumberInput, 11);
		EditTextUtil.controlEditTextInputLength(notifyNumberInput, 11);

		cardImageView = (ImageView) findViewById(R.id.card_img);
		cardImageView.setOnClickListener(new PhoneRechargeContactPickListener(this));
		selectDialogLayout.setOnClickListener(new PopupOpenListener(this));
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new RechargeSubmitListener(this));
	}


	protected void submitRecharge() {
		OutPacketappreciationSubEntity outPack = new OutPacketappreciationSubEntity();
		// Encrypts the login ID with payeeNumber appended and no separator, so "A1" and "B2" give
		// "A1B2"; the result rides in the Requestsecurity header rather than in Content.
		CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(
				ServiceLocator.getAccountState().getUserInfo().getLoginID() + payeeNumber,
				PinEncryptor.getDefaultMac());
		Content content = new Content();
		content.setPayer(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		content.setPayee(payeeNumber);
		// Payee name and both amounts are sent as empty strings; transType and goodsId are what
		// identify the purchase.
		content.setPayeeName("");
		content.setAmount("");
		content.setPayAmount("");
		content.setTransType(transType);
		content.setNotifier(notifierNumber);
		outPack.setContent(content);
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsId);
		// The goods array holds exactly one entry, the chosen item.
		GoodsInfo[] goods = new GoodsInfo[1];
		goods[0] = goodsInfo;
		outPack.setGoodsList(goods);
		Requestsecurity messageSecurity = new Requestsecurity(cryptoResult);
		String postString = PostRequest.getPostString(
				outPack.getFunctionName(), messageSecurity,
				outPack);
		// Progress is shown before the request starts; the result listener gets outPack along with
		// this activity.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new RechargeResultListener(this, outPack));
	}

	/**
	 * Returns false at the first failed check and shows only that toast. Emptiness of all three
	 * values is checked before either number's format, so a malformed recharge number with no type
	 * chosen reports the missing type, not the bad number.
	 */
	protected boolean validateInput(String payeeNumber,String payeeType,String notifyNumber){
		if (ValueUtil.isStrEmpty(payeeNumber)) {
			CommonUtils.showToast("请输入充值手机号");
			return false;
		} else if(ValueUtil.isStrEmpty(payeeType)){
			CommonUtils.showToast("请选择话费充值类型");
			return false;
		} else if(ValueUtil.isStrEmpty(notifyNumber)){
			CommonUtils.showToast("请输入通知手机号");
			return false;
		} else if(!EditTextUtil.validateMobile(payeeNumber)){
			CommonUtils.showToast("请输入正确的充值手机号");
			return false;
		} else if(!EditTextUtil.validateMobile(notifyNumber)){
			CommonUtils.showToast("请输入正确的通知手机号");
			return false;
		} else {
			return true;
		}
	}


	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Depends on iconKey from installViews; a key matching none of the four ids keeps the
		// default title and adds no 查询 button.
		mTitleBar.setVisibilities(0,0,0);
		if(iconKey.equals(IconNum.IconNum1015.getId() + "")){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
			mTitleBar.setRightButton("查询",new BillHistory1015Listener(this));
		} else if(iconKey.equals(IconNum.IconNum1016.getId() + "")){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			mTitleBar.setRightButton("查询",new BillHistory1016Listener(this));
		} else if(iconKey.equals(IconNum.IconNum1017.getId() + "")){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
			mTitleBar.setRightButton("查询",new BillHistory1017Listener(this));
		} else if(iconKey.equals(IconNum.IconNum1018.getId() + "")){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			mTitleBar.setRightButton("查询",new BillHistory1018Listener(this));
		}
	}


	// 监听Contact返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; code 0 fills the recharge input, 1 fills the notify input,
		// and other codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:// 从通讯录返回充值手机号
					ContentResolver reContentResolverol = getContentResolver();
					Uri contactData = data.getData();
					Cursor cursor = managedQuery(contactData, null, null, null,
							null);
					// The first row of the picked contact gives its _ID, used as the selection
					// argument for its phone rows.
					cursor.moveToFirst();
					contactNumber = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					String contactId = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor phone = reContentResolverol.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = ?", new String[] { String.valueOf(contactId) }, null);
					// Every phone row overwrites the input, so the last one wins; dashes and
					// spaces are removed, turning "12-34 56" into "123456". With no phone rows,
					// the input keeps its old text.
					while (phone.moveToNext()) {
						contactNumber = phone
								.getString(phone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						contactNumber = contactNumber.replaceAll("-", "")
								.replaceAll(" ", "");
						rechargeNumberInput.setText(contactNumber);
					}
					break;
				case 1:// 从通讯录返回通知手机号
					ContentResolver notifyreContentResolver = getContentResolver();
					Uri notifyContactData = data.getData();
					Cursor notifyCursor = managedQuery(notifyContactData, null, null, null,
							null);
					notifyCursor.moveToFirst();
					notifyContactNumber = notifyCursor.getString(notifyCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					String notifyContactId = notifyCursor.getString(notifyCursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor notifyPhone = notifyreContentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = ?", new String[] { String.valueOf(notifyContactId) }, null);
					while (notifyPhone.moveToNext()) {
						notifyContactNumber = notifyPhone
								.getString(notifyPhone
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						notifyContactNumber = notifyContactNumber.replaceAll("-", "")
								.replaceAll(" ", "");
						notifyNumberInput.setText(notifyContactNumber);
					}
					break;
			}
		}
	}

	//取消下拉选择框
	final void dismissPopup() {
		// No effect if the popup was never built or is not showing.
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}

	//显示下拉选择话费类型弹出框
	final void showPopup() {
		hideKeyBoardNew(rechargeNumberInput);
		// Each opening builds a fresh window, list and adapter over goodsList; while it is already
		// showing, a tap only hides the keyboard.
		if (popupWindow == null || !popupWindow.isShowing()) {
			LinearLayout popLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
			listView = (ListView) popLayout.findViewById(R.id.pop_list_view);
			GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList,this);
			listView.setAdapter(goodsListAdapter);
			listView.setOnItemClickListener(new PhoneRechargeGoodsSelectListener(this));
			popupWindow = new PopupWindow(popLayout,
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setWindowLayoutMode(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Lets a touch outside close the window; the background drawable is needed for that on
			// Android versions where a PopupWindow without a background ignores outside touches.
			popupWindow.setOutsideTouchable(true);
			anchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The goods are fetched until a list arrives; a later resume, such as the return from the
		// contact picker, keeps the list and the goods the user chose.
		if (goodsList.isEmpty()) {
			requestInitInfo();
		}
	}

	/**
	 * Requests the goods for transType with a Requestsecurity that, unlike the one in
	 * submitRecharge, carries no encryption result; both calls use id 1 and Contant.MODULE_USER.
	 */
	public void requestInitInfo() {
		OutPacketappreciationInitEntity initEntity = new OutPacketappreciationInitEntity();
		initEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		initEntity.setTransType(transType);
		Requestsecurity messageSecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				initEntity.getFunctionName(), messageSecurity, initEntity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new PhoneRechargeGoodsLoadCallback(this, initEntity));
	}
}
