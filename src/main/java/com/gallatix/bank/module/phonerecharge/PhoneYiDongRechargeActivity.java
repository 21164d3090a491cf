/*
 * Screen for recharging a mobile number. installViews maps the KEY extra to a transaction type,
 * onResume loads the goods for that type, and the user picks a goods item from a bottom popup and
 * enters the recharge and notifier numbers, typed or picked from contacts. YiDongSubmitListener
 * then validates the input and calls submitRecharge, which posts an encrypted submit request.
 * Listener classes in this package read and write the package-private fields directly, and
 * moduleKey and transType must be set by installViews before initTitleBar or loadGoodsList reads
 * them.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class PhoneYiDongRechargeActivity extends AppBaseActivity{
	/**
	 * Notifier number input, prefilled with the user's login ID and read by YiDongSubmitListener.
	 */
	EditText noticeEdit;
	private ImageView noticeImage;
	/**
	 * Recharge number input, filled by typing or by the contact pick that uses request code 0.
	 */
	EditText phoneEdit;
	private ImageView cardImage;
	private Button submitButton;
	
	/**
	 * Shows the selected goods name; YiDongGoodsLoadListener writes the first item here and
	 * GoodsSelectListener writes the tapped item.
	 */
	TextView nameText;
	TextView detailText;//单价
	private LinearLayout selectDialogLayout;
	/**
	 * Scratch value for the request-code-0 pick: it first holds the contact's display name, then
	 * each phone number found.
	 */
	private String selectedPhone = "";
	/**
	 * Null until showPopup first builds it.
	 */
	PopupWindow popupWindow;
	/**
	 * View handed to showAtLocation, inflated from base_activity each time the popup is built.
	 */
	View popupAnchor;
	
	/**
	 * Goods for the current transType, filled in place by YiDongGoodsLoadListener; onResume treats
	 * an empty list as not yet loaded.
	 */
	List<GoodsList> goodsList = new ArrayList<GoodsList>();
	ListView popupListView;
	//下面是选中的号码和商品id
	String rechargePhone;
	/**
	 * Set by the load and select listeners; together with rechargePhone and notifierPhone, which
	 * YiDongSubmitListener copies from the inputs, it feeds validateInput and submitRecharge.
	 */
	String goodsId;
	String notifierPhone;

	//功能KEY
	private String moduleKey = "";
	/**
	 * Pay type code chosen from moduleKey; it stays empty when the key matches none of the four
	 * IconNum ids, and both the goods request and the submit request send it.
	 */
	private String transType = "";
	/**
	 * Scratch value for the request-code-1 pick, used like selectedPhone.
	 */
	private String selectedNoticePhone = "";
	@Override
	protected void installViews() {
		setContentView(R.layout.module_ddf_phone_rechange_view);
		// getExtras() and getString("KEY") must both be non-null here, so every launcher has to
		// pass KEY as a String; trim() drops surrounding spaces before the comparisons.
		moduleKey = getIntent().getExtras().getString("KEY").trim();
		
		// Example: KEY equal to the IconNum1016 id as text selects PayType.DDF21's code.
		if(moduleKey.equals(""+IconNum.IconNum1015.getId())){
			transType = PayType.DDF20.getTypeCode();
		}else if(moduleKey.equals(""+IconNum.IconNum1016.getId())){
			transType = PayType.DDF21.getTypeCode();
		}else if(moduleKey.equals(""+IconNum.IconNum1017.getId())){
			transType = PayType.DDF22.getTypeCode();
		}else if(moduleKey.equals(""+IconNum.IconNum1018.getId())){
			transType = PayType.DDF23.getTypeCode();
		}

	}

	@Override
	protected void registerEvents() {
		// Views are looked up here as well as wired to listeners, so registerEvents has to run
		// before anything touches the view fields.
		noticeImage = (ImageView) findViewById(R.id.notice_img);
		noticeImage.setOnClickListener(new YiDongNoticeContactListener(this));
		//定义控件
		phoneEdit = (EditText)findViewById(R.id.et001);
		noticeEdit = (EditText)findViewById(R.id.notice);
		
		nameText = (TextView)findViewById(R.id.codename);
		detailText = (TextView)findViewById(R.id.codedetail);
		selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
		nameText.setText("");
		detailText.setText("");
		noticeEdit.setText(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		// Both number inputs are capped at 11 characters.
		EditTextUtil.controlEditTextInputLength(phoneEdit, 11);
		EditTextUtil.controlEditTextInputLength(noticeEdit, 11);
        //联系人选择//
		cardImage = (ImageView) findViewById(R.id.card_img);
		// Request code 0 belongs to the recharge number and 1 to the notifier number;
		// onActivityResult relies on this split.
		cardImage.setOnClickListener(new YiDongPhoneContactListener(this));
		//下拉框选择事件//
		selectDialogLayout.setOnClickListener(new YiDongPopupOpenListener(this));
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new YiDongSubmitListener(this));
	}
	
	/**
	 * Builds the submit packet and posts it, with YiDongPaymentResultListener handling the reply.
	 * The login ID concatenated with rechargePhone is encrypted for the security header. The
	 * fields are sent as they stand, so this should only follow a passing validateInput.
	 */
	protected void submitRecharge(){
		final OutPacketappreciationSubEntity entity = new OutPacketappreciationSubEntity();
		// Example: login ID 13800000000 and recharge number 13900000000 give the encrypted input
		// 1380000000013900000000.
		CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getUserInfo().getLoginID() + rechargePhone, PinEncryptor.getDefaultMac()); 
		Content content = new Content();
		content.setPayer(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		content.setPayee(rechargePhone);
		content.setPayeeName("");
		// The amount fields are sent empty; what is bought is named only by the single goodsId
		// below.
		content.setAmount("");
		content.setPayAmount("");
		content.setTransType(transType);
		content.setNotifier(notifierPhone);
		entity.setContent(content);
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setGoodsId(goodsId);
		// The packet carries exactly one goods entry.
		GoodsInfo [] infos = new GoodsInfo[1];
		infos[0] = goodsInfo;
		entity.setGoodsList(infos);
		Requestsecurity security = new Requestsecurity(cryptoResult);
		String sstatus = PostRequest.getPostString(entity.getFunctionName(), security,entity);
		// YiDongPaymentResultListener dismisses this progress dialog when the reply arrives.
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, sstatus, new YiDongPaymentResultListener(this,entity));
	}
	
	/**
	 * Checks run in a fixed order and only the first failure shows a toast: empty recharge number,
	 * no goods, empty notifier number, invalid recharge number, invalid notifier number. Example:
	 * an empty recharge number with no goods shows only the recharge-number prompt. Returns true
	 * only when every check passes.
	 */
	protected boolean validateInput(String rechargePhone, String goodsId,
			String notifierPhone) {
		boolean flag = false;
		if(ValueUtil.isStrEmpty(rechargePhone)){
			CommonUtils.showToast("请输入充值手机号");
		}else if(ValueUtil.isStrEmpty(goodsId)){
			CommonUtils.showToast("请选择话费充值类型");
		}else if(ValueUtil.isStrEmpty(notifierPhone)){
			CommonUtils.showToast("请输入通知手机号");
		}else if(!EditTextUtil.validateMobile(rechargePhone)){
			CommonUtils.showToast("请输入正确的充值手机号");
		}else if(!EditTextUtil.validateMobile(notifierPhone)){
			CommonUtils.showToast("请输入正确的通知手机号");
		}else{
			flag = true;
		}
		return flag;
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleIcons(0, 0, 0);
		if(moduleKey.equals(""+IconNum.IconNum1015.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
			// Each branch pairs a title resource with the YiDongBillHistory listener of the same
			// IconNum key.
			mTitleBar.setRightButton("查询", new YiDongBillHistory1015Listener(this));

		}else if(moduleKey.equals(""+IconNum.IconNum1016.getId())) {
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
			mTitleBar.setRightButton("查询", new YiDongBillHistory1016Listener(this));

		}else if(moduleKey.equals(""+IconNum.IconNum1017.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
			mTitleBar.setRightButton("查询", new YiDongBillHistory1017Listener(this));

		}else if(moduleKey.equals(""+IconNum.IconNum1018.getId())){
			mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
			mTitleBar.setRightButton("查询", new YiDongBillHistory1018Listener(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
			Cursor cursor;
			ContentResolver reContentResolverol;
			switch (requestCode) {
			case 0:
				reContentResolverol = getContentResolver();
				// The picked contact row supplies the _ID used to query its phone numbers; the
				// display name read first is replaced once a number is found.
				cursor = this.managedQuery(data.getData(), null, null, null, null);
				cursor.moveToFirst();
				selectedPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
				// Each phone row overwrites the input, so a contact with several numbers ends with
				// the last one, and a contact with none leaves the input unchanged. Example:
				// 138-0000 0000 becomes 13800000000 after dashes and then spaces are removed.
				while(phone.moveToNext())
				{
					selectedPhone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					selectedPhone = selectedPhone.replaceAll("-", "");
					selectedPhone = selectedPhone.replaceAll(" ", "");
					phoneEdit.setText(selectedPhone);
				}
				break;
			case 1:
				reContentResolverol = getContentResolver();
				cursor = this.managedQuery(data.getData(), null, null, null, null);
				cursor.moveToFirst();
				selectedNoticePhone = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				String noticeContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				// Same lookup as case 0, writing the notifier input instead.
				Cursor phone1 = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(noticeContactId)}, null);
				while(phone1.moveToNext())
				{
					selectedNoticePhone = phone1.getString(phone1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					selectedNoticePhone = selectedNoticePhone.replaceAll("-", "");
					selectedNoticePhone = selectedNoticePhone.replaceAll(" ", "");
					noticeEdit.setText(selectedNoticePhone);
				}
				
				break;
			}
			
		}
	}


	/**
	 * 隐藏弹出窗
	 */
	final void dismissPopup() {
		// The null check covers calls made before the popup was ever built.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

	}
	/**
	 * 弹出弹出窗
	 */
	final void showPopup() {
		// The keyboard for phoneEdit is hidden before the popup opens.
		hideKeyBoardNew(phoneEdit);
		// A popup that is already showing is left alone; otherwise a new window, list and adapter
		// are built on each open, so the rows show the current goodsList.
		if (null == popupWindow || !popupWindow.isShowing()) {
			
			LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater
					.from(mContext);
			LinearLayout popupLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.pop_phone_recharge, null);
			popupListView = (ListView) popupLayout.findViewById(R.id.pop_list_view);
			GoodsListAdapter adapter = new GoodsListAdapter(goodsList, this);
			
			popupListView.setAdapter(adapter);
			popupListView.setOnItemClickListener(new GoodsSelectListener(this));
			// 创建PopupWindow对象
			popupWindow = new PopupWindow(popupLayout,
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupAnchor = LayoutInflater.from(mContext).inflate(
					R.layout.base_activity, null);
			popupWindow.setFocusable(true);
			
			// PopupWindow needs a background drawable for an outside touch to dismiss it, which
			// goes with setOutsideTouchable above.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 显示PopupWindow
			popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// The goods are fetched until a list arrives; a later resume, such as the return from the
		// contact picker, keeps the list and the goods the user chose.
		if (goodsList.isEmpty()) {
			loadGoodsList();
		}
	}

	/**
	 * Posts the goods request for the current login ID and transType with an empty security
	 * header, and YiDongGoodsLoadListener handles the reply. If the reply fails or holds no goods,
	 * goodsList stays empty and the next onResume requests again.
	 */
	public void loadGoodsList() {
		final OutPacketappreciationInitEntity entity = new OutPacketappreciationInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		String sstatus = PostRequest.getPostString(entity.getFunctionName(), requestsecurity,entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, sstatus, new YiDongGoodsLoadListener(this,entity));
	}
}
