/*
 * Lets a logged-in user enter an email address and send it to the server for binding. A tap on the
 * save button runs validateInput, which shows a toast and returns false for an empty or badly
 * formed address. Only a true result builds the set-email request with the current login ID. That
 * request is sent with EmailBindResponseListener handling the reply.
 */
package com.gallatix.bank.module.more;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetemail.OutPacketsetEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 首页-绑定邮箱界面
 */
public class MyEmailActivity extends AppBaseActivity implements View.OnClickListener {


	private Button saveButton;
	EditText emailInput;
	private SimpleDraweeView logoView;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_more_my_email_title);
		mTitleBar.setViewsVisibility(0,0,8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_more_myemail_view);
		emailInput = (EditText)findViewById(R.id.et_module_more_myemail_value);
		saveButton = (Button)findViewById(R.id.module_more_myemail_set);
		logoView = (SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
	}
	private void  loadLogo(ImageView logoView){
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logoView.setImageURI(uri);
	}
	@Override
	protected void registerEvents() {
		saveButton.setOnClickListener(this);
	}

	private boolean validateInput(){
		// flag stays false unless both checks pass, so each call either shows one toast or returns
		// true.
		boolean flag = false;
		String email =emailInput.getText().toString();
		// Emptiness is checked before format, so an empty field gets its own message instead of
		// the format error.
		if(StringUtil.isEmpty(email)){
			CommonUtils.showToast(ValueUtil.getString(R.string.string_email_not_empty));
		}else if(!StringUtil.validateEmail(email)){
			CommonUtils.showToast(ValueUtil.getString(R.string.string_email_format_error));
		}else{
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.module_more_myemail_set:
			//绑定邮箱
			if(validateInput()){
				// The field is read again here rather than taken from validateInput; both reads
				// see the same text within this tap.
				String email =emailInput.getText().toString();
				showProgress(null);
				OutPacketsetEmailEntity entity = new OutPacketsetEmailEntity();

				// Requires a login session, because the login ID comes from the account state in
				// ServiceLocator.
				entity.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
				entity.setEmail(email);
				Requestsecurity security = new Requestsecurity();
				String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
				// Logs only the module constant, not the request body.
				LogFactory.d("test","body:"+ Contant.MODULE_USER);
				// Request id 1 under the user module; the listener receives this activity and the
				// entity.
				startDoHttp(1, Contant.MODULE_USER, postString,
						new EmailBindResponseListener(this, entity));
			}
			break;
		}
	}
}
