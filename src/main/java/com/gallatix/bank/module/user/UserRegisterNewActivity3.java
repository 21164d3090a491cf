/*
 * Drives the bank-card and ID-photo step of real-name verification: the user types or scans a bank
 * card number, photographs both sides of an ID card, and can read card and device data through an
 * MPOS card reader. A ViewFlipper switches between the entry step (0) and the reader step (1).
 * Entering step 1 picks a device from deviceList, builds a reader through DeviceFactory and reads
 * on a background thread. The card-reading screen's result comes back through onActivityResult,
 * which stores the card number and device fields and returns to step 0. validateInputs,
 * uploadFrontPhoto, uploadBackPhoto and submitSuperAuth each hand their outcome to a helper class
 * built with this activity.
 */
package com.gallatix.bank.module.user;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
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

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @说明 超级实名认证 --- 设置绑定卡
 */
public class UserRegisterNewActivity3 extends AppBaseActivity implements View.OnClickListener {

	Button submitButton;                    // 提交
	ImageView frontPhotoView;               // 正面身份证
	ImageView backPhotoView;                // 反面身份证
	private EditText bankNumberEdit;                // 银行卡号
	private ImageView scanIcon;                     // 扫描银行卡
	PopupWindow guidePopup;                 // 引导提示框
	private ViewFlipper superFlipper;               // 超级实名认证 分步view
	private View popupView;                         // 提示框 view


	// 当前step
	int stepIndex;

	// mpos
	private final int REQUEST_SELECT_DEVICE = 1298; // 选择设备
	private final int REQUEST_MPOS_PAY = 1909;      // 刷卡支付

	SwiperImageController mposWaitView;            // 刷卡控制view
	/**
	 * Replaced by each connectDevice call, which closes the previous reader first; onDestroy
	 * closes whatever reader remains.
	 */
	MposCardReader mposReader;                     // 刷卡器

	/**
	 * Set only from the MPOS pay result and copied into the card field by onDeviceInfoReceived.
	 */
	String bankCardNo;
	/**
	 * These three start empty and are filled from the MPOS pay result; submitSuperAuth adds them
	 * to the request only when all three are non-empty.
	 */
	String deviceModel = "";
	String deviceType = "";
	String devicePsam = "";
	/**
	 * Searched for a default device on step 1 and for psamCode in checkDeviceBound; null or empty
	 * counts as no bound device.
	 */
	List<DeviceListEntity> deviceList;

	/**
	 * Handed to DeviceFactory in connectDevice, so reader events arrive on this handler.
	 */
	Handler handler = new UserRegisterNewActivity3Handler(this);
	Handler resultHandler = new UserRegisterNewActivity3Handler2(this);

	/**
	 * Serial matched against each entry's PSAM code in checkDeviceBound.
	 */
	String psamCode;

	/**
	 * Bitmap sent by uploadFrontPhoto and uploadBackPhoto at the moment each is called; while it
	 * is null either method shows a tip instead of posting.
	 */
	Bitmap pendingBitmap = null;

	/**
	 * Passed as the quality argument to BitmapUtils.compressToStream for both photo uploads.
	 */
	float jpegQuality = 0.0F;

	private final int REQUEST_CARD_SCAN = 100000;

	/**
	 * Lets onWindowFocusChanged show the guide popup on the first focus gain only.
	 */
	private boolean firstFocus = true;

	/**
	 * 检查设备是否绑定
	 */
	final void checkDeviceBound() {

		// Bound means some entry's PSAM code equals psamCode, and the loop stops at the first
		// match. A bound device goes straight to card authorization; otherwise requestAddDevice
		// registers the reader first.
		boolean bound = false;

		if (deviceList != null
				&& deviceList.size() > 0) {

				for (DeviceListEntity deviceEntity : deviceList) {
				if (deviceEntity.getPsamCode().equals(psamCode)) {
					bound = true;
					break;
				}
			}

		} else {
			bound = false;
		}

		if (bound) {
			startPayByCard();
		} else {

			// 绑定设备，绑定后支付
			requestAddDevice();
		}
	}

	/**
	 * 添加设备绑定
	 */
	private void requestAddDevice() {
		// Registers the connected reader: model and kind come from its device type and the PSAM
		// code is its serial, so mposReader must already exist. The reply goes to
		// UserRegisterNewActivity3AddDeviceResponse together with this entity.
		OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
		entity.setDeviceModel(mposReader.getDeviceType().getModel());
		entity.setDeviceType(mposReader.getDeviceType().getKind());
		entity.setPsamCode(mposReader.getSerial());
		entity.setLoginId(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		Requestsecurity securityEntity = new Requestsecurity();
		String json = PostRequest.getPostString(entity.getFunctionName(), securityEntity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, json, new UserRegisterNewActivity3AddDeviceResponse(this, entity));
	}

	/**
	 * 刷卡支付返回后，回到第一步并显示卡号
	 */
	final void onDeviceInfoReceived() {

		// Clears any progress dialog, returns to the entry step and fills the card field with the
		// number returned by the pay screen.
		dismissDialog();

		CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));

		showStep(0);
		bankNumberEdit.setText(bankCardNo);
	}

	private void showStep(int step) {
		// Step 0 shows the first flipper child with all three title buttons visible (0 equals
		// View.VISIBLE); step 1 hides the left button. Any other value changes no view but is
		// still stored in stepIndex.
		if (step == 0) {
			superFlipper.setDisplayedChild(0);
			mTitleBar.setButtonsVisibility(0, 0, 0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
		} else if (step == 1) {
			superFlipper.setDisplayedChild(1);

			mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);

			// 开始扫描设备
			selectDefaultDevice(deviceList);
			connectSelectedDevice();
		}

		stepIndex = step;
	}

	/**
	 * 开始刷卡后支付
	 */
	final void startPayByCard() {
		// Shows the swipe prompt, swaps any dialog for a progress message, and runs
		// UserRegisterNewActivity3AuthRunnable on a new thread so reader work stays off the UI
		// thread.
		mposWaitView.showSwiperImage();
		dismissDialog();
		showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new UserRegisterNewActivity3AuthRunnable(this)).start();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleTextResWithColor(R.string.module_store_realnamme_super_attestation_title, getResources().getColor(R.color.titlebar_global));
		// The left button, labelled skip, and the right button both delegate to helper click
		// classes; the right one opens the card-reading flow.
		mTitleBar.setLeftBtnWithColor("跳过", getResources().getColor(R.color.titlebar_global), new UserRegisterNewActivity3SetLockClick(this));
		mTitleBar.setRightBtnResWithColor(R.string.module_store_realnamme_attestation_getbank_card, getResources().getColor(R.color.titlebar_global), new UserRegisterNewActivity3MposPayClick(this));
		mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.white));
	}


	/**
	 * onActivityResult. MPOS支付
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are dispatched by request code; any other result is checked
		// solely for a card.io scan result.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_MPOS_PAY:  // 刷卡支付
				if (data != null) {
					// The card number is stored under the pay activity's simple class name, and
					// the PSAM code under the key devicePasam as spelled.
					bankCardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
					deviceModel = data.getStringExtra("deviceModel");
					deviceType = data.getStringExtra("deviceType");
					devicePsam = data.getStringExtra("devicePasam");
					onDeviceInfoReceived();
				}
				break;
			case REQUEST_SELECT_DEVICE: // 选择设备
				if (data != null && data.getExtras() != null) {
					// The device picker returns its choice as a MyDeviceEntity; a missing or
					// different extra leaves the current reader as it is.
					Serializable action = data.getExtras().getSerializable("other page what select device action");
					if (action instanceof MyDeviceEntity) {
						connectDevice(((MyDeviceEntity)action).getmDeviceList());
						connectSelectedDevice();
					}
				}
				break;
			default:
				break;
			}
		} else {
			// Scan results from startCardScan are read here whatever the request code, and the
			// formatted number, which may contain spaces, goes straight into the card field.
			if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
				CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
				String bandCardNo = scanResult.getFormattedCardNumber();
				bankNumberEdit.setText(bandCardNo);
			}
		}
	}

	/**
	 * 连接设备
	 * @param deviceEntity
	 */
	public void connectDevice(DeviceListEntity deviceEntity) {
		// For a listed device only the Aishua_5 model is accepted; any other model shows a toast
		// and keeps the old reader. A null entity falls back to the first type in
		// MposDeviceRegistry.allDevices and also shows the waiting image. Both paths close the
		// previous reader before calling start2 on the new one.
		if (deviceEntity != null) {
			if (deviceEntity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
				if (mposReader != null) {
					mposReader.close();
				}
				mposReader = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, handler);
				mposReader.start2();
			} else {
				CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
			}
		} else {
			mposWaitView.showWaitingImage();
			if (mposReader != null) {
				mposReader.close();
			}
			mposReader = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext, handler);
			mposReader.start2();
		}
	}

	/**
	 * 连接已选择设备
	 */
	private void connectSelectedDevice() {
		mposWaitView.showWaitingImage();
		if ((mposReader != null)
				&&(mposReader.isInitialized())) {
			readDeviceCard();
		}
	}

	/**
	 * 读取设备信息
	 */
	private void readDeviceCard() {
		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
		// UserRegisterNewActivity3LoadRunnable runs on a new thread while a progress dialog is
		// shown.
		new Thread(new UserRegisterNewActivity3LoadRunnable(this)).start();
	}

	/**
	 * 选择默认设备并连接，没有默认设备时取第一个
	 * @param deviceListEntities
	 */
	private void selectDefaultDevice(List<DeviceListEntity> deviceListEntities) {
		// The first entry whose default flag is "1" wins; with none flagged the first entry is
		// used, so flags 0, 0, 1, 1 pick the third. A null or empty list connects the registry's
		// first device type.
		if (deviceListEntities != null
				&& deviceListEntities.size() > 0) {
			for (DeviceListEntity deviceEntity : deviceListEntities) {
				if ("1".equals(deviceEntity.getDefaultFlag())) {
					connectDevice(deviceEntity);
					return;
				}
			}
			connectDevice(deviceListEntities.get(0));

		} else {

			connectDevice(null);
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_super_realname_att_view);

		findViewById(R.id.content).setBackgroundColor(getResources().getColor(R.color.login_register_background_grey)) ;
		submitButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		frontPhotoView = (ImageView) findViewById(R.id.mark1);
		backPhotoView = (ImageView) findViewById(R.id.mark2);
		bankNumberEdit = (EditText) findViewById(R.id.bank_number);
		superFlipper = (ViewFlipper) 	findViewById(R.id.super_viewflipper);
		scanIcon = (ImageView) 	findViewById(R.id.iv_super_sys);
		// The swipe controller is created in code rather than looked up from the layout.
		mposWaitView = new SwiperImageController(mContext);
	}

	@Override
	protected void registerEvents() {
		submitButton.setOnClickListener(new UserRegisterNewActivity3SubmitClick(this));
		List<View> viewList = new ArrayList<View>();
		viewList.add(frontPhotoView);
		viewList.add(backPhotoView);
		setImageShow1(viewList);
		scanIcon.setOnClickListener(this);
	}


	/**
	 * 提交前校验银行卡号、照片和登录信息
	 * @return
	 */
	final boolean validateInputs() {
		// Checks run in order and only the first failure is reported: empty card field, missing
		// front photo, missing back photo, then a missing login ID, which shows a dialog instead
		// of a toast. Photos are looked up by view ID, the same key setPicToView stores under.
		boolean valid = false;
		if ("".equals(bankNumberEdit.getText().toString())) {
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
		} else if (photos.get(frontPhotoView.getId()) == null) {
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip07));
		} else if (photos.get(backPhotoView.getId()) == null) {
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip08));
		} else if (ValueUtil.isStrEmpty(ServiceLocator.getAccountState().getUserInfo().getLoginID())) {
			showPayResultDialog("检测到数据丢失，此情况一般是由于手机内存不足导致，请重启手机，如果还不能解决，您可以致电我们的客服", null);
		} else {
				valid = true;
		}
		return valid;
	};

	@Override
	public void ShowPickDialog() {
		// The camera writes the full image to a file named from the current time in milliseconds
		// plus .jpg in the picture directory; the name is recorded in paths under the current
		// index so setPicToView can find it when request 4 returns.
		isNeedLock = false;
		String fileName = new Date().getTime() + ".jpg";
		paths.put(index, fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
		startActivityForResult(intent, 4);
	}

	@Override
	protected void setPicToView(Intent picData) {
		// Ignores the intent and reads the file named in paths for the current index; nothing
		// happens if images is empty or the file is absent. The photo is decoded to the example
		// card drawable's width and height, and the example is recycled once measured. The index
		// doubles as the target view ID, and the bitmap is stored in photos under it whether the
		// view is an ImageView or gets the image as background.
		if (images != null
			&& images.size() > 0) {

			String fileName = paths.get(index);
			if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
				View view = findViewById(index);

				Bitmap iDrawableExample = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);

				int w = iDrawableExample.getWidth();

				int h = iDrawableExample.getHeight();

				Bitmap newBitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + fileName, w , h);
				iDrawableExample.recycle();
				BitmapDrawable drawable = new BitmapDrawable(newBitmap);

				if ((view != null)
					&& (view instanceof ImageView)) {
					((ImageView) view).setImageDrawable(drawable);
					photos.put(index, newBitmap);
				} else if (view != null) {
					view.setBackgroundDrawable(drawable);
					photos.put(index, newBitmap);
				}
			}
		}
	}

	/**
	 * 上传正面身份证
	 */
	final void uploadFrontPhoto() {
		// Builds a multipart post with a generated file name, the compressed pendingBitmap and a
		// JSON body tagged with the SuperName1 upload scene; the reply goes to
		// UserRegisterNewActivity3FirstUploadCallback. If compression throws, the trace is printed
		// and the post goes out without a file part.
		if (pendingBitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img1));


			HttpClient httpClient = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");

			OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
			entity.setImageType(UploadSceneEbmenu.SuperName1.getCode());
			Requestsecurity security = new Requestsecurity();
			String bodyStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
			params.put("body", bodyStr);
			try {
				InputStream in = BitmapUtils.compressToStream(pendingBitmap, jpegQuality);
				params.put("file", in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpClient.post(Contant.UPLOAD_FILE, params, new UserRegisterNewActivity3FirstUploadCallback(this, entity));
		} else {
			dismissDialog();

			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
			// With no bitmap the submit button is made clickable again and given back its blue
			// background.
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
		}
	}

	/**
	 * 上传反面身份证
	 */
	final void uploadBackPhoto() {
		// Same request as uploadFrontPhoto but tagged with the SuperName2 scene and answered by
		// UserRegisterNewActivity3SecondUploadCallback; with no bitmap it shows the tip but leaves
		// the submit button unchanged.
		if (pendingBitmap != null) {
			/** 上传反面身份证 **/
			showProgress(getString(R.string.module_store_realnamme_update_img2));
			HttpClient httpClient = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");

			OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
			entity.setImageType(UploadSceneEbmenu.SuperName2.getCode());
			Requestsecurity security = new Requestsecurity();
			String bodyStr = PostRequest.getPostString(entity.getFunctionName(), security, entity);
			params.put("body", bodyStr);
			try {
				InputStream in = BitmapUtils.compressToStream(pendingBitmap, jpegQuality);
				params.put("file", in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpClient.post(Contant.UPLOAD_FILE, params, new UserRegisterNewActivity3SecondUploadCallback(this, entity));
		} else {
			dismissDialog();

			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}


	/**
	 * 超级实名认证
	 */
	final void submitSuperAuth() {
		OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		// Spaces are stripped from the card number, so a scanned 1234 5678 9012 is sent as
		// 123456789012.
		entity.setCreditCard(bankNumberEdit.getText().toString().trim().replaceAll(" ", ""));
		// Device fields are sent only as a complete set of three, which the MPOS pay result
		// supplies.
		if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePsam)) {
			entity.setPsamCode(devicePsam);
			entity.setDeviceModel(deviceModel);
			entity.setDeviceType(deviceType);
		}
		// Location fields are added only when BankApp has a current address, with the coordinate
		// written as longitude:latitude.
		if (BankApp.getInstance().getCurrentAddress() != null) {
			entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
			entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
			entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
			entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
			entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
			entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
		}

		Requestsecurity securityEntity = new Requestsecurity();
		String json = PostRequest.getPostString(entity.getFunctionName(), securityEntity, entity);
		startDoHttp(1, Contant.MODULE_USER, json, new UserRegisterNewActivity3SuperAuthResponse(this, entity));
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the reader so it does not outlive the activity.
		if (mposReader != null) {
			mposReader.close();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_super_sys:
			startCardScan();
			break;
		default:
			break;
		}
	}

	public void startCardScan() {
				// card.io is asked for the number only; expiry, CVV, postal code, confirmation and
				// manual entry are turned off. The manual-entry extra is put twice, and the later
				// true value is the one the intent keeps.
				Intent intent = new Intent(UserRegisterNewActivity3.this, CardIOActivity.class);

				intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
				intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
				intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
				intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);

				intent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, getResources().getColor(R.color.titlebar_global));
				intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
				intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
				intent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);
				startActivityForResult(intent, REQUEST_CARD_SCAN);
	}

	/**
	 * 从文件解码图片，失败时返回 null
	 */
	Bitmap decodeBitmapFile(String picFilePath) {
		// Decodes through the file descriptor with a 300 KB (1024 × 300 = 307,200 byte) temporary
		// buffer and purgeable, shareable options. A missing file or read error is printed and
		// yields null; once opened, the stream is closed in every case.
		BitmapFactory.Options myOptions = new BitmapFactory.Options();
		myOptions.inDither = false;
		myOptions.inPurgeable = true;
		myOptions.inInputShareable = true;
		myOptions.inTempStorage = new byte[1024*300];

		File inputFile = new File(picFilePath);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(inputFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap thePic = null;
		if (fis != null) {
			try {
				thePic = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, myOptions);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}


		return thePic;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// By the first focus gain the window is attached, so the popup can anchor to
		// frontPhotoView; firstFocus limits it to one showing per activity instance.
		if (firstFocus) {
			showGuidePopup();
			firstFocus = false;
		}
	}

	/**
	 * 显示提示框弹框
	 */
	private void showGuidePopup() {
		guidePopup = new PopupWindow();
		popupView = LayoutInflater.from(this).inflate(R.layout.register_popupwindow_item, null);
		// App module 4 gets its own guide image.
		if (Contant.getAppModule() == 4) {
			popupView.setBackgroundDrawable(getResources().getDrawable(R.drawable.center_super_icon_four));
		} else {
			popupView.setBackgroundDrawable(getResources().getDrawable(R.drawable.center_super_icon));
		}
		popupView.setOnClickListener(new UserRegisterNewActivity3DismissClick(this));
		guidePopup.setContentView(popupView);
		guidePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		guidePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		guidePopup.showAtLocation(frontPhotoView, Gravity.CENTER, 0, 0);
		guidePopup.setBackgroundDrawable(new BitmapDrawable());
		guidePopup.setOutsideTouchable(true);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 20% opacity while the full-screen guide is shown; the
		// dismiss listener and touch interceptor are set below.
		lp.alpha = 0.2f;
		getWindow().setAttributes(lp);

		guidePopup.setOnDismissListener(new UserRegisterNewActivity3PopupDismiss(this));

		guidePopup.setTouchable(true);
		guidePopup.setTouchInterceptor(new UserRegisterNewActivity3PopupTouch(this));
	}
}
