/*
 * Runs a screen that verifies a credit card held by someone other than the logged-in user. Card
 * details arrive as intent extras. The user enters a reserved mobile number and an 18-character ID
 * number, plus expiry and CVV2 when authType is "1". For cardType "02" the user also takes five
 * photos with the camera: each is saved under a timestamp name kept in paths by index, and
 * setPicToView stores a thumbnail in photos under that index, which validateInput checks by the
 * mark views' ids. The uploadImage methods and submitAuth serialize request packets and pass the
 * replies to listener objects holding this activity. A card-reader flow runs alongside:
 * selectDefaultDevice picks a device, connectDevice starts it with deviceHandler, and
 * checkDeviceAndPay either swipes at once or first registers an unknown reader.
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
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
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
 * Implements OnClickListener only for the two help icons; the save button, popup and device events
 * go to separate listener and handler classes that are given this activity.
 */
public class StoreCreditCardAuthOtherActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Has two children; setStep shows child 0 for the form step and child 1 for the card-reader
	 * step.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * Package-private so helper classes can read it; it also anchors the help popup window.
	 */
	EditText mobileEdit;
	private EditText validTimeEdit;
	private EditText cvv2Edit;
	private EditText idCardEdit;
	private View identityCardLayout;
	private View validateLayout;

	private View cvv2Layout;
	private ImageView validateImage;
	private ImageView cvv2Image;

	/**
	 * Current card reader; each successful connectDevice replaces it, and onDestroy closes
	 * whichever one is held last.
	 */
	MposCardReader mposDevice;
	String deviceName;
	/**
	 * Compared with each registered device's PSAM code in checkDeviceAndPay to decide whether the
	 * reader must be added first.
	 */
	String psamCode;
	SwiperImageController swiperImageController;
	/**
	 * Registered readers; checkDeviceAndPay searches it and setStep(1) passes it to
	 * selectDefaultDevice.
	 */
	List<DeviceListEntity> deviceList;

	/**
	 * Photo slots; their view ids are the keys validateInput looks up in the photos map, so the
	 * five must keep distinct ids.
	 */
	ImageView markImage1;
	ImageView markImage2;
	ImageView markImage3;
	ImageView markImage4;
	ImageView markImage5;

	private final int REQUEST_SELECT_DEVICE = 1298;
	private TextView bankNumberText;
	private ImageView bankCardImage;
	private TextView bankNameText;
	private TextView cardUserNameText;
	private TextView cardNumberText;

	/**
	 * Filled from the MPOS pay result in onActivityResult, using the keys read there.
	 */
	String deviceModel = "";
	String deviceType = "";
	String devicePsam = "";

	/**
	 * These start empty and installViews overwrites them from the intent extras, so a read that
	 * throws leaves it and every later field at "".
	 */
	String orgNo = "";// 机构号
	String cardSeq = "";// 顺序号
	String cardNumber = "";// 银行卡号
	String cardName = "";// 卡名
	String cardType = "";// 卡人
	String authType = "";// 认证类型

	/**
	 * The upload methods make this button clickable again on every early exit, so the user can
	 * press it once more.
	 */
	Button saveButton;
	/**
	 * Bitmap sent by every uploadImage method; when it is null they show a tip instead of posting.
	 */
	Bitmap cardImage = null;
	/**
	 * Quality argument handed to BitmapUtils.compressToStream for each upload.
	 */
	float imageQuality = 0;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The right button stays hidden here until setStep shows all three buttons and gives it a
		// label.
		mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("信用卡他人认证");

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_crecit_auth_self_view_new);
		// The reads go in a fixed order inside one try, so an exception from any of them skips all
		// later extras and keeps their "" defaults.
		try {
			Object oj = getIntent().getExtras().get("orgNo");
			orgNo = (String) oj;
			oj = getIntent().getExtras().get("cardSeq");
			cardSeq = (String) oj;
			oj = getIntent().getExtras().get("cardNumber");
			cardNumber = (String) oj;
			oj = getIntent().getExtras().get("cardName");
			cardName = (String) oj;
			oj = getIntent().getExtras().get("cardType");
			cardType = (String) oj;
			oj = getIntent().getExtras().get("authType");
			authType = (String) oj;
		} catch (Exception e) {
		}

		saveButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		// Card type "02" shows the five photo slots, and validateInput then requires a photo for
		// each one.
		if (cardType.equals("02")) {
			findViewById(R.id.credit_card_other_img1).setVisibility(View.VISIBLE);
			findViewById(R.id.credit_card_other_img2).setVisibility(View.VISIBLE);
			findViewById(R.id.credit_card_other_img3).setVisibility(View.VISIBLE);
			findViewById(R.id.credit_card_other_img4).setVisibility(View.VISIBLE);
			findViewById(R.id.credit_card_other_img5).setVisibility(View.VISIBLE);
		}
		mobileEdit = (EditText) findViewById(R.id.notice);
		validTimeEdit = (EditText) findViewById(R.id.notice1);
		cvv2Edit = (EditText) findViewById(R.id.notice2);
		idCardEdit = (EditText) findViewById(R.id.id_card);

		validateLayout = findViewById(R.id.rl_validate);
		cvv2Layout = findViewById(R.id.rl_cvv2);
		identityCardLayout = findViewById(R.id.rl_identity_card);

		// Auth type "2" hides the expiry and CVV2 rows; validateInput skips their checks and
		// submitAuth sends them empty.
		if("2".equals(authType)){
			validateLayout.setVisibility(View.GONE);
			cvv2Layout.setVisibility(View.GONE);
			
		}
		// The ID card row is shown for every auth type, which matches validateInput always
		// requiring the ID number.
		identityCardLayout.setVisibility(View.VISIBLE);

		// Input caps: 11 characters for the mobile, 18 for the ID number, 4 for the expiry and 3
		// for CVV2.
		EditTextUtil.controlEditTextInputLength(mobileEdit, 11);
		EditTextUtil.controlEditTextInputLength(idCardEdit, 18);
		EditTextUtil.controlEditTextInputLength(validTimeEdit, 4);
		EditTextUtil.controlEditTextInputLength(cvv2Edit, 3);

		bankCardImage = (ImageView) findViewById(R.id.bank_card_adapter_item_image);
		bankNameText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_name);
		cardUserNameText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
		cardNumberText = (TextView) findViewById(R.id.bank_card_adapter_item_bank_card_number);

		// Bank logo and bank name are both looked up from orgNo; the card holder name and number
		// come straight from the extras.
		bankCardImage.setBackgroundDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(orgNo).getImgId()));
		bankNameText.setText(BankCodeEnum.getBankInfoByCode(orgNo).getBankName());
		cardUserNameText.setText(cardName);
		cardNumberText.setText(cardNumber);
		markImage1 = (ImageView) findViewById(R.id.mark1);
		markImage2 = (ImageView) findViewById(R.id.mark2);
		markImage3 = (ImageView) findViewById(R.id.mark3);
		markImage4 = (ImageView) findViewById(R.id.mark4);
		markImage5 = (ImageView) findViewById(R.id.mark5);

		bankNumberText = (TextView) findViewById(R.id.bank_number);

		viewFlipper = (ViewFlipper) findViewById(R.id.super_viewflipper);

		// Created here so connectDevice and checkDeviceReady can change the reader picture without
		// a null check.
		swiperImageController = new SwiperImageController(mContext);

		cvv2Image = (ImageView) findViewById(R.id.img_cvv2);
		validateImage = (ImageView) findViewById(R.id.img_validate);
	}

	@Override
	protected void registerEvents() {
		// The save click is handled by OtherAuthClickListener, which receives this activity so it
		// can call the methods below.
		saveButton.setOnClickListener(new OtherAuthClickListener(this));

		List<View> markList = new ArrayList<View>();

		markList.add(markImage1);
		markList.add(markImage2);
		markList.add(markImage3);
		markList.add(markImage4);
		markList.add(markImage5);

		// The five mark views go to setImageShow1 in slot order 1 to 5.
		setImageShow1(markList);

		validateImage.setOnClickListener(this);
		cvv2Image.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a toast, so the user fixes one
	 * field at a time. For example, with a valid mobile and ID, authType "1" and an empty expiry,
	 * the result is false with the expiry message and the CVV2 and photo checks are never reached.
	 * The method returns true only when no branch fires.
	 */
	final boolean validateInput() {
		boolean result = false;
		if (ValueUtil.isStrEmpty(mobileEdit.getText().toString().trim())) {
			showToast("预留手机号不能为空");
		} else if (!EditTextUtil.validateMobile(mobileEdit.getText()
				.toString().trim())) {
			CommonUtils.showToast("请输入正确的预留手机号");
		} else if (ValueUtil.isStrEmpty(idCardEdit.getText().toString().trim())) {
			showToast("身份证号码不能为空");
		} else if (!StringUtil.validatecard18(idCardEdit.getText().toString().trim())) {
			CommonUtils.showToast("身份证号错误");
		} else if("1".equals(authType)&&ValueUtil.isStrEmpty(validTimeEdit.getText().toString().trim())) {
			showToast("卡有效期不能为空");
		} else if("1".equals(authType)&&ValueUtil.isStrEmpty(cvv2Edit.getText().toString().trim())) {
			showToast("CVV2不能为空");
		}  else if (cardType.equals("02")&&photos.get(markImage1.getId()) == null) {
			showToast("身份证正面照不能为空");
		} else if (cardType.equals("02")&&photos.get(markImage2.getId()) == null) {
			showToast("身份证背面照不能为空");
		} else if (cardType.equals("02")&&photos.get(markImage3.getId()) == null) {
			showToast("手持身份证正面照不能为空");
		} else if (cardType.equals("02")&&photos.get(markImage4.getId()) == null) {
			showToast("银行卡正面照不能为空");
		} else if (cardType.equals("02")&&photos.get(markImage5.getId()) == null) {
			showToast("手持银行卡照不能为空");
		} else
			result = true;
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, but super.onActivityResult is called in every case
		// so the base class still sees the camera result for request 4.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_SELECT_DEVICE: {
				if (data != null && data.getExtras() != null) {
					Serializable se = data.getExtras().getSerializable(
							"other page what select device action");
					if (se instanceof MyDeviceEntity) {
						// The chosen entity is wrapped in a one-element list, so
						// selectDefaultDevice connects to it whether or not its default flag is
						// "1"; checkDeviceReady then starts a read only if the reader is already
						// initialized.
						selectDefaultDevice(java.util.Collections.singletonList(((MyDeviceEntity) se)
								.getmDeviceList()));
						checkDeviceReady();
					}
				}
			}
				break;
			case REQUEST_MPOS_PAY: {
				if (data != null) {
					// The device name is stored under MposPayActivity's simple class name, and the
					// PSAM under "devicePasam"; both keys must match what the pay screen puts in
					// the result.
					deviceName = data
							.getStringExtra(MposPayActivity.class
									.getSimpleName());
					deviceModel = data.getStringExtra("deviceModel");
					deviceType = data.getStringExtra("deviceType");
					devicePsam = data.getStringExtra("devicePasam");
					onDeviceAdded();
				}
			}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 根据选择的设备创建并启动刷卡器。
	public void connectDevice(DeviceListEntity de) {
		// Only the Aishua_5 model is created and started here. A known device of any other model
		// only shows a tip and leaves mposDevice as it was.
		if (de != null) {
			if (de.getDeviceModel().equals(
					MposType.Aishua_5.getModel())) {
				mposDevice = ((CSwiperPosDevice) DeviceFactory
						.createDevice(MposType.Aishua_5, mContext,
								deviceHandler));
				mposDevice.start2();
			} else {
				CommonUtils.showToast(ValueUtil
						.getString(R.string.string_store_RN_super_att_tip04));
			}
		} else {
			// With no device entity, the first entry in MposDeviceRegistry.allDevices is started,
			// and the picture is set to "not plugged" first.
			swiperImageController.showNotPluggedImage();
			mposDevice = ((CSwiperPosDevice) DeviceFactory
					.createDevice(MposDeviceRegistry.allDevices.get(0),
							mContext, deviceHandler));
			mposDevice.start2();
		}
	}

	// 检测设备状态。
	private void checkDeviceReady() {
		// Resets the reader picture, then starts reading only when a reader exists and reports it
		// is initialized.
		swiperImageController.showNotPluggedImage();
		if (mposDevice != null && mposDevice.isInitialized()) {
			startDeviceRead();
		}
	}

	/**
	 * Shows a progress dialog, then runs LoadDataRunnable on a new thread so the UI thread is not
	 * blocked during the read.
	 */
	private void startDeviceRead() {
		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
		new Thread(new LoadDataRunnable(this)).start();

	}

	// 根据设备列表选择默认设备。
	private void selectDefaultDevice(List<DeviceListEntity> deviceList) {
		// Connects the first device whose default flag is "1", otherwise the first in the list,
		// and with a null or empty list falls back to connectDevice(null). For flags "0", "1", "1"
		// the second device is used and the loop returns at once.
		if (deviceList != null && deviceList.size() > 0) {
			for (Iterator iterator = deviceList.iterator(); iterator.hasNext();) {
				DeviceListEntity deviceListEntity = (DeviceListEntity) iterator
						.next();
				if ("1".equals(deviceListEntity.getDefaultFlag())) {
					connectDevice(deviceListEntity);
					return;
				}
			}
			// 没有默认找到默认设备。
			connectDevice(deviceList.get(0));
		} else {
			// 没有设备
			connectDevice(null);
		}
	}

	/**
	 * Final with a constant initializer, so it can serve as a case label in onActivityResult even
	 * though it is declared below that method.
	 */
	private final int REQUEST_MPOS_PAY = 1909;

	/**
	 * Both are replaced on every showHelpPopup call.
	 */
	View popupView;
	PopupWindow popupWindow;

	/**
	 * Each help icon opens the same popup: "0" selects the expiry example image and "1" the CVV2
	 * example image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_validate:
			showHelpPopup("0");
			break;
		case R.id.img_cvv2:
			showHelpPopup("1");
			break;
		}

	}

	private void showHelpPopup(String title) {
		// The layout is inflated with no parent, so its size comes from the PopupWindow
		// constructor below.
		popupView = LayoutInflater.from(this).inflate(
				R.layout.module_store_crecit_auth_popupwindow, null);
		ImageView img = (ImageView) popupView.findViewById(R.id.img_popimage);
		if ("0".equals(title)) {
			img.setImageDrawable(getResources().getDrawable(
					R.drawable.credit_date));
		} else if ("1".equals(title)) {
			img.setImageDrawable(getResources().getDrawable(
					R.drawable.credit_cvv2));
		}
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.menushow);
		popupView.setAnimation(animation);
		// The popup takes 90% of the display width and two thirds of the height; on a 1080 by 1920
		// display that is 972 by 1280 pixels.
		int with = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		popupWindow = new PopupWindow(mobileEdit, with * 9 / 10, height * 2 / 3);
		popupWindow.setContentView(popupView);// 设置PopupWindow的内容view
		// Focus, a non-null background and outside touch together let a tap outside the popup
		// close it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外部popueWindow消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(mobileEdit, Gravity.CENTER, 0, 0);

		// The whole activity window is dimmed to 40% opacity while the popup is shown;
		// PopupDismissListener receives this activity when the popup closes.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.4f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
	}

	/**
	 * Created as the fields are initialized, so it already exists when connectDevice passes it to
	 * DeviceFactory.
	 */
	Handler deviceHandler = new AuthOtherHandler(this);
	/**
	 * Last value passed to setStep, including values other than 0 and 1.
	 */
	int step = 0;

	
	/**
	 * Swipes straight away when the connected reader's PSAM code matches a registered device. A
	 * null or empty deviceList, or no match, leads to addDevice, which registers the reader first.
	 */
	final void checkDeviceAndPay() {
		boolean contains = false;
		if (deviceList != null && deviceList.size() > 0) {
			for (Iterator iterator = deviceList.iterator(); iterator.hasNext();) {
				DeviceListEntity entity = (DeviceListEntity) iterator.next();
				if (entity.getPsamCode().equals(psamCode)) {
					contains = true;
					break;
				}
			}
		}
		// 设备已存在时直接刷卡，否则先添加设备。
		if (contains) {
			payByCard();
		} else {
			addDevice();
		}
	}

	// 添加设备
	private void addDevice() {
		// Builds the add-device packet from the connected reader's model, kind and serial number
		// (sent as the PSAM code), so mposDevice must be set before this runs;
		// AddDeviceResponseListener2 gets the same packet.
		OutPacketaddDevicetEntity out = new OutPacketaddDevicetEntity();
		out.setDeviceModel(mposDevice.getDeviceType().getModel());
		out.setDeviceType(mposDevice.getDeviceType().getKind());
		out.setPsamCode(mposDevice.getSerial());
		out.setLoginId(AppGlobal.getInstance().getUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String sendBody = PostRequest.getPostString(out.getFunctionName(),
				requestsecurity, out);

		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, sendBody,
				new AddDeviceResponseListener2(this, out));

	}

	// 设备添加成功。
	final void onDeviceAdded() {
		// Closes the progress dialog from addDevice or the pay screen, shows a success tip,
		// returns to the form step and shows the device name in bankNumberText.
		dismissDialog();
		CommonUtils.showToast(ValueUtil
				.getString(R.string.string_store_RN_super_att_tip03));
		setStep(0);
		bankNumberText.setText(deviceName);
	}

	/**
	 * Step 0 shows the form and all three title buttons. Step 1 hides the left button, relabels
	 * the right one and connects the default reader. Any other value only updates step.
	 */
	private void setStep(int step) {
		if (step == 0) {
			viewFlipper.setDisplayedChild(0);
			mTitleBar.setButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			mTitleBar.getRightBtn().setText(
					R.string.module_store_realnamme_attestation_getbank_card);
		} else if (step == 1) {
			viewFlipper.setDisplayedChild(1);
			mTitleBar.setButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
			mTitleBar.getRightBtn().setText(
					R.string.module_store_realnamme_attestation_getbank_card_2);
			// The device is chosen and started before checkDeviceReady runs, so the readiness
			// check sees the newly created reader.
			selectDefaultDevice(deviceList);
			checkDeviceReady();
		}
		this.step = step;
	}

	// 使用刷卡器
	final void payByCard() {
		// 显示等待图片
		swiperImageController.showWaitingImage();
		// Any open dialog is closed before the swipe prompt so that two progress dialogs are not
		// stacked; the request itself runs on SendRequestRunnable's thread.
		dismissDialog();
		showProgress(getResources().getString(
				R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new SendRequestRunnable(this)).start();
	}

	@Override
	protected void setPicToView(Intent picdata) {
		if (images != null && images.size() > 0) {
			String imageName = paths.get(index);
			/** 文件存在 **/
			if (new File(AppStorage.getPicPath() + File.separator
					+ imageName).exists()) {
				View view = findViewById(index);
				// The sample card drawable is decoded only to take its size for the thumbnail, and
				// it is recycled right after.
				Bitmap myIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_card_example);
				int w = myIcon.getWidth();
				int h = myIcon.getHeight();

				/** 按示例图尺寸生成缩略图 **/
				String imagePath = AppStorage.getPicPath()
						+ File.separator + imageName;
				Bitmap thump = BitmapUtils.decodeThumbnail(imagePath, w, h);
				myIcon.recycle();
				BitmapDrawable drawable = new BitmapDrawable(thump);
				// An ImageView gets the thumbnail as its image and any other view gets it as its
				// background; in both cases photos records it under index so validateInput accepts
				// the slot.
				if ((view != null) && (view instanceof ImageView)) {
					((ImageView) view).setImageDrawable(drawable);
					photos.put(index, thump);
				} else if (view != null) {
					((View) view).setBackgroundDrawable(drawable);
					photos.put(index, thump);
				}
			}
		}
	}

	@Override
	public void ShowPickDialog() {
		// The file name is the current time in milliseconds plus ".jpg". It is stored in paths
		// before the camera opens, so setPicToView can find the file when request 4 returns.
		isNeedLock = false;
		/** 构建请求相机的Intent **/
		String filename = new Date().getTime() + ".jpg";
		paths.put(index, filename);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		/**
		 * 照相后,将图片保存于图片目录下的指定文件
		 */
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				AppStorage.getPicPath(), filename)));
		// Request code 4 is not handled in this class's onActivityResult switch; its result
		// reaches super.onActivityResult.
		startActivityForResult(intent, 4);
	}

	/**
	 * Handler for card-auth messages, built with this activity while the fields are initialized.
	 */
	Handler cardAuthHandler = new OtherAuthHandler(this);

	/**
	 * Returns null when the file cannot be opened or decoded; it prints the stack trace and does
	 * not throw.
	 */
	final Bitmap decodeBitmapFile(String filePath) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Gives the decoder a 307200-byte scratch buffer (320 by 240 by 4).
		options.inTempStorage = new byte[320 * 240 * 4];
		FileInputStream bys = null;
		File mFileBitmap = new File(filePath);
		try {

			bys = new FileInputStream(mFileBitmap);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (bys != null) {
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(bys.getFD(), null,
						options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally, so the file handle is released even when
				// decoding throws.
				if (bys != null)
					try {
						bys.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return bitmap;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reader created in connectDevice is closed here so the hardware connection does not
		// outlive the screen.
		if (mposDevice != null) {
			mposDevice.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Uploads cardImage as the first of five images. The multipart form carries a timestamped file
	 * name, type "png", a serialized upload packet with scene code ShortCutPayOther01 and the
	 * compressed bitmap; OtherAuthUploadCallback gets the packet for the reply.
	 */
	final void uploadImage1() {
		if (cardImage != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			HttpClient httpClient = new HttpClient();
			/**
			 * 设置参数
			 * 
			 **/
			MultipartParams multipartParams = new MultipartParams();
			// "android" plus the current milliseconds, so uploads made at different times get
			// different names.
			String fileName = "android" + new Date().getTime();

			multipartParams.put("fileName", fileName);
			multipartParams.put("fileType", "png");
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
			out.setImageType(UploadSceneEbmenu.ShortCutPayOther01.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String sendBody = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			multipartParams.put("body", sendBody);

			try {
				// If compression throws, the save button is made clickable again; the post below
				// still runs.
				multipartParams.put("file", BitmapUtils.compressToStream(cardImage,
						imageQuality));
			} catch (Exception e) {
				e.printStackTrace();
				saveButton.setClickable(true);
			}
			httpClient.post(Contant.UPLOAD_FILE, multipartParams,
					new OtherAuthUploadCallback(this, out));
		} else {
			// With no bitmap, the progress dialog is closed and the save button re-enabled before
			// the tip is shown, so the form is usable again.
			dismissDialog();
			saveButton.setClickable(true);
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	/**
	 * Same as uploadImage1 except for its progress text, scene code ShortCutPayOther02 and the
	 * OtherAuthUploadCallbackAlt callback.
	 */
	final void uploadImage2() {
		if (cardImage != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img2));
			HttpClient httpClient = new HttpClient();
			/**
			 * 设置参数
			 * 
			 **/
			MultipartParams multipartParams = new MultipartParams();
			String fileName = "android" + new Date().getTime();

			multipartParams.put("fileName", fileName);
			multipartParams.put("fileType", "png");
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
			out.setImageType(UploadSceneEbmenu.ShortCutPayOther02.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String sendBody = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			multipartParams.put("body", sendBody);

			try {
				multipartParams.put("file", BitmapUtils.compressToStream(cardImage,
						imageQuality));
			} catch (Exception e) {
				e.printStackTrace();
				saveButton.setClickable(true);
			}
			httpClient.post(Contant.UPLOAD_FILE, multipartParams,
					new OtherAuthUploadCallbackAlt(this, out));
		} else {
			dismissDialog();
			saveButton.setClickable(true);
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	/**
	 * Same as uploadImage1 except for its progress text, scene code ShortCutPayOther03 and the
	 * UploadImageCallback callback.
	 */
	final void uploadImage3() {
		if (cardImage != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img3));
			HttpClient httpClient = new HttpClient();
			/**
			 * 设置参数
			 * 
			 **/
			MultipartParams multipartParams = new MultipartParams();
			String fileName = "android" + new Date().getTime();

			multipartParams.put("fileName", fileName);
			multipartParams.put("fileType", "png");
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
			out.setImageType(UploadSceneEbmenu.ShortCutPayOther03.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String sendBody = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			multipartParams.put("body", sendBody);

			try {
				multipartParams.put("file", BitmapUtils.compressToStream(cardImage,
						imageQuality));
			} catch (Exception e) {
				e.printStackTrace();
				saveButton.setClickable(true);
			}
			httpClient.post(Contant.UPLOAD_FILE, multipartParams,
					new UploadImageCallback(this, out));
		} else {
			dismissDialog();
			saveButton.setClickable(true);
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	/**
	 * Same as uploadImage1 except for its progress text, scene code ShortCutPayOther04 and the
	 * UploadBackImageCallback callback.
	 */
	final void uploadImage4() {
		if (cardImage != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img4));
			HttpClient httpClient = new HttpClient();
			/**
			 * 设置参数
			 * 
			 **/
			MultipartParams multipartParams = new MultipartParams();
			String fileName = "android" + new Date().getTime();

			multipartParams.put("fileName", fileName);
			multipartParams.put("fileType", "png");
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
			out.setImageType(UploadSceneEbmenu.ShortCutPayOther04.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String sendBody = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			multipartParams.put("body", sendBody);

			try {
				multipartParams.put("file", BitmapUtils.compressToStream(cardImage,
						imageQuality));
			} catch (Exception e) {
				e.printStackTrace();
				saveButton.setClickable(true);
			}
			httpClient.post(Contant.UPLOAD_FILE, multipartParams,
					new UploadBackImageCallback(this, out));
		} else {
			dismissDialog();
			saveButton.setClickable(true);
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	/**
	 * Same as uploadImage1 except for its progress text, scene code ShortCutPayOther05 and the
	 * UploadSubmitCallback callback.
	 */
	final void uploadImage5() {
		if (cardImage != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img5));
			HttpClient httpClient = new HttpClient();
			/**
			 * 设置参数
			 * 
			 **/
			MultipartParams multipartParams = new MultipartParams();
			String fileName = "android" + new Date().getTime();

			multipartParams.put("fileName", fileName);
			multipartParams.put("fileType", "png");
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
			out.setImageType(UploadSceneEbmenu.ShortCutPayOther05.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String sendBody = PostRequest.getPostString(out.getFunctionName(),
					requestsecurity, out);
			multipartParams.put("body", sendBody);

			try {
				multipartParams.put("file", BitmapUtils.compressToStream(cardImage,
						imageQuality));
			} catch (Exception e) {
				e.printStackTrace();
				saveButton.setClickable(true);
			}
			httpClient.post(Contant.UPLOAD_FILE, multipartParams,
					new UploadSubmitCallback(this, out));
		} else {
			dismissDialog();
			saveButton.setClickable(true);
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	// 提交认证信息
	protected void submitAuth() {
		// Sends the typed mobile and ID number with cardSeq, cardType and authType to the user
		// module; AuthCreditCardResponseListener gets the same packet for the reply.
		OutPacketauthCreditCardEntity out = new OutPacketauthCreditCardEntity();
		out.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
		out.setCardSeq(cardSeq);
		out.setMobile(mobileEdit.getText().toString().trim());
		// Expiry and CVV2 are sent only for auth type "1"; any other type sends empty strings,
		// matching the rows hidden in installViews.
		if("1".equals(authType)){
			out.setCvv2(cvv2Edit.getText().toString().trim());
			out.setValidTime(validTimeEdit.getText().toString().trim());
		}else{
			out.setCvv2("");
			out.setValidTime("");
		}
		out.setIdentifyId(idCardEdit.getText().toString().trim());
		out.setType(cardType);
		out.setAuthType(authType);
		// Add type is always "2" in this screen.
		out.setAddType("2");
		Requestsecurity requestsecurity = new Requestsecurity();
		String sendBody = PostRequest.getPostString(out.getFunctionName(),
				requestsecurity, out);
		startDoHttp(1, Contant.MODULE_USER, sendBody,
				new AuthCreditCardResponseListener(this, out));

	}
}
