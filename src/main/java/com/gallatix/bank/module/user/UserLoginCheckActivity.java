/*
 * Signs a user in with a mobile number, a password and an SMS verification code, then moves on to
 * a pay-signature step. The username field is filled from a preset static id or from the cached
 * last username. The send-code button posts a verify-code request. The login button validates the
 * input, encrypts the password with PinEncryptor and posts the login request, and each request has
 * its own response listener. Activity results for request codes 1001 and 1002 lead into
 * PaySignActivity and then into a protocol confirmation that sends the returned signature, after
 * which the screen closes.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.OutPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.regex.RegexUtil;

public class UserLoginCheckActivity extends AppBaseActivity implements View.OnClickListener {
	
	/**
	 * Static, so a caller can set it before starting this screen. When it is non-empty it takes
	 * precedence over the cached last username in prefillUsername.
	 */
	static public String presetLoginId;

	EditText usernameInput;
	EditText passwordInput;
	EditText noteCodeInput;
	Button sendCodeButton;
	Button loginButton;
	LinearLayout contactUsLayout;

	/**
	 * Gates requestVerifyCode in onClick. While it is false, taps on the send-code button still
	 * pass validation but send nothing.
	 */
	boolean codeRequestEnabled = true;
	Handler messageHandler = new CountdownHandler(this);
	LoginSuccessHandler paySignStore;
	/**
	 * Filled from the PaySignActivity result in onActivityResult and sent by confirmProtocol.
	 */
	private String paySignature;
	private SimpleDraweeView logoView;
	private TextView hotlineTextView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_login_check);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_login_check);
		logoView=(SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
		usernameInput = (EditText) findViewById(R.id.et_module_usercheck_username);
		passwordInput = (EditText) findViewById(R.id.et_module_usercheck_password);
		setPassKeyBoard(passwordInput, null);
		noteCodeInput = (EditText) findViewById(R.id.et_module_usercheck_notecode);
		sendCodeButton = (Button) findViewById(R.id.bt_module_usercheck_node);
		contactUsLayout = (LinearLayout) findViewById(R.id.module_user_logincheck_contact_us);
		loginButton = (Button) findViewById(R.id.bt_module_usercheck_btn);
		hotlineTextView = (TextView) findViewById(R.id.module_user_logincheck_contact_us_tel);
		hotlineTextView.setText(appConfig.getInstance().getCustomerServiceHotline());
		prefillUsername();
	}

	private void loadLogo(ImageView view) {
		// The logo address comes from a stored preference, not from the intent.
		Uri uri= Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logoView.setImageURI(uri);
	}

	private void prefillUsername() {
		
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				// The extra is keyed by this class's simple name. A non-empty value is shown as a
				// dialog before the username is filled.
				String userInfo = getIntent().getExtras().getString(UserLoginCheckActivity.class.getSimpleName());
				if (StringUtil.isNotEmpty(userInfo)) {
					showDialogTip(userInfo);
				}
			}
		}
		
		if (StringUtil.isNotEmpty(presetLoginId)) {
			usernameInput.setText(presetLoginId);
			// Returning here keeps the cached last username from overwriting the preset id.
			return;
		} 
		
		// Only reached when presetLoginId is null or empty. A null cache leaves the field blank.
		if (UserPreferenceCache.getInstance().getLastLoginUsername() != null) {
			usernameInput.setText(UserPreferenceCache.getInstance().getLastLoginUsername());
		} 
	}

	@Override
	protected void registerEvents() {
		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		contactUsLayout.setOnClickListener(this);
	}

	private void requestVerifyCode() {
		// 参数组包
		showProgress(null);
		OutPacketgetVerifyCodeEntity out = new OutPacketgetVerifyCodeEntity();
		// The same typed text is sent as both the login id and the mobile number, and onClick has
		// already checked it with validateMobile.
		out.setLoginID(usernameInput.getText().toString());
		out.setMobile(usernameInput.getText().toString());
		out.setScene("2001");
		Requestsecurity security = new Requestsecurity();
		String str = PostRequest.getPostString(out.getFunctionName(), security, out);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		// The response listener receives the request entity along with the reply.
		startDoHttp(1, Contant.MODULE_USER, str, new VerifyCodeResponseListener(this, out));
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bt_module_usercheck_node:
			if (StringUtil.isEmpty(usernameInput.getText().toString())) {
				showToast(R.string.module_user_getpassword_alert1);
				return;
			}

			if (!StringUtil.validateMobile(usernameInput.getText().toString())) {
				showToast(R.string.module_user_getpassword_alert2);
				return;
			}

			// Both checks run before this gate, so their error toasts still appear while requests
			// are disabled.
			if (codeRequestEnabled) {
				requestVerifyCode();
			}
			break;
			
		case R.id.bt_module_usercheck_btn:
			login();
			break;
			
		case R.id.module_user_logincheck_contact_us:
			// ACTION_CALL places the call directly instead of opening the dialer, so it needs the
			// CALL_PHONE permission.
			// Without that permission the dialer is opened with the number instead.
			String action = CommonUtils.callAction(this);
			Intent intent = new Intent(action, Uri.parse("tel:"+appConfig.getInstance().getCustomerServiceHotline()));
			startActivity(intent);
			break;
			
		default:
			break;
		}
		
	}

	/**
	 * Validates first, then encrypts the password together with the username. The encrypted PIN
	 * becomes the password field and the MAC and random value go into the security block, so all
	 * three must come from the same CryptoResult.
	 */
	private void login() {
		if (!validateInput()) {
			return;
		}
		showProgress(null);
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		CryptoResult encryptResult = PinEncryptor.getInstance().noCardEncrypt(username, password);
		// A null result stops the login with a toast, and no request is sent.
		if (encryptResult == null) {
			CommonUtils.showToast(getString(R.string.module_user_login_check_encrpyt_error));
			return;
		}

		OutPacketloginByVerifyCodeEntity out = new OutPacketloginByVerifyCodeEntity();
		out.setLoginID(username);
		out.setLoginPwd(encryptResult.getPin());
		out.setVerifyCode(noteCodeInput.getText().toString());
		Requestsecurity security = new Requestsecurity();
		security.setData(encryptResult.getMac());
		security.setRandom(encryptResult.getRandom());
		String body = PostRequest.getPostString(out.getFunctionName(), security, out);
		startDoHttp(1, Contant.MODULE_USER, body, new LoginByVerifyCodeResponseListener(this, out));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results skip the 1001/1002 handling entirely but are still passed to the
		// superclass.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// An OK result for 1001 immediately opens the pay-sign screen, whose result comes back
			// under 1002.
			case 1001:
				startActivityForResult(new Intent(UserLoginCheckActivity.this, PaySignActivity.class), 1002);
				break;
			case 1002:
				// Runs for every OK 1002 result, even when no signature is returned.
				paySignStore.onLoginSuccess();
				// 带回支付签名,需要和协议号一并提交服务器确认
				// 获取签名
				if (data != null && data.getExtras() != null) {
					paySignature = data.getExtras().getString("get pay sign intent key");
					// Confirmation is posted only when extras exist. Without them it is skipped
					// and the screen still finishes.
					confirmProtocol();
				}
				finish();
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Combines the stored protocol number, the login id from the account state's login body and
	 * paySignature. It therefore needs a login body to be present in the account state.
	 */
	public void confirmProtocol() {
		OutPacketcfmProtocolEntity out = new OutPacketcfmProtocolEntity();
		out.setpNo(PreferenceManager.getValueByKey("protocol_no"));
		out.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
		out.setSignature(paySignature);
		Requestsecurity security = new Requestsecurity();
		String def = PostRequest.getPostString(out.getFunctionName(), security, out);
		startDoHttp(1, Contant.MODULE_USER, def, new CfmProtocolResponseListener(this, out));

	}

	/**
	 * Checks the mobile number, then the password, then the code, and stops at the first failure,
	 * so only one toast shows. Each check trims the text first.
	 */
	private boolean validateInput() {
		
		boolean valid = false;
		
		if (!RegexUtil.isMobile(usernameInput.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
			return valid;
		}
		
		if (StringUtil.isEmpty(passwordInput.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_register_password_notnull));
			return valid;
		}
		
		if (StringUtil.isEmpty(noteCodeInput.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
			return valid;
		}
		
		valid = true;

		return valid;

	}

	@Override
	public void finish() {
		super.finish();
	}

}
