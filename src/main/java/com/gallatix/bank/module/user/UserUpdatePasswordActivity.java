/*
 * Password change screen for the logged-in member. installViews binds three password fields, each
 * capped at 18 characters and using the password keyboard, plus the submit button, which onClick
 * routes to submitPasswordChange. That method validates the inputs, encrypts the old and new
 * passwords with the login ID in one PinEncryptor call, and sends a modify-password request
 * handled by UpdatePasswordResponseListener.
 */
package com.gallatix.bank.module.user;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd.OutPacketmodifyMemberPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.regex.RegexUtil;

/**
 * 修改密码
 */
public class UserUpdatePasswordActivity extends AppBaseActivity implements View.OnClickListener {
	private SimpleDraweeView logoView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_safety_centre_resetpwd_title);
		// The values are Android View visibilities, 0 being VISIBLE and 8 GONE, so the third
		// title-bar element is hidden.
		mTitleBar.setVisibilities(0, 0, 8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_update_password);
		logoView = (SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
		oldPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_old_pwd);

		EditTextUtil.controlEditTextInputLength(oldPwdEdit, 18);
		// 设置密码键盘
		setPassKeyBoard(oldPwdEdit);

		newPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password);

		EditTextUtil.controlEditTextInputLength(newPwdEdit, 18);
		// 设置密码键盘
		setPassKeyBoard(newPwdEdit);

		repeatPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password_repeat);

		EditTextUtil.controlEditTextInputLength(repeatPwdEdit, 18);
		// 设置密码键盘
		setPassKeyBoard(repeatPwdEdit);
		submitButton = (Button) findViewById(R.id.bt_module_user_toregister);
	}

	/**
	 * Same logo loading as the security-question screen: the URL comes from the oem_logo_url_name
	 * preference.
	 */
	private void loadLogo(ImageView logoView) {
		String logoUrl = PreferenceManager.getValueByKey("oem_logo_url_name");
		Uri uri = Uri.parse(logoUrl);
		logoView.setImageURI(uri);
	}

	private EditText repeatPwdEdit;

	private EditText newPwdEdit;

	private EditText oldPwdEdit;

	private Button submitButton;

	@Override
	protected void registerEvents() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_user_toregister:
			submitPasswordChange();
			break;
		default:
			break;
		}
	}

	private void submitPasswordChange() {
		if (validateInput()) {
			// The progress dialog appears only after validation passes, so rejected input never
			// shows it.
			showProgress(null);
			OutPacketmodifyMemberPwdEntity entity = new OutPacketmodifyMemberPwdEntity();
			// One call encrypts the login ID, old password and new password together. Its pin
			// fills oldPwd, its second pin fills pwd, and its mac and random fill the security
			// block, so all four values come from the same call and must stay paired.
			CryptoResult encryptThreeFields = PinEncryptor.getInstance().encryptThreeFields(
					ServiceLocator.getAccountState().getUserInfo().getLoginID(), oldPwdEdit.getText().toString(),
					newPwdEdit.getText().toString());
			entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
			entity.setOldPwd(encryptThreeFields.getPin());
			entity.setPwd(encryptThreeFields.getSecondPin());
			Requestsecurity requestsecurity = new Requestsecurity();
			requestsecurity.setData(encryptThreeFields.getMac());
			requestsecurity.setRandom(encryptThreeFields.getRandom());
			String body = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
			// Only the module constant is logged, not the body holding the encrypted passwords.
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			startDoHttp(1, Contant.MODULE_USER, body, new UpdatePasswordResponseListener(this, entity));
		}

	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast. For example, new
	 * "abc123" with repeat "abc124" fails the match check before the old-password comparison is
	 * reached.
	 */
	private boolean validateInput() {
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String repeat = repeatPwdEdit.getText().toString();
		if (StringUtil.isEmpty(oldPwd)) {
			showToast(R.string.alert_modify_oldpwd_isnotnull);
			return false;
		}
		// 检查密码是否为空
		if (StringUtil.isEmpty(newPwd)) {
			showToast(R.string.alert_register_password_notnull);
			return false;
		}
		// 再次验证密码是否为空
		if (StringUtil.isEmpty(repeat)) {
			showToast(R.string.alert_register_password_sure_notnull);
			return false;
		}
		// 检查两次密码输入是否一致
		if (!newPwd.equals(repeat)) {
			showToast(R.string.alert_register_password_notsame);
			return false;
		}
		// A new password equal to the old one is rejected even when both new entries match.
		if (newPwd.equals(oldPwd)) {
			showToast(R.string.alert_register_password_identical_oldpass);
			return false;
		}
		// 检查密码复杂度
		if (!RegexUtil.isNotAllSame(newPwd)) {
			CommonUtils.showToast(getString(R.string.alert_password_simple));
			return false;
		}
		
		return true;
	}
}
