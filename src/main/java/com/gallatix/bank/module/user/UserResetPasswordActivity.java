/*
 * Resets a member's password: the login ID arrives in the launching intent, the user types the new
 * password twice on the app's password keyboard, and the submit button calls the base class
 * requestGetSecurity with this activity's handler. submitNewPassword is the sending step: it
 * validates both fields, encrypts the password with the login ID, and posts the encrypted PIN, any
 * location, and the MAC and random value from the same encryption. The reply goes to
 * UserResetPasswordResponse.
 */
package com.gallatix.bank.module.user;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhresetmemberpwd.OutPacketresetMemberPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.regex.RegexUtil;

/**
 * @说明 重置密码
 * ResetMemberPwd
 */
public class UserResetPasswordActivity extends AppBaseActivity implements View.OnClickListener {

	private SimpleDraweeView logoView;
	private EditText passwordEdit;              // 密码
	private EditText repeatPasswordEdit;        // 重复密码
	private Button registerButton;              // 提交
	/**
	 * Taken from the intent extra loginID; stays null when absent, which validateInputs rejects.
	 */
	private String loginId;
	/**
	 * Passed to requestGetSecurity when the submit button is tapped.
	 */
	Handler handler = new UserResetPasswordActivityHandler(this);


	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_resetpassword_title);
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_reset_password);

		logoView = (SimpleDraweeView)findViewById(R.id.logo);

		loadLogo(logoView);

		passwordEdit = (EditText)findViewById(R.id.et_module_user_modifypwd_password);
		repeatPasswordEdit = (EditText)findViewById(R.id.et_module_user_modifypwd_password_repeat);
		registerButton = (Button)findViewById(R.id.bt_module_user_toregister);

		setPassKeyBoard(passwordEdit,null);
		setPassKeyBoard(repeatPasswordEdit, null);
		if (getIntent() != null) {
			loginId = getIntent().getStringExtra("loginID");
		}
	}

	private void loadLogo(ImageView logo) {

		// The logo URL comes from the preference key oem_logo_url_name and is shown on logoView.
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));

		logoView.setImageURI(uri);
	}



	@Override
	protected void registerEvents() {
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_user_toregister:
			requestGetSecurity(handler, v);
			break;
		default:
			break;
		}
	}

	/**
	 * 重置密码
	 */
	final void submitNewPassword() {

		// Nothing is sent and no progress is shown when validation fails.
		if (validateInputs()) {
			showProgress(null);

			OutPacketresetMemberPwdEntity entity = new OutPacketresetMemberPwdEntity();
			// The password is encrypted together with the login ID; the PIN goes into the body
			// while the MAC and random value go into the security header, so all three must come
			// from this one result.
			CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(loginId, passwordEdit.getText().toString());
			entity.setLoginID(loginId);
			entity.setPwd(cryptoResult.getPin());
			if (BankApp.getInstance().getCurrentAddress() != null) {
				entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
				entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
				entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
				entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
				entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
				entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
			}
			Requestsecurity securityEntity = new Requestsecurity();
			securityEntity.setData(cryptoResult.getMac());
			securityEntity.setRandom(cryptoResult.getRandom());
			String json = PostRequest.getPostString(entity.getFunctionName(), securityEntity, entity);
			startDoHttp(1, Contant.MODULE_USER, json, new UserResetPasswordResponse(this, entity));
		}
	}

	/**
	 * 重置密码检验
	 * 非空，两次密码一致，密码不能过于简单
	 * @return
	 */
	private boolean validateInputs() {
		// Only the first failing check shows a message, in this order: empty password, empty
		// repeat, mismatch, missing login ID, then a password that RegexUtil.isNotAllSame rejects.
		boolean valid = false;
		String password = passwordEdit.getText().toString();
		String passwordRepeat = repeatPasswordEdit.getText().toString();
		if (StringUtil.isEmpty(password)) {
			showToast(R.string.alert_register_password_notnull);
		} else if (StringUtil.isEmpty(passwordRepeat)) {
			showToast(R.string.alert_register_password_sure_notnull);
		} else if (!password.equals(passwordRepeat)) {
			showToast(R.string.alert_register_password_notsame);
		} else if (StringUtil.isEmpty(loginId)) {
			showToast(ValueUtil.getString(R.string.string_user_reset_pwd_tip01));
		} else if (!RegexUtil.isNotAllSame(password)) {
			CommonUtils.showToast(getString(R.string.alert_password_simple));
		} else
			valid = true;
		return valid;
	}
}
