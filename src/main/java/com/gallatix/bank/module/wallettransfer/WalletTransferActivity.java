/*
 * Entry screen of a wallet transfer: the user types or picks the payee's mobile number twice, plus
 * a notice number. Submitting validates these inputs and queries the payee account, and
 * AccountCheckListener opens WalletTransferDetailsActivity when the server accepts the account.
 * Contacts picked through PickContactListener come back in onActivityResult and fill both payee
 * fields. The three input fields are package-visible so the listeners in this package can read
 * them.
 */
package com.gallatix.bank.module.wallettransfer;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletTransferActivity extends AppBaseActivity {

	/**
	 * Payee number and its confirmation, read by SubmitClickListener and AccountCheckListener.
	 */
	EditText phoneEdit;
	EditText phoneAckEdit;
	EditText noticeEdit;
	
	private ImageView cardImage;
	private Button submitButton;
	private String contactName = "";

	private int limit = 10;
	
	@Override
	protected void installViews() {

		setContentView(R.layout.module_ddf_wallet_transfer_view);

	}

	@Override
	protected void registerEvents() {

		phoneEdit = (EditText) findViewById(R.id.et001);
		phoneAckEdit = (EditText) findViewById(R.id.et001Ack);
		noticeEdit = (EditText) findViewById(R.id.notice);

		// All three fields are capped at 11 characters; the notice field starts out holding the
		// logged-in user's login ID.
		EditTextUtil.controlEditTextInputLength(phoneEdit,11);
		EditTextUtil.controlEditTextInputLength(phoneAckEdit,11);
		EditTextUtil.controlEditTextInputLength(noticeEdit,11);

		noticeEdit.setText(ServiceLocator.getAccountState().getUserInfo().getLoginID());

		cardImage = (ImageView)findViewById(R.id.card_img);
		cardImage.setOnClickListener(new PickContactListener(this));
		
		submitButton= (Button)findViewById(R.id.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	List<String> recordList = new ArrayList<String>();

	/**
	 * Checks run in order and only the first failure is shown as a toast: empty payee, payee not a
	 * valid mobile number, mismatch with the confirmation, then the same two checks for the notice
	 * number. Returns true only when every check passes.
	 */
	protected boolean validateInput(String phoneNumber, String phoneNumberConfirm, String notice) {

		boolean result = false;
		if(ValueUtil.isStrEmpty(phoneNumber)){
			CommonUtils.showToast("请输入对方账户");
		}else if(!EditTextUtil.validateMobile(phoneNumber)){
			CommonUtils.showToast("请输入正确的对方账户");
		}else if(!phoneNumber.equals(phoneNumberConfirm)){
			CommonUtils.showToast("两次输入的对方账户不一致");
		}else if(ValueUtil.isStrEmpty(notice)){
			CommonUtils.showToast("请输入通知手机号");
		}else if(!EditTextUtil.validateMobile(notice)){
			CommonUtils.showToast("请输入正确的通知手机号");
		}else{
			result = true;
		}
		return result;
	}

	@Override
	protected void initTitleBar() {

		super.initTitleBar();
		mTitleBar.setViewVisibility(0, 0, 0);
		mTitleBar.setTitleText(R.string.string_WalletTransferActivity_tip02);
		mTitleBar.setRightButton("查询", new HistoryClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; the request code is not compared.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			contactName = cursor.getString(cursor
					.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			// Looks up every phone row whose contact ID matches the picked contact; contactName
			// first held the display name and is then reused for each number.
			Cursor phone = reContentResolverol.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId, null, null);
			// Each number overwrites both payee fields, so when a contact has several numbers the
			// last row wins. Hyphens and spaces are stripped, e.g. "123-456 78" becomes
			// "12345678".
			while (phone.moveToNext()) {

				contactName = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

				contactName = contactName.replaceAll("-", "").replaceAll(" ",
						"");

				phoneEdit.setText(contactName);
				phoneAckEdit.setText(contactName);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Builds the account-check request from the login ID and the trimmed payee number, serializes
	 * it with an empty security block, and sends it through the base class's startDoHttp; the
	 * reply goes to AccountCheckListener.
	 */
	public void queryAccount() {
		OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		entity.setUserTarget(phoneEdit.getText().toString().trim());

		Requestsecurity security = new Requestsecurity();
		String jason = PostRequest.getPostString(entity.getFunctionName(),
				 security,entity);
		LogFactory.d("test1", "map:" + jason);
		startDoHttp(1, Contant.MODULE_USER, jason, new AccountCheckListener(this, entity));

	}
}
