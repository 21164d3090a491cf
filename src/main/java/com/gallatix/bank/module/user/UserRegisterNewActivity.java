/*
 * Runs the sign-up screen: it collects a mobile number, a password typed twice, an SMS code, an
 * optional introducer mobile, a sex choice and a head photo. Tapping the next button checks the
 * number and asks the server for a verification code. Tapping register runs checkInput and then
 * opens PaySignActivity with request code 1001. When that activity returns OK, onActivityResult
 * stores the signature in signatureStr and calls requestGetSecurity with securityHandler.
 * submitRegister encrypts the password and posts the register packet, which carries signatureStr
 * and the sex field. uploadHeadPhoto posts the inherited photo as a multipart upload.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.icc.IccContactHelper;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.view.RadioCheckListener;
import com.gallatix.bank.widget.view.RadioCheckView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

/**
 * 注册页面
 */
public class UserRegisterNewActivity extends AppBaseActivity implements
			android.view.View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
			RadioCheckListener
{
	static String pendingSign = null;
	/**
	 * Static flag shared by all instances of this screen; installViews sets it back to false each
	 * time the layout is built.
	 */
	public static Boolean photoCleared = false;
	/**
	 * 背景
	 */
	private RelativeLayout layoutBackground;

	// 注册布局
	private ScrollView registerScroll;
	/**
	 * 签名
	 */
	private String signatureStr;

	/**
	 * 头像
	 */
	private ImageView headPortrait;
	/**
	 * 用户名
	 */
	EditText usernameEdit;

	/*
	 * 密码
	 */
	private EditText passwordEdit;
	/*
	 * 确认密码
	 */
	private EditText confirmPasswordEdit;
	/**
	 * 验证码
	 */
	private EditText noteCodeEdit;
	/**
	 * 专属推荐人
	 */
	private EditText introducerEdit;
	/*
	 * 下一步
	 */
	Button nextButton;
	private RadioCheckView manRadio;
	private RadioCheckView womanRadio;
	ViewGroup manBackground, womanBackground;
	/*
	 * 是否遵守协议
	 */
	private RadioCheckView agreeCheck;
	/*
	 * 会员协议
	 */
	private TextView agreementText;
	/**
	 * onClick asks for a verification code only while this is true. It starts as true.
	 */
	boolean canRequestCode = true;
	// 阅读协议布局
	private LinearLayout protocolLayout;

	/**
	 * 性别
	 */
	String sex = "0";


	Handler registerHandler = new UserRegisterNewActivityHandler(
			this);
	/**
	 * Handed to requestGetSecurity once the signature activity returns, so it handles the reply to
	 * the security request.
	 */
	Handler securityHandler = new NewUserTimeoutHandler(
			this);
	@Override
	protected void installViews()
	{
		setContentView(R.layout.module_user_register_new_quick);
		findViewById(R.id.content).setBackgroundColor(
				getResources().getColor(
						R.color.login_register_background_grey));
		layoutBackground = (RelativeLayout) findViewById(R.id.ll_background_quick_register);
		// 注册
		registerScroll = (ScrollView) findViewById(R.id.inlude_register);
		registerScroll.setVisibility(View.VISIBLE);
		// 重置头像
		photoCleared = false;

		// 获取所有的布局元素
		headPortrait = (ImageView) findViewById(R.id.image_head_portrait);

		usernameEdit = (EditText) findViewById(R.id.et_module_user_register_username);
		// Caps the phone field at 11 characters; the introducer field further down gets the same
		// cap.
		EditTextUtil.controlEditTextInputLength(usernameEdit, 11);


		passwordEdit = (EditText) findViewById(R.id.et_module_user_register_password);
		agreementText = (TextView) findViewById(R.id.tv_module_user_register_agreement);

		agreementText.setText(getResources().getString(R.string.module_user_regiter_create_member_agree));
		// Both password fields go through setPassKeyBoard with a null second argument.
		setPassKeyBoard(passwordEdit, null);

		confirmPasswordEdit = (EditText) findViewById(R.id.et_module_user_register_password_sure);
		setPassKeyBoard(confirmPasswordEdit, null);

		noteCodeEdit = (EditText) findViewById(R.id.et_module_user_register_notecode);
		// Limits the SMS code field with the bounds 0 and 6.
		EditTextUtil.controlNormalInputLength(noteCodeEdit,0,6);


		introducerEdit = (EditText) findViewById(R.id.et_module_user_register_introduce);
		EditTextUtil.controlEditTextInputLength(introducerEdit, 11);


		nextButton = (Button) findViewById(R.id.bt_module_register_node);

		manRadio = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_man);
		womanRadio = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_woman);
		protocolLayout = (LinearLayout)findViewById(R.id.read_protocol);
		// The reading-protocol row is made visible only when the stored preference
		// "protocol_isNewFlow" equals "02"; otherwise the layout's own visibility is kept.
		if(PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02"))
			protocolLayout.setVisibility(View.VISIBLE);
		agreeCheck = (RadioCheckView) findViewById(R.id.rcv_module_deal_have_read);
		// 默认下为男
		manRadio.setChecked(true);
		manBackground = (ViewGroup) findViewById(R.id.rl_register_sex_man_bg);
		womanBackground = (ViewGroup) findViewById(R.id.rl_register_sex_woman_bg);
		headPortrait
				.setImageResource(R.drawable.register_head_default);
		manBackground
				.setBackgroundResource(R.drawable.register_man_pressed);
		womanBackground
				.setBackgroundResource(R.drawable.register_femal_normal);
		// The agreement box starts ticked, so submitRegister passes its first check unless the
		// user unticks it.
		agreeCheck.setChecked(true);
		setImageShow(headPortrait);
		ViewGroup.LayoutParams lp = headPortrait
				.getLayoutParams();
		// Makes the head image a square one third of the display width: on a 1080-pixel-wide
		// display it becomes 360 by 360.
		lp.height = lp.width = getWindowManager().getDefaultDisplay()
				.getWidth() / 3;
		headPortrait.setLayoutParams(lp);
		mPhotoType = 1;

		manBackground.setOnClickListener(new NewUserMaleClickListener(UserRegisterNewActivity.this));
		womanBackground.setOnClickListener(new NewUserFemaleClickListener(UserRegisterNewActivity.this));
	}

	@Override
	protected void setPicToView(Intent picData) {
		// Sets the inherited ifC flag before the base class handles the picked picture.
		ifC = true;
		super.setPicToView(picData);
	}

	@Override
	protected void registerEvents()
	{
		findViewById(R.id.module_user_bt_register).setOnClickListener(this);
		confirmPasswordEdit.setOnFocusChangeListener(this);
		nextButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);

		// Passes both sex options to manRadio as its group; a change on either one is reported to
		// onCheckChanged, which swaps the background drawables.
		List<RadioCheckView> radios = new ArrayList<RadioCheckView>();
		radios.add(manRadio);
		radios.add(womanRadio);
		manRadio.setGroup(radios);
		manRadio.setOnchange(this);
		womanRadio.setOnchange(this);
		usernameEdit.setOnKeyListener(this);
		noteCodeEdit.setOnKeyListener(this);
	}
	/**
	 * 初始化标题栏的监听事件
	 */
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleTextWithColor("注册",
				getResources().getColor(R.color.titlebar_global));
		mTitleBar.setLeftButton("返回", getResources().getColor(R.color.titlebar_global),
				new NewUserCloseClickListener(this));
		mTitleBar.getmActionBar().setBackgroundColor(
				getResources().getColor(R.color.white));
	}


	/**
	 * 提交注册
	 */
	final void submitRegister()
	{
		// If the agreement box is unticked, a toast is shown and nothing is built or sent.
		if (!agreeCheck.getNowChecked())
		{
			CommonUtils.showToast(getResources().getString(
					R.string.module_store_realnamme_super_attestation_alert4));
		}
		else
		{
			final String strPhone = usernameEdit.getText().toString();
			final String strPassword = passwordEdit.getText().toString();
			final String strSex = sex;
			final String strIntroducer = introducerEdit.getText().toString();
			// Encrypts the password together with the phone number; the returned pin goes into the
			// packet, and its mac and random go into the security header.
			CryptoResult pin = PinEncryptor.getInstance().noCardEncrypt(
					strPhone, strPassword);
			OutPacketregisterEntity outPacketregisterEntity = new OutPacketregisterEntity();

			outPacketregisterEntity.setMobile(strPhone);
			outPacketregisterEntity.setSex(strSex);
			outPacketregisterEntity.setLoginPwd(pin.getPin());
			outPacketregisterEntity.setCreateChannel("APP");
			outPacketregisterEntity.setIntroducer(strIntroducer);
			outPacketregisterEntity.setCaptchaCode(noteCodeEdit.getText()
					.toString());
			// The SIM count and the contact count are both filled from the same getContactCount
			// call on the helper.
			outPacketregisterEntity.setSimNum(IccContactHelper.getInstance()
					.getContactCount((Activity) mContext) + "");
			outPacketregisterEntity.setContactNum(IccContactHelper.getInstance().getContactCount((Activity) mContext) + "");
			outPacketregisterEntity.setSignatureStr(signatureStr);
			outPacketregisterEntity.setAgreementNo(PreferenceManager.getValueByKey("protocol_no"));
			outPacketregisterEntity.setQueryType("1001");
			// 经纬度、省市区
			if (BankApp.getInstance().getLocationInfo() != null)
			{
				outPacketregisterEntity.setCoord(BankApp.getInstance().getLocationInfo().getLongitude() + ":"
						+ BankApp.getInstance().getLocationInfo().getLatitude());
				outPacketregisterEntity.setCity(BankApp.getInstance().getLocationInfo().getCity());
				outPacketregisterEntity.setZone(BankApp.getInstance().getLocationInfo().getDistrict());
				outPacketregisterEntity.setProvince(BankApp.getInstance().getLocationInfo().getProvince());
				outPacketregisterEntity.setLocateSource(BankApp.getInstance().getLocationInfo().getSDKName());
				outPacketregisterEntity.setAddress(BankApp.getInstance().getLocationInfo().getAddress());
			}


			// The packet is built before validation. If checkInput fails, a toast is shown and no
			// request is sent.
			if (checkInput())
			{
				showProgress(getResources().getString(R.string.requesting));
				Requestsecurity requestsecurity = new Requestsecurity();
				requestsecurity.setData(pin.getMac());
				requestsecurity.setRandom(pin.getRandom());
				String bodyString = PostRequest.getPostString(
						outPacketregisterEntity.getFunctionName(),
						requestsecurity, outPacketregisterEntity);

				// The response listener receives the packet, so the reply can be handled with the
				// values that were sent.
				startDoHttp(1, Contant.MODULE_USER,
						bodyString, new NewUserRegisterResponseListener(
								UserRegisterNewActivity.this,outPacketregisterEntity));

			}
		}

	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 点击下一步
		case R.id.bt_module_register_node:
			// 如果电话为空
			if (StringUtil.isEmpty(usernameEdit.getText().toString()))
			{
				showToast(R.string.module_user_getpassword_alert1);
			}
			else if (!StringUtil.validateMobile(usernameEdit.getText()
					.toString()))

			{
				showToast(R.string.module_user_getpassword_alert2);
			}
			else
			{
					// A valid number sends a request only while canRequestCode is true; otherwise
					// the tap does nothing.
					if (canRequestCode)
					{
						// 获取验证码
						requestVerifyCode();
					}

			}
			break;
			case R.id.tv_module_user_register_agreement:
				startActivity(new Intent(mContext, DDFUserAgreement.class));
				break;
			case R.id.module_user_bt_register://提交签约
				// Register validates the whole form first and only then asks for a signature.
				// Request code 1001 must match the case handled in onActivityResult.
				if (checkInput()) {
					//请求获取签名
					startActivityForResult(new Intent(
										   this,
										   PaySignActivity.class),1001);

				}
				break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with extras is used. The signature is read from the extra key "get pay
		// sign intent key", then the security request starts. The base class is always called
		// afterwards, whatever the result.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 1001://签名act返回结果

					if (data != null && data.getExtras() != null) {
						signatureStr = data.getExtras().getString("get pay sign intent key");
						//请求安全系数
						requestGetSecurity(securityHandler,null);
					}
			}
		}



		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上传头像
	 */
	final void uploadHeadPhoto()
	{
		// Works on a local copy of the inherited photo; when no photo is set, the method sends
		// nothing and leaves any dialog untouched.
		final Bitmap photo=this.photo;
		if (null != photo)
		{
			dismissDialog();
			showProgress(getResources().getString(R.string.requesting));
			HttpClient httpClient = new HttpClient();
			MultipartParams body = new MultipartParams();
			// The file name is "android" followed by the current time in epoch milliseconds, so
			// repeated uploads get different names.
			body.put("fileName", "android"
					+ new Date().getTime());
			body.put("fileType", "png");
			OutPacketuploadImageEntity outPacketuploadImageEntity = new OutPacketuploadImageEntity();

			outPacketuploadImageEntity
					.setLoginID(usernameEdit.getText().toString());
			outPacketuploadImageEntity
					.setImageType(UploadSceneEbmenu.UserHead.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			// The upload JSON body uses an empty Requestsecurity, unlike registration, which fills
			// in mac and random.
			String bodyString = PostRequest
					.getPostString(outPacketuploadImageEntity
							.getFunctionName(), requestsecurity,
							outPacketuploadImageEntity);
			body.put("body", bodyString);
			try
			{
				// If compression throws, the trace is printed and the post still goes out without
				// a file part.
				body.put("file", BitmapUtils
						.compressToStream(photo, 1.0f));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			httpClient.post(Contant.UPLOAD_FILE, body,
					new NewUserUploadCallback(this,
							outPacketuploadImageEntity));
		}
	}

	private void requestVerifyCode()
	{
		showProgress(getResources().getString(R.string.requesting));
		OutPacketgetVerifyCodeEntity outPacketgetVerifyCodeEntity = new OutPacketgetVerifyCodeEntity();
		outPacketgetVerifyCodeEntity.setLoginID(usernameEdit.getText()
				.toString());
		outPacketgetVerifyCodeEntity.setMobile(usernameEdit.getText()
				.toString());
		// Scene "1001" is the same literal that submitRegister uses as its query type.
		outPacketgetVerifyCodeEntity
				.setScene("1001");
		Requestsecurity requestsecurity = new Requestsecurity();
		String bodyString = PostRequest.getPostString(
				outPacketgetVerifyCodeEntity.getFunctionName(),
				requestsecurity, outPacketgetVerifyCodeEntity);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(1, Contant.MODULE_USER, bodyString,
				new NewUserVerifyCodeListener(
						UserRegisterNewActivity.this,
						outPacketgetVerifyCodeEntity));
	}

	/**
	 * Checks the rules in a fixed order and stops at the first failure with its own toast: phone
	 * present, phone valid, password present, password equals confirmation, password not all the
	 * same character, photo chosen, SMS code present, and introducer a valid mobile when given.
	 * All fields are trimmed, so "abc " and "abc" count as equal passwords.
	 */
	private boolean checkInput()
	{
		if (StringUtil.isEmpty(usernameEdit.getText().toString().trim()))
		{
			CommonUtils.showToast(getString(R.string.alert_register_username_notnull));
			return false;
		}else if(!RegexUtil.isMobile(usernameEdit.getText().toString().trim())){
			CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
			return false;
		}
		else if (StringUtil.isEmpty(passwordEdit.getText().toString().trim()))
		{
			CommonUtils.showToast(getString(R.string.alert_register_password_notnull));
			return false;
		}
		else if (!passwordEdit.getText().toString().trim()
				.equals(confirmPasswordEdit.getText().toString().trim()))
		{
			CommonUtils.showToast(getString(R.string.alert_register_password_notsame));
			return false;
		}else if(!RegexUtil.isNotAllSame(passwordEdit.getText().toString().trim())){
			CommonUtils.showToast(getString(R.string.alert_password_simple));
			return false;
		}
		else if (null == getPhoto())
		{
			CommonUtils.showToast(getString(R.string.alert_register_head_motnull));
			return false;
		}
		else if (StringUtil.isEmpty(noteCodeEdit.getText().toString().trim()))
		{
			CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
			return false;
		}else if(!StringUtil.isEmpty(introducerEdit.getText().toString().trim()) &&
				!RegexUtil.isMobile(introducerEdit.getText().toString().trim())){
			CommonUtils.showToast(getString(R.string.alert_register_introdustor_not_checked));
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Reads v.hasFocus() rather than the argument and acts only when focus is lost. Here the
		// comparison is untrimmed, unlike checkInput, so it can warn about a trailing space that
		// checkInput would accept.
		if (!v.hasFocus())
		{
			switch (v.getId())
			{
			case R.id.et_module_user_register_password_sure:
				// 如果密码为空
				if (StringUtil.isEmpty(passwordEdit.getText().toString()))
				{
					showToast(R.string.alert_register_password_notnull);

				}
				else if (StringUtil.isEmpty(confirmPasswordEdit.getText()
						.toString()))
				{
					showToast(R.string.alert_register_password_sure_notnull);
				}
				else if (!passwordEdit.getText().toString()
						.equals(confirmPasswordEdit.getText().toString()))

				{
					showToast(R.string.alert_register_password_notsame);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCheckChanged(RadioCheckView view)
	{
		switch (view.getId())
		{
		case R.id.module_user_regiter_sex_man:
			// The default head image is restored only when no photo has been picked, so a chosen
			// photo survives a change of sex.
			if (null == getPhoto())
			{
				headPortrait
						.setImageResource(R.drawable.register_head_default);
			}
			manBackground
					.setBackgroundResource(R.drawable.register_man_pressed);
			womanBackground
					.setBackgroundResource(R.drawable.register_femal_normal);
			break;
		case R.id.module_user_regiter_sex_woman:
			if (null == getPhoto())
			{
				headPortrait
						.setImageResource(R.drawable.register_head_default);
			}
			manBackground
					.setBackgroundResource(R.drawable.register_man_normal);
			womanBackground
					.setBackgroundResource(R.drawable.register_femal_pressed);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		switch (v.getId())
		{
		case R.id.et_module_user_register_username:
			// isEnterKey checks only the key code, so both the press and the release of Enter
			// reach this branch. Each one hides the keyboard, clicks the password field and
			// consumes the event.
			if (isEnterKey(event))
			{
				// 取消键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				passwordEdit.performClick();
				return true;
			}
			break;
		// Enter in the code field is consumed so it does nothing. Any other key falls through to
		// default and returns false, leaving the event to the normal handling.
		case R.id.et_module_user_register_notecode:
			if (isEnterKey(event))
			{
				return true;
			}
		default:
			break;
		}
		return false;
	}


	/**
	 * 判断是否当前事件是否是enter按键
	 */
	private boolean isEnterKey(KeyEvent event)
	{
		// Compares only the key code and ignores the action, so one Enter keystroke matches twice:
		// once on key down and once on key up.
		return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}
}
