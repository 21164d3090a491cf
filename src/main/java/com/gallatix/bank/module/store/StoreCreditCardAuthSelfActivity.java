/*
 * Lets the user verify a credit card they hold, either by typing the reserved mobile number (plus
 * expiry and CVV2 when the auth type is "1") or by using a card reader. Card details arrive as
 * intent extras and are shown at the top. On the reader path, step 1 of the view flipper picks and
 * opens a reader and loads its PSAM code on a background thread. checkDevice then compares that
 * code with the bound device list and either binds the reader through addDevice or goes on to
 * authByCardPay. Front and back card photos are posted as multipart uploads. Server replies,
 * reader events and background tasks come back through handler, callback and task objects that are
 * each given this activity.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;
import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 信用卡认证
 */
public class StoreCreditCardAuthSelfActivity extends AppBaseActivity implements View.OnClickListener {
	// 获取到的数据参数
	String orgNo = "";
	/**
	 * Sent as the card sequence in submitAuth, while cardNumber and cardName are only displayed.
	 */
	String cardSeq = "";
	String cardNumber = "";
	String cardName = "";
	/**
	 * Copied into the request type in submitAuth, and stays null if the intent does not carry it.
	 */
	String cardType;
	/**
	 * "1" makes expiry and CVV2 required and sent. "2" hides those rows in installViews. Any other
	 * value, including null, skips them in validation and sends them blank.
	 */
	String authType;
	private ViewFlipper viewFlipper;
	private EditText validDateEdit;// 卡有效期
	private EditText cvv2Edit;// CVV2
	EditText mobileEdit;// 绑定手机
	Button submitButton;
	private View validateLayout;
	private View cvv2Layout;

	/**
	 * Request code that onActivityResult matches to read back a device chosen on another screen.
	 */
	private final int requestSelectDevice = 1298;
	private ImageView bankCardImage;
	private TextView bankNameText;
	private TextView bankUserNameText;
	private TextView bankCardNumberText;
	private ImageView mark1Image;

	ImageView mark2Image;
	private TextView bankNumberText;
	private ImageView validateImage;
	private ImageView cvv2Image;
	/**
	 * Created in installViews, so it must exist before showStep(1), connectDevice or authByCardPay
	 * runs.
	 */
	SwiperImageController deviceSelectDialog;
	/**
	 * Bound devices. When this is null or empty, checkDevice always goes to addDevice and
	 * connectDefaultDevice falls back to the first registry device.
	 */
	List<DeviceListEntity> deviceList;
	/**
	 * The one open reader. connectDevice closes it before replacing it, and onDestroy closes it.
	 */
	MposCardReader mposDevice;
	/**
	 * These three are filled from the MposPayActivity result in onActivityResult.
	 */
	String deviceModel = "";
	String deviceType = "";
	String devicePsam = "";
	String deviceName;
	/**
	 * Matched against each bound device's PSAM code in checkDevice.
	 */
	String psamCode;
	PopupWindow popupWindow;

	private View popupView;
	/**
	 * Passed to DeviceFactory so the reader's events reach this activity.
	 */
	Handler deviceHandler = new SelfAuthHandler(this);
	Handler uiHandler = new SelfActionHandler(this);

	/**
	 * 验证该设备是否已经绑定过了。
	 *
	 */
	final void checkDevice() {
		// Set when any bound device has the same PSAM code. For example, codes [A, B] with
		// psamCode B lead to authByCardPay. An empty list, or no match, leads to addDevice.
		boolean gettop = false;
		if (deviceList != null && deviceList.size() > 0) {
			for (DeviceListEntity device : deviceList) {
				String s = device.getPsamCode();
				if (s.equals(psamCode)) {
					gettop = true;
					break;
				}
			}
		}
		if (gettop) {
			authByCardPay();
		} else {
			addDevice();
		}
	}

	/**
	 * 调用接口向服务器请求绑定这个设备。
	 */
	private void addDevice() {
		// The model, kind and serial come from the live reader, not from psamCode, so mposDevice
		// must already be set.
		OutPacketaddDevicetEntity deviceEntity = new OutPacketaddDevicetEntity();
		deviceEntity.setDeviceModel(mposDevice.getDeviceType().getModel());
		deviceEntity.setDeviceType(mposDevice.getDeviceType().getKind());
		deviceEntity.setPsamCode(mposDevice.getSerial());
		deviceEntity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(deviceEntity.getFunctionName(), requestSecurity, deviceEntity);
		showProgress(null);
		// The callback keeps the entity it was given, so the reply can be tied to the device that
		// was sent.
		startDoHttp(1, Contant.MODULE_USER, body, new SelfDeviceAddCallback(this,deviceEntity));
	}

	private int currentStep = 0;
	private final int requestMposPay = 1909;
	/**
	 * Goes back to step 0 and shows the device name that the MposPay result stored in deviceName.
	 */
	final void showBindSuccess() {
		dismissDialog();
		CommonUtils.showToast(ValueUtil
				.getString(R.string.string_store_RN_super_att_tip03));
		showStep(0);
		bankNumberText.setText(deviceName);

	}

	/**
	 * Only 0 and 1 change the screen. Any other value changes nothing shown, but it is still
	 * stored in currentStep.
	 */
	private void showStep(int step) {
		if (step == 0) {
			viewFlipper.setDisplayedChild(0);
			// 0 is View.VISIBLE, so all three title buttons show on step 0.
			mTitleBar.setButtonsVisibility(0, 0, 0);
			mTitleBar.getRightBtn().setText(
					R.string.module_store_realnamme_attestation_getbank_card);
		} else if (step == 1) {
			viewFlipper.setDisplayedChild(1);
			// Step 1 hides the left title button.
			// Entering step 1 also connects a reader and tries to start it.
			mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
			mTitleBar.getRightBtn().setText(
					R.string.module_store_realnamme_attestation_getbank_card_2);
			// The reader has to be connected first so that checkReaderReady tests the newly
			// created reader.
			connectDefaultDevice(deviceList);
			checkReaderReady();
		}
		currentStep = step;
	}

	/**
	 * The auth request runs on a new thread so the UI thread is not blocked while the progress
	 * dialog shows.
	 */
	final void authByCardPay() {
		deviceSelectDialog.dismiss();
		dismissDialog();
		showProgress(getResources().getString(
				R.string.module_store_realnamme_pay_by_card_alert2));
		// 接下来请求接口
		new Thread(new SelfAuthRequestTask(this)).start();

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The third title button starts hidden until showStep sets the buttons.
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText("信用卡本人认证");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not OK skip both cases and only reach the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case requestSelectDevice:
					if (data != null && data.getExtras() != null) {
						// This key has to match the one the device-picking screen used to put the
						// extra.
						Serializable deviceEntity = data.getExtras().getSerializable(
								"other page what select device action");
						if (deviceEntity instanceof MyDeviceEntity) {
							// The chosen entity's device is wrapped in a one-item list, so
							// connectDefaultDevice picks it whether or not it is flagged as
							// default.
							connectDefaultDevice(java.util.Collections.singletonList(((MyDeviceEntity) deviceEntity)
									.getmDeviceList()));
							checkReaderReady();
						}
					}
					break;

				case requestMposPay:
					// The extra keys, including the MposPayActivity simple name and "devicePasam"
					// as spelled, have to match what that screen puts.
					if ( data != null) {
						deviceName = data.getStringExtra(MposPayActivity.class
								.getSimpleName());
						deviceModel = data.getStringExtra("deviceModel");
						deviceType = data.getStringExtra("deviceType");
						devicePsam = data.getStringExtra("devicePasam");
						showBindSuccess();
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 连接（输出音频）主动获取的设备。
	 *
	 * @param selectDevice
	 */
	public void connectDevice(DeviceListEntity selectDevice) {
		// Only the Aishua_5 model is opened. Any other model shows a toast and leaves the current
		// reader untouched. A null device means nothing was chosen, so the first registry type is
		// opened instead.
		if (selectDevice != null) {
			if (selectDevice.getDeviceModel().equals(
					MposType.Aishua_5.getModel())) {
				// The previous reader is closed first so that only one stays open.
				if (mposDevice != null) {
					mposDevice.close();
				}
				mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(
						MposType.Aishua_5, mContext, deviceHandler);
				mposDevice.start2();
			} else {
				CommonUtils.showToast(ValueUtil
						.getString(R.string.string_store_RN_super_att_tip04));
			}
		}
		else {
			deviceSelectDialog.showNotPluggedImage();
				if (mposDevice != null) {
					mposDevice.close();
				}
				// Uses the first entry of MposDeviceRegistry.allDevices, so that registry must not
				// be empty.
				mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0),
						mContext, deviceHandler);
				mposDevice.start2();
		}
	}

	/**
	 * 连接设备
	 */
	private void checkReaderReady() {
		// The not-plugged image stays up, and loading starts only when the reader reports it is
		// initialized. Otherwise nothing more happens here.
		deviceSelectDialog.showNotPluggedImage();
			if (mposDevice != null && mposDevice.isInitialized()) {
				startReaderConnect();
			}


	}

	/**
	 * 通读器连接准备
	 */
	private void startReaderConnect() {
		showProgress(ValueUtil
				.getString(R.string.string_store_RN_super_att_tip05));
		// The PSAM code is read on a background thread, with the progress dialog showing until the
		// task's result arrives.
		new Thread(new SelfLoadPsamTask(this)).start();
	}

	/**
	 * Picks the first entry whose defaultFlag is "1", otherwise the first entry, otherwise null.
	 * For example, [A(0), B(1)] gives B, [A(0), C(0)] gives A, and an empty list gives the null
	 * fallback.
	 */
	private void connectDefaultDevice(List<DeviceListEntity> my_dev_list) {
		DeviceListEntity device = null;
		if (my_dev_list != null && my_dev_list.size() > 0) {
			for (DeviceListEntity entity : my_dev_list) {
				if ("1".equals(entity.getDefaultFlag())) {
					device = entity;
					break;
				}
			}
		}
		// 如果有默认设备，直接连接默认设备
		if (device != null) {
			connectDevice(device);
		}
		// 否则连接第一个设备
		else if (my_dev_list != null && my_dev_list.size() > 0) {
			connectDevice(my_dev_list.get(0));
		} else
		{
			connectDevice((DeviceListEntity) null);
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_crecit_auth_self_view_new);
		// Any failure, such as missing extras or a non-String value, is swallowed. Fields not yet
		// read keep their defaults: "" for the first four, null for cardType and authType.
		try {
			orgNo = (String) this.getIntent().getExtras().get("orgNo");
			cardSeq = (String) this.getIntent().getExtras().get("cardSeq");
			cardNumber = (String) this.getIntent().getExtras().get("cardNumber");
			cardName = (String) this.getIntent().getExtras().get("cardName");
			cardType = (String) this.getIntent().getExtras().get("cardType");
			authType = (String) this.getIntent().getExtras().get("authType"); //认证类型
		} catch (Exception e) {
		}

		submitButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		mobileEdit = (EditText) findViewById(R.id.notice);
		validDateEdit = (EditText) findViewById(R.id.notice1);
		cvv2Edit = (EditText) findViewById(R.id.notice2);
		validateLayout = findViewById(R.id.rl_validate);
		cvv2Layout = findViewById(R.id.rl_cvv2);
		// 认证类型为2时不显示有效期、CVV2
		if ("2".equals(authType)) {
			validateLayout.setVisibility(View.GONE);
			cvv2Layout.setVisibility(View.GONE);
		}

		// Caps the input at 11 characters for the mobile number, 4 for expiry and 3 for CVV2.
		EditTextUtil.controlEditTextInputLength(mobileEdit, 11);
		EditTextUtil.controlEditTextInputLength(validDateEdit, 4);
		EditTextUtil.controlEditTextInputLength(cvv2Edit, 3);
		bankCardImage = (ImageView) findViewById(R.id.bank_card_adapter_item_image);
		bankNameText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_name);
		bankUserNameText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
		bankCardNumberText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_number);

		// Both the card image and the bank name are looked up from orgNo.
		bankCardImage.setBackgroundDrawable(getResources().getDrawable(
				BankCodeEnum.getBankInfoByCode(orgNo).getImgId()));
		bankNameText.setText(BankCodeEnum.getBankInfoByCode(orgNo).getBankName());
		bankUserNameText.setText(cardName);
		bankCardNumberText.setText(cardNumber);
		mark1Image = (ImageView) findViewById(R.id.mark1);
		mark2Image = (ImageView) findViewById(R.id.mark2);
		bankNumberText = (TextView) findViewById(R.id.bank_number);

		viewFlipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
		deviceSelectDialog = new SwiperImageController(mContext);
		validateImage = (ImageView) findViewById(R.id.img_validate);
		cvv2Image = (ImageView) findViewById(R.id.img_cvv2);
	}

	@Override
	protected void registerEvents() {
		// Submit has its own listener, the two sample icons route to onClick, and the two mark
		// images are handed to setImageShow1 from the base class.
		submitButton.setOnClickListener(new SelfAuthClickListener(this));
		List<View> photoList = new ArrayList<>();
		photoList.add(mark1Image);
		photoList.add(mark2Image);
		setImageShow1(photoList);
		cvv2Image.setOnClickListener(this);
		validateImage.setOnClickListener(this);

	}

	/**
	 * 验证用户输入的银行卡信息
	 *
	 * @return 是否通过验证
	 */
	final boolean validateInput() {
		// Checks run in this order: mobile empty, mobile format, then for auth type "1" expiry
		// empty and CVV2 empty. The first failure shows a message and returns false. For example,
		// auth type "2" with a valid mobile returns true without looking at expiry or CVV2.
		if (ValueUtil.isStrEmpty(mobileEdit.getText().toString()
				.trim())) {
			this.showToast("预留手机号不能为空");
			return false;
		}
		if(!EditTextUtil.validateMobile(mobileEdit.getText().toString().trim())){
			CommonUtils.showToast("请输入正确的预留手机号");
			return false;
		}
		if("1".equals(authType)){
			// 卡有效期
			if (ValueUtil.isStrEmpty( validDateEdit
					.getText().toString().trim())) {
				this.showToast("卡有效期不能为空");
				return false;
			}
			// cvv2
			if (ValueUtil.isStrEmpty(cvv2Edit.getText().toString()
					.trim())) {
				this.showToast("CVV2不能为空");
				return false;
			}
			return true;
		}else{
			return true;
		}

	}

	@Override
	public void ShowPickDialog() {
		// The photo is named by the current milliseconds and saved under index in paths, so
		// setPicToView can find it. Request code 4 is used for the camera result.
		super.isNeedLock = false;
		String pname = new Date().getTime() + ".jpg";
		paths.put(index, pname);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), pname)));
		startActivityForResult(intent, 4);
	}

	@Override
	protected void setPicToView(Intent picdata) {
		// Does nothing if images is null or empty, or if the saved file is missing.
		if (images != null && images.size() > 0) {
			String fileName = paths.get(index);
			if (new File(AppStorage.getPicPath()
					+ File.separator + fileName).exists()) {
				// index serves both as the target view's id and as the key into paths and photos.
				View commontip = findViewById(index);
				Bitmap tmp = BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_card_example);
				int viewWidth = tmp.getWidth();
				int viewHeight = tmp.getHeight();
				Bitmap bm = BitmapUtils.decodeThumbnail(AppStorage.getPicPath()
						+ File.separator + fileName, viewWidth, viewHeight);
				// The sample card bitmap is only used for its size, so the thumbnail matches it,
				// and it is recycled right after.
				tmp.recycle();
				BitmapDrawable drawable = new BitmapDrawable(bm);
				if (null != commontip && commontip instanceof ImageView) {
					ImageView img = (ImageView) commontip;
					img.setImageDrawable(drawable);
					photos.put(index, bm);
				} else if (null != commontip) {
					commontip.setBackgroundDrawable(drawable);
					photos.put(index, bm);
				}
			}
		}

	}

	/**
	 * 上传正面照
	 */
	final void uploadFrontImage() {
		// With a photo, the request is a multipart post with fileName "android" plus milliseconds,
		// fileType png, the packed request body and the compressed photo. It is tagged as the
		// ShortCutPaySelf01 scene.
		if (cardPhoto != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			HttpClient httpClient = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName",
					"android" + new Date().getTime());
			params.put("fileType", "png");
			OutPacketuploadImageEntity uploadImageEntity = new OutPacketuploadImageEntity();
			uploadImageEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			uploadImageEntity.setImageType(UploadSceneEbmenu.ShortCutPaySelf01.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(
					uploadImageEntity.getFunctionName(), requestsecurity,
					uploadImageEntity);
			params.put("body", body);
			 try {
				params.put("file", BitmapUtils.compressToStream(cardPhoto, compressRatio));
			} catch (Exception e) {
				// The submit button is made clickable again so the user can retry.
				submitButton.setClickable(true);
			}

			httpClient.post(Contant.UPLOAD_FILE, params, new SelfUploadCallback(this,uploadImageEntity));
		} else {
			// Without a photo, the button is re-enabled, progress is hidden and a tip is shown
			// instead of posting.
			submitButton.setClickable(true);
			dismissDialog();
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	// photo
	Bitmap cardPhoto = null;
	/**
	 * Passed to BitmapUtils.compressToStream by both uploads, and 0 unless set elsewhere in this
	 * class.
	 */
	float compressRatio = 0;

	/**
	 * 上传反面照
	 */
	final void uploadBackImage() {
		// Same as uploadFrontImage, but tagged ShortCutPaySelf02 and answered by the alternate
		// upload callback.
		if (cardPhoto != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img2));
			HttpClient httpClient = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName",
					"android" + new Date().getTime());
			params.put("fileType", "png");
			OutPacketuploadImageEntity uploadImageEntity = new OutPacketuploadImageEntity();
			uploadImageEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());

			uploadImageEntity.setImageType(UploadSceneEbmenu.ShortCutPaySelf02.getCode());

			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(
					uploadImageEntity.getFunctionName(), requestsecurity,
					uploadImageEntity);
			params.put("body", body);

			try {
				params.put("file", BitmapUtils.compressToStream(cardPhoto, compressRatio));
			} catch (Exception e) {
				e.printStackTrace();
			    submitButton.setClickable(true);
			}

			httpClient.post(Contant.UPLOAD_FILE, params,new SelfUploadCallbackAlt(this, uploadImageEntity));

		}else {
			submitButton.setClickable(true);
			dismissDialog();
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}


	/**
	 * 提交认证申请
	 */
	protected void submitAuth() {
		// Reads the fields as they stand and does not call validateInput itself. The identify id
		// is always blank and the add type is always "1".
		OutPacketauthCreditCardEntity creditCardEntity = new OutPacketauthCreditCardEntity();
		creditCardEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		creditCardEntity.setCardSeq(cardSeq);
		creditCardEntity.setMobile(mobileEdit.getText().toString().trim());
		if("1".equals(authType)){
			creditCardEntity.setCvv2(cvv2Edit.getText().toString().trim());
			creditCardEntity.setValidTime(validDateEdit.getText().toString().trim());
		}else{
			creditCardEntity.setCvv2("");
			creditCardEntity.setValidTime("");
		}
		creditCardEntity.setIdentifyId("");
		creditCardEntity.setType(cardType);
		creditCardEntity.setAuthType(authType);
		creditCardEntity.setAddType("1");
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(creditCardEntity.getFunctionName(), requestSecurity, creditCardEntity);
		startDoHttp(1, Contant.MODULE_USER, body, new SelfAuthCardCallback(this,creditCardEntity));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the reader when the screen goes away so it does not stay open.
		if (null != mposDevice) {
			mposDevice.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_validate:
				showSampleDialog("0");
				break;
			case R.id.img_cvv2:
				showSampleDialog("1");
				break;
			default:
				break;
		}

	}

	/**
	 * "0" shows the expiry sample and "1" the CVV2 sample. Any other value leaves the image empty.
	 */
	private void showSampleDialog(String type) {
		popupView = LayoutInflater.from(this)
				.inflate(R.layout.module_store_crecit_auth_popupwindow, null);

		ImageView img = (ImageView) popupView.findViewById(R.id.img_popimage);
		if("0".equals(type)){
			img.setImageDrawable(getResources().getDrawable(R.drawable.credit_date));
		}else if("1".equals(type)){
			img.setImageDrawable(getResources().getDrawable(R.drawable.credit_cvv2));
		}

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.menushow);

		popupView.setAnimation(anim);

		int w = this.getWindowManager().getDefaultDisplay().getWidth();
		int h = this.getWindowManager().getDefaultDisplay().getHeight();

		// The size is 90% of the screen width and two-thirds of its height. For example, a
		// 1080x1920 display gives 972x1280.
		popupWindow = new PopupWindow(mobileEdit, w * 9 / 10, h * 2 / 3);

		popupWindow.setContentView(popupView);
		popupWindow.setFocusable(true);
		// A background drawable is set so that touches outside the window can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAtLocation(mobileEdit, Gravity.CENTER, 0, 0);
		// 产生背景变暗效果
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Dims the activity window behind the popup while it shows.
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new SelfPopupDismissListener(this));
		popupWindow.setTouchInterceptor(new SelfPopupTouchListener(this));
	}

	final Bitmap loadBitmap(String imgpath) {
		// Decodes through the file's descriptor with purgeable options and a 300 KB temporary
		// buffer. It returns null if the file is missing or cannot be decoded, and the stream is
		// always closed in the finally block.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false; // Disable Dithering
		opts.inPurgeable = true; // Tell to gc that whether it needs free memory,
		// the Bitmap can be cleared
		opts.inInputShareable = true; // Which kind of reference will be used to
		// recover the Bitmap data after being clear,
		// when it will be used in the future

		opts.inTempStorage = new byte[300 * 1024]; // Allocate some temporal
		// memory for decoding
		File file = new File(imgpath);
		FileInputStream fs;
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		Bitmap tmp = null;

		try {
			if (fs != null) {
				try {
					tmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return tmp;
	}

}
