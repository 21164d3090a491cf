/*
 * Collects three friends' names, mobile numbers, genders and photos for a medal application,
 * uploads the three photos one after another, and then submits the friend list. On submit, a
 * worker thread decodes the first photo into the shared bitmap and fileSize fields and posts to
 * loadImgHandler. Each upload's success loads the next photo and posts the next message, and the
 * third success calls requestSubmit, so any failure stops the chain. Photos are written by the
 * camera to files named in the inherited paths map and previewed into the inherited photos map,
 * both keyed by the view id of mark1, mark2 or mark3. A card-reader path also lives here: page 1
 * of the flipper picks a device, reads its PSAM, registers the device if it is unknown, reads a
 * card and shows the number back on page 0, with device events arriving as mHandler messages.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.EducationListBean;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.FriendListBean;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.InPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauth.OutPacketsuperAuthEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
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
 *  朋友认证勋章
 */
public class FriendsCertifyAuthenticationActivity extends AppBaseActivity implements View.OnClickListener{

	/**
	 * Card reader built by setDeviceDate; it stays null until a device is chosen and is closed in
	 * onDestroy.
	 */
	MposCardReader mposDevice;	//MPOS收单 设备

	ListView bankList;
	private TextView bankNumber;	//银行卡号
	/**
	 * Per-friend name fields; suffixes 01 to 03 pair each one with the department field and gender
	 * group of the same number.
	 */
	private EditText et_name01,et_name02,et_name03;
	/**
	 * check() validates these fields as mobile numbers, and requestSubmit sends them as each
	 * friend's mobile.
	 */
	private EditText et_department01,et_department02,et_department03;
	private EditText et_position01,et_position02,et_position03;
	private Button submit;	//提交申请

	/**
	 * Gender codes sent by requestSubmit: "0" for the first radio button of a group and "1" for
	 * the second; a group never touched keeps "0".
	 */
	public String sex01="0",sex02="0",sex03="0";


	/**
	 * Last card number, set from reader message 4 or from a REQUEST_FOR_CARDNO result, and shown
	 * in bankNumber.
	 */
	String cardNo;
	private ViewFlipper flipper;
	private static final int code = 2000;
	/**
	 * Request code for a result whose extras hold a MyDeviceEntity; onActivityResult turns it into
	 * the active reader.
	 */
	private final int REQUEST_DEVICE_TYPE = 1298;
	/**
	 * Device details returned with a REQUEST_FOR_CARDNO result; requestSendAddCertification sends
	 * them only when all three are non-empty.
	 */
	String deviceModel = "", deviceType = "", devicePasam = "";
	TextView tips;
	SwiperImageController mMposView;

	/**
	 * Created on the main thread, so messages posted by worker threads and the reader are handled
	 * on the UI thread: 1 is a device error, 4 a card number, 6 a PSAM, and 7 and 8 show progress
	 * text.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:	// 设备出错
				dismissDialog();
				showDialogTip((String)msg.obj);
				mMposView.showNotPluggedImage();
				break;
			case 4:	// 已读到卡号
				dismissDialog();
				cardNo = (String) msg.obj;

				getCardNoAndFlipperToPage();
				break;
			case 6:	// 已读到PSAM
				// An empty PSAM stops here with a tip; only a non-empty value goes on to the
				// device check.
				if (!StringUtil.isEmpty((String) msg.obj)) {
					beforeSplashCard();
				} else {
					showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
				}
				break;
			case 7:
				dismissDialog();
				showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
				break;
			case 8:
				dismissDialog();
				showProgress((String) msg.obj);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Value derived from the photo file's length by computeScaleRatio and passed with bitmap to
	 * compressToStream; it is reset to 0 before each photo load.
	 */
	float fileSize = 0.0F;
	/**
	 * Looks up the PSAM just read in deviceList. A match goes straight to splashCard; otherwise
	 * requestAddDevice registers the reader first. A null or empty list counts as no match, so a
	 * user with no devices always goes through registration.
	 */
	final void beforeSplashCard() {
		boolean isMatch = false;
		if ((deviceList != null) && (deviceList.size() > 0)) {
			Iterator<DeviceListEntity> iterator = deviceList.iterator();

			while (iterator.hasNext()) {
				DeviceListEntity value = iterator.next();
				// psam is non-empty here, because message 6 calls this method only in that case.
				if (value.getPsamCode().equals(psam)) {
					isMatch = true;
					break;
				}
			}
		}
		if (isMatch) {
			splashCard();
		} else {
			requestAddDevice();
		}
	}

	/**
	 * PSAM code from requestKsn, written on a worker thread before message 6 is posted.
	 */
	String psam;
	/**
	 * Registers the current reader's model, kind and serial for the logged-in user. On success it
	 * appends a matching DeviceListEntity to deviceList, so a later beforeSplashCard finds the
	 * reader, and then starts the card read. A failed result leaves deviceList unchanged and
	 * starts no read.
	 */
	private void requestAddDevice() {
		final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
		entity.setDeviceModel(mposDevice.getDeviceType().getModel());
		entity.setDeviceType(mposDevice.getDeviceType().getKind());
		entity.setPsamCode(mposDevice.getSerial());
		entity.setLoginId(ServiceLocator.getAccountState().getSession().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(),
				security, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER,
				postString, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketaddDeviceEntity inPacket = (InPacketaddDeviceEntity) getInPacketEntity(
								entity.getFunctionName(), response.toString());
						if (praseResult(inPacket)) {
							DeviceListEntity deviceEntity = new DeviceListEntity();
							deviceEntity.setPsamCode(mposDevice.getSerial());
							deviceEntity.setDeviceModel(mposDevice.getDeviceType().getModel());
							deviceEntity.setDeviceType(mposDevice.getDeviceType().getKind());
							deviceEntity.setDeviceName(mposDevice.getDeviceType().getDescription());
							// Created on demand when requestDeviceList has not filled the list.
							if (deviceList == null) {
								deviceList = new ArrayList<DeviceListEntity>();
							}
							deviceList.add(deviceEntity);

							splashCard();
						}
					}
				});


	}


	/**
	 * Runs after a card number arrives from the reader or from another screen; it returns the
	 * flipper to page 0 and fills bankNumber with cardNo.
	 */
	final void getCardNoAndFlipperToPage() {
		dismissDialog();
		CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));

		switchTopbtn(0);
		bankNumber.setText(cardNo);
	}

	/**
	 * Index 0 shows the form page with all three title buttons. Index 1 shows the reader page,
	 * hides the left button, picks a device from deviceList and starts reading its PSAM. Any other
	 * value only updates mLastClickedIndex.
	 */
	private void switchTopbtn(int index) {
		if (index == 0) {
			flipper.setDisplayedChild(0);
			mTitleBar.setButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
		} else if (index == 1) {
			flipper.setDisplayedChild(1);
			mTitleBar.setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
			refreshDevice(deviceList);
			startMpos();
		}
		mLastClickedIndex = index;
	}

	int mLastClickedIndex = 0;
	/**
	 * Shows the waiting image and progress text, then calls checkCard on a new thread; the outcome
	 * comes back through mHandler, the handler the device was created with.
	 */
	final void splashCard(){
		mMposView.showWaitingImage();

		dismissDialog();
		showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));

		new Thread(new Runnable() {
			@Override
			public void run() {
				mposDevice.checkCard("00", "00000000", "10000");
			}
		}).start();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonVisibility(View.VISIBLE, View.VISIBLE, View.GONE);

		mTitleBar.setTitleText("朋友认证勋章");
	}

	/**
	 * Builds the reader for a chosen device, and only the Aishua_5 model is built. Any other model
	 * gets a toast and leaves mposDevice as it was. With null, the first entry of
	 * MposDeviceRegistry.allDevices is used. Both building branches call start2 right after
	 * creation.
	 */
	public void setDeviceDate(DeviceListEntity device) {
		if (device != null) {
			if (device.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
				mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposType.Aishua_5, mContext, mHandler);
				mposDevice.start2();
			} else {
				CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));

			}
		} else {
			mMposView.showNotPluggedImage();

			mposDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext,
					mHandler);
			mposDevice.start2();
		}
	}

	/**
	 * PSAM reading starts only when a reader exists and reports itself initialized; otherwise only
	 * the not-plugged image is shown.
	 */
	private void startMpos() {
		mMposView.showNotPluggedImage();

		if (mposDevice != null) {
			if (mposDevice.isInitialized()) {
				getPsam();
			}
		}
	}

	/**
	 * requestKsn runs off the UI thread; its result, possibly empty, is posted as message 6 and
	 * handled by beforeSplashCard.
	 */
	private void getPsam() {
		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));


		new Thread(new Runnable() {
			@Override
			public void run() {
				psam = mposDevice.requestKsn();
				mHandler.sendMessage(mHandler.obtainMessage(6, psam));
			}
		}).start();
	}

	/**
	 * Registered devices of the user. requestDeviceList fills it, requestAddDevice extends it, and
	 * beforeSplashCard and refreshDevice search it.
	 */
	List<DeviceListEntity> deviceList;
	/**
	 * Fetches the user's device list. On success it replaces deviceList with the server's list; on
	 * failure the old list stays.
	 */
	private void requestDeviceList() {
		final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
		entity.setLoginId(ServiceLocator.getAccountState().getSession().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketgetDeviceListEntity inPacket = (InPacketgetDeviceListEntity) getInPacketEntity(
						entity.getFunctionName(), response.toString());
				if (praseResult(inPacket)) {
					deviceList = inPacket.getResponsebody().getDeviceList();
				}
			}
		});
	}

	/**
	 * 刷新设备
	 */
	private void refreshDevice(List<DeviceListEntity> deviceList) {
		// Picks the first device whose default flag is "1"; if none has it, the first entry is
		// used, and a null or empty list falls back to setDeviceDate(null). For example, flags
		// "0","1" pick the second device, and flags "0","0" pick the first.
		if ((deviceList != null) && (deviceList.size() > 0)) {
			Iterator<DeviceListEntity> iterator = deviceList.iterator();
			while (iterator.hasNext()) {
				DeviceListEntity deviceEntity = iterator.next();
				if ("1".equals(deviceEntity.getDefaultFlag())) {
					setDeviceDate(deviceEntity);
					return;
				}
			}
			setDeviceDate(deviceList.get(0));
		} else {
			setDeviceDate(null);
		}
	}
	/**
	 * Request code for a result that carries a card number and device details.
	 */
	private final int REQUEST_FOR_CARDNO = 1909;

	public RadioGroup gendergroup01;
	public RadioGroup gendergroup02;
	public RadioGroup gendergroup03;
	public RadioButton gendergroup0101,gendergroup0102;
	public RadioButton gendergroup0201,gendergroup0202;
	public RadioButton gendergroup0301,gendergroup0302;

	ImageView mark1, mark2, mark3;
	/**
	 * Decoded photo currently being uploaded. Each load step recycles the previous bitmap before
	 * replacing it, and the second and third upload successes also recycle it.
	 */
	Bitmap bitmap = null;
	private ViewGroup showImage1, showImage2;
	@Override
	protected void installViews() {
		setContentView(R.layout.module_friends_two_authentication_view);

		// The medal number comes from the SceneCode extra and is sent by both requestInit and
		// requestSubmit.
		medalNO = (String) getIntent().getExtras().get("SceneCode");	// 勋章编号

		submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);

		mark1 = (ImageView) findViewById(R.id.mark1);
		mark2 = (ImageView) findViewById(R.id.mark2);
		mark3 = (ImageView) findViewById(R.id.mark3);
		bankNumber = (TextView) findViewById(R.id.bank_number);
		flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
		mMposView = new SwiperImageController(mContext);
	}

	@Override
	protected void registerEvents() {
		tips = (TextView)findViewById(R.id.tips);
		et_name01 = (EditText)findViewById(R.id.et_name01);
		et_name02 = (EditText)findViewById(R.id.et_name02);
		et_name03 = (EditText)findViewById(R.id.et_name03);
		et_department01 = (EditText)findViewById(R.id.et_department01);
		et_department02 = (EditText)findViewById(R.id.et_department02);
		et_department03 = (EditText)findViewById(R.id.et_department03);
		et_position01 = (EditText)findViewById(R.id.et_position01);
		et_position02 = (EditText)findViewById(R.id.et_position02);
		et_position03 = (EditText)findViewById(R.id.et_position03);
		gendergroup01 = (RadioGroup)findViewById(R.id.gendergroup01);	//单选组
		gendergroup02 = (RadioGroup)findViewById(R.id.gendergroup02);	//单选组
		gendergroup03 = (RadioGroup)findViewById(R.id.gendergroup03);	//单选组
		gendergroup0101 = (RadioButton)findViewById(R.id.gendergroup0101);
		gendergroup0102 = (RadioButton)findViewById(R.id.gendergroup0102);
		gendergroup0201 = (RadioButton)findViewById(R.id.gendergroup0201);
		gendergroup0202 = (RadioButton)findViewById(R.id.gendergroup0202);
		gendergroup0301 = (RadioButton)findViewById(R.id.gendergroup0301);
		gendergroup0302 = (RadioButton)findViewById(R.id.gendergroup0302);

		// Maps the checked button to a gender code; an id that matches neither button leaves sex01
		// unchanged.
		gendergroup01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				if (id==gendergroup0101.getId()){
					sex01="0";
				}else if(id==gendergroup0102.getId()){
					sex01="1";
				}
			}
		});
		gendergroup02.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				if (id==gendergroup0201.getId()){
					sex02="0";
				}else if(id==gendergroup0202.getId()){
					sex02="1";
				}
			}
		});
		gendergroup03.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				if (id==gendergroup0301.getId()){
					sex03="0";
				}else if(id==gendergroup0302.getId()){
					sex03="1";
				}
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uploads start only after check() passes. The first photo is decoded on a worker
				// thread, and message 1 hands it to toUploadIDCard1 on the UI thread.
				if (check()){
					showProgress(null);
					new Thread(new Runnable() {
						@Override
						public void run() {
							String path = paths.get(mark1.getId());
							File imgFile = new File(AppStorage.getPicPath(), path);
							// Releases any bitmap left from an earlier attempt before the next
							// photo is decoded.
							if (bitmap != null)
								bitmap.recycle();
							bitmap = null;
							fileSize = 0;
							// If the file is gone, bitmap stays null and toUploadIDCard1 shows a
							// tip instead of uploading.
							if (imgFile.exists()) {
								bitmap = getBitmapFromPath(imgFile.getAbsolutePath());
								fileSize = BitmapUtils.computeScaleRatio(imgFile.length());

							}
							loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
						}
					}).start();
				}
			}
		});
		// The three photo views go to setImageShow1; their ids are the keys that check() and the
		// upload steps use in paths and photos.
		List<View> list = new ArrayList<View>();
		list.add(mark1);
		list.add(mark2);
		list.add(mark3);
		setImageShow1(list);
	}

	// 依次上传三张照片
	Handler loadImgHandler = new Handler() {
		// Each message number starts the upload of the matching photo. Message 1 comes from the
		// submit button, and messages 2 and 3 are sent only after the previous upload succeeds, so
		// uploads run in the order 1, 2, 3.
		public void handleMessage(android.os.Message msg) {
			if (msg != null) {
				switch (msg.what) {
					case 1:
						toUploadIDCard1();
						break;
					case 2:
						toUploadIDCard2();
						break;
					case 3:
						toUploadIDCard3();
					default:
						break;
				}
			}

		}
	};

	// ////////////////////////////////////////////////////
	// //////////////图片选择方法和回调/////////////////////
	/**
	 * 调用相机拍照
	 */
	@Override
	public void ShowPickDialog() {
		// The file name comes from the current time in milliseconds, so 1234 gives "1234.jpg". It
		// is recorded in paths under the current index before the camera opens, so setPicToView
		// can find the photo; the request code is 4.
		isNeedLock = false;
		String fileName = (new Date()).getTime() + ".jpg";
		paths.put(index, fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
		startActivityForResult(intent, 4);
	}

	/**
	 * 显示拍摄的照片
	 */
	@Override
	protected void setPicToView(Intent picdata) {
		// Acts only when the inherited images list is non-empty and the captured file exists.
		// index serves as a view id: the thumbnail is decoded at the size of the ic_card_example
		// drawable, shown as the view's image or background, and stored in photos under index,
		// which is the key check() looks up.
		if (images != null && images.size() > 0) {
			String filename = paths.get(index);

			if (new File(AppStorage.getPicPath() + File.separator + filename).exists()) {
				View picLayout = findViewById(index);

				Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
				int width = defaultBitmap.getWidth();
				int height = defaultBitmap.getHeight();
				Bitmap bmp = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + filename, width,
						height);
				// The sample drawable is needed only for its width and height, so it is recycled
				// once they are read.
				defaultBitmap.recycle();
				BitmapDrawable d = new BitmapDrawable(bmp);
				if (picLayout != null && picLayout instanceof ImageView) {

					((ImageView) picLayout).setImageDrawable(d);
					photos.put(index, bmp);
				} else if (picLayout != null) {
					picLayout.setBackgroundDrawable(d);
					photos.put(index, bmp);
				}
			}
		}

	}

	/**
	 * Hides mark1 for 1 or mark2 for 2; any other value changes nothing.
	 */
	private void deletePhone(int which) {
		switch (which) {
			case 1:
				mark1.setVisibility(View.GONE);
				break;
			case 2:
				mark2.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * Checks in a fixed order and stops at the first problem with a toast: all names filled, all
	 * mobiles filled, each mobile passing validateMobile, then a photo for each of mark1 to mark3.
	 * For example, a blank second name shows the name toast without looking at the mobiles or
	 * photos.
	 */
	final boolean check() {
		boolean isSuccess = false;
		if (ValueUtil.isStrEmpty(et_name01.getText().toString().trim()) || ValueUtil.isStrEmpty(et_name02.getText().toString().trim()) || ValueUtil.isStrEmpty(et_name03.getText().toString().trim())){
			CommonUtils.showToast("请输入朋友姓名");
			return isSuccess;
		}
		if (ValueUtil.isStrEmpty(et_department01.getText().toString().trim())
				|| ValueUtil.isStrEmpty(et_department02.getText().toString().trim())
				|| ValueUtil.isStrEmpty(et_department03.getText().toString().trim())){
			CommonUtils.showToast("请输入朋友手机号");
			return isSuccess;
		}
		if (!EditTextUtil.validateMobile(et_department01.getText().toString().trim())){
			CommonUtils.showToast("请输入正确的充值手机号");
			return isSuccess;
		}
		if (!EditTextUtil.validateMobile(et_department02.getText().toString().trim())){
			CommonUtils.showToast("请输入正确的充值手机号");
			return isSuccess;
		}
		if (!EditTextUtil.validateMobile(et_department03.getText().toString().trim())){
			CommonUtils.showToast("请输入正确的充值手机号");
			return isSuccess;
		}
		if (photos.get(mark1.getId()) == null) {
			showToast("请添加朋友合照");
			return isSuccess;
		}
		if (photos.get(mark2.getId()) == null) {
			showToast("请添加朋友合照");
			return isSuccess;
		}
		if (photos.get(mark3.getId()) == null) {
			showToast("请添加朋友合照");
			return isSuccess;
		}

		isSuccess = true;
		return isSuccess;
	}

	/**
	 * Sends the card-based certification: the card number from bankNumber, the device details only
	 * when all three are set, and the location fields only when a current address exists.
	 */
	private void requestSendAddCertification() {
		final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());

        entity.setCreditCard(bankNumber.getText().toString());
		if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType) && StringUtil.isNotEmpty(devicePasam)) {
			entity.setPsamCode(devicePasam);
			entity.setDeviceModel(deviceModel);
			entity.setDeviceType(deviceType);
		}
		if (BankApp.getInstance().getCurrentAddress() != null) {
			// Coordinates are joined as longitude:latitude, so 116.4 and 39.9 give "116.4:39.9".
			entity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":"
					+ BankApp.getInstance().getCurrentAddress().getLatitude());
			entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
			entity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
			entity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
			entity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
			entity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
		}

		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);

		startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketsuperAuthEntity inPacket = (InPacketsuperAuthEntity) getInPacketEntity(
						entity.getFunctionName(), response.toString());
				if (praseResult(inPacket)) {
					// On success the user sees the audit message, and the screen closes when the
					// dialog's button is tapped.
					showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							});
				}

			}
		});
	}

	/*********************** 获取照片bitmap *******************************/
	final Bitmap getBitmapFromPath(String filePath) {
		// Decodes through the file descriptor with a 300 KB temp buffer. It returns null when the
		// file cannot be opened or decoding throws, and it closes the stream once the stream has
		// been opened.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[300 * 1024];
		Bitmap bitmap = null;

		File file = new File(filePath);
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (stream != null) {
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, options);
			} catch (IOException e) {
				e.printStackTrace();
				bitmap = null;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					stream = null;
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
		// Releases the reader if one was built.
		if (mposDevice != null) {
			mposDevice.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the tips and education list are requested again, for example
		// after returning from the camera.
		requestInit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored here, but every result, including the camera's
		// request code 4, still reaches super.
		if (resultCode == RESULT_OK) { // 结果码
			switch (requestCode) {// 请求码
				case REQUEST_FOR_CARDNO:// 设置银行卡

					if (data != null) {
						// The card number arrives under the extra key equal to MposPayActivity's
						// simple class name.
						cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
						deviceModel = data.getStringExtra("deviceModel");
						deviceType = data.getStringExtra("deviceType");
						devicePasam = data.getStringExtra("devicePasam");
						getCardNoAndFlipperToPage();
					}
					break;
				case REQUEST_DEVICE_TYPE:
					if (data != null && data.getExtras() != null) {
						// Only a MyDeviceEntity payload is used; its device becomes the reader,
						// and PSAM reading starts.
						Serializable object = data.getExtras().getSerializable("other page what select device action");

						if (object instanceof MyDeviceEntity) {
							MyDeviceEntity deviceEntity = (MyDeviceEntity) object;
							setDeviceDate(deviceEntity.getmDeviceList());
							startMpos();
						}
					}
					break;

				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads the medal's init data. Non-empty tips replace the tips text, and the education list is
	 * copied into beans as GoodsList entries with name, id and an empty price. beans is cleared
	 * only on a successful response with a body, so a failure keeps the previous entries.
	 */
	public void requestInit() {
		final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());
		entity.setMedalNo(medalNO);
		Requestsecurity security = new Requestsecurity();
		String json = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		LogFactory.d("test1", "map:" + json);
		startDoHttp(1, Contant.MODULE_USER, json, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketapplyMedalInitEntity inPacket = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(inPacket)) {

					InPacketapplyMedalInitBody body = inPacket.getResponsebody();

					if (body != null) {
						if (body!=null&&body.getTips()!=null&&!ValueUtil.isStrEmpty(body.getTips())){
							tips.setText(body.getTips());
						}

						List<EducationListBean> lists = body.getEducationList();

						if (beans != null && beans.size() > 0) {
							beans.removeAll(beans);
						}
						if ((null != lists) && lists.size() > 0) {
							for (int i = 0; i < lists.size(); i++) {
								GoodsList li = new GoodsList();
								li.setGoodsName(lists.get(i).getName());
								li.setPrice("");
								li.setGoodsId(lists.get(i).getId());
								beans.add(li);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Education choices filled by requestInit or requestInitLocal; the same list is cleared and
	 * refilled each time rather than replaced.
	 */
	List<GoodsList> beans = new ArrayList<>();

	/**
	 * Clears beans and fills it with four fixed education names, each with an empty price and no
	 * id.
	 */
	private void requestInitLocal() {
		if (beans != null && beans.size() > 0) {
			beans.removeAll(beans);
		}
		GoodsList li = new GoodsList();
		li.setGoodsName("硕士");
		li.setPrice("");
		beans.add(li);

		li = new GoodsList();
		li.setGoodsName("博士研究生");
		li.setPrice("");
		beans.add(li);

		li = new GoodsList();
		li.setGoodsName("普通高校本专科生");
		li.setPrice("");
		beans.add(li);

		li = new GoodsList();
		li.setGoodsName("成人高校本专科生");
		li.setPrice("");
		beans.add(li);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
	/**
	 * Medal number from the launching intent; it stays empty until installViews runs.
	 */
	private String medalNO = "";
	// ////////////////////////////////////////////////////
	// //////////////照片上传/////////////////////
	final void toUploadIDCard1() {
		// First of three uploads. It posts the shared bitmap as a multipart file with fileName
		// "android" plus the current milliseconds (1234 gives "android1234"), fileType png, and a
		// request body tagged FRIENDS_01. On success it decodes the mark2 photo on a worker thread
		// and sends message 2; on failure the chain stops with a toast.
		if (bitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img1));
			lib.http.client.HttpClient client = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
			String tag = "android" + new Date().getTime();
			params.put("fileName", tag);
			params.put("fileType", "png");

			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());
			entity.setImageType(UploadSceneEbmenu.FRIENDS_01.getCode());
			Requestsecurity security = new Requestsecurity();
			String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
			params.put("body", postString);

			// A compression exception is only printed, and the post still goes ahead.
			try {
				params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}

			client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {
				@Override
				public void onSuccess(Object arg0) {
					super.onSuccess(arg0);
					dismissDialog();
					String response = (String) arg0;
					InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) getInPacketEntity(
							entity.getFunctionName(), response.toString());
					if (praseResult(inPacket)) {

						showProgress(null);
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The next photo is loaded only after the server accepts this one.
								String path = paths.get(mark2.getId());
								File imgFile = new File(AppStorage.getPicPath(), path);
								if (bitmap != null)
									bitmap.recycle();
								bitmap = null;
								fileSize = 0;
								if (imgFile.exists()) {
									bitmap = getBitmapFromPath(imgFile.getAbsolutePath());
									fileSize = BitmapUtils.computeScaleRatio(imgFile.length());

								}
								loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
							}
						}).start();
					}
				}

				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					super.onFailure(arg0, arg1, arg2);
					dismissDialog();
					showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
				}
			});
		} else {
			// With no decoded bitmap, for example when the photo file was missing, the chain ends
			// with a tip.
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}
	/**
	 * Last upload, tagged FRIENDS_03. On success it recycles the bitmap and calls requestSubmit,
	 * so the friend list is sent only after all three photos are accepted.
	 */
	protected void toUploadIDCard3() {
		if (bitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img3));
			lib.http.client.HttpClient client = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
			String tag = "android" + new Date().getTime();
			params.put("fileName", tag);
			params.put("fileType", "png");

			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());
			entity.setImageType(UploadSceneEbmenu.FRIENDS_03.getCode());
			Requestsecurity security = new Requestsecurity();
			String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
			params.put("body", postString);

			try {
				params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}

			client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {
				@Override
				public void onSuccess(Object arg0) {
					super.onSuccess(arg0);
					dismissDialog();
					if (bitmap!=null){
						bitmap.recycle();
						bitmap=null;
					}
					String response = (String) arg0;
					InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) getInPacketEntity(
							entity.getFunctionName(), response.toString());
					if (praseResult(inPacket)) {
						requestSubmit();


					}
				}

				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					super.onFailure(arg0, arg1, arg2);
					dismissDialog();
					showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
				}
			});
		} else {
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}
	/**
	 * Second upload, tagged FRIENDS_02. On success it recycles the uploaded bitmap, decodes the
	 * mark3 photo on a worker thread and sends message 3.
	 */
	final void toUploadIDCard2() {
		if (bitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img2));
			lib.http.client.HttpClient client = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
			String tag = "android" + new Date().getTime();
			params.put("fileName", tag);
			params.put("fileType", "png");

			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());
			entity.setImageType(UploadSceneEbmenu.FRIENDS_02.getCode());
			Requestsecurity security = new Requestsecurity();
			String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
			params.put("body", postString);

			try {
				params.put("file", BitmapUtils.compressToStream(bitmap, fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
			client.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {
				@Override
				public void onSuccess(Object arg0) {
					super.onSuccess(arg0);
					dismissDialog();
					if (bitmap!=null){
						bitmap.recycle();
						bitmap=null;
					}
					String response = (String) arg0;
					InPacketuploadImageEntity inPacket = (InPacketuploadImageEntity) getInPacketEntity(
							entity.getFunctionName(), response.toString());
					if (praseResult(inPacket)) {

						showProgress(null);
						new Thread(new Runnable() {
							@Override
							public void run() {
								String path = paths.get(mark3.getId());
								File imgFile = new File(AppStorage.getPicPath(), path);
								if (bitmap != null)
									bitmap.recycle();
								bitmap = null;
								fileSize = 0;
								if (imgFile.exists()) {
									bitmap = getBitmapFromPath(imgFile.getAbsolutePath());
									fileSize = BitmapUtils.computeScaleRatio(imgFile.length());
								}
								loadImgHandler.sendMessage(loadImgHandler.obtainMessage(3, null));
							}
						}).start();
					}
				}
				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					super.onFailure(arg0, arg1, arg2);
					dismissDialog();
					showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
				}
			});
		} else {
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	/**
	 * Dismisses the bottom popup only if it exists and is showing.
	 */
	private void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing())
			mBottomPop.dismiss();
	}

	PopupWindow mBottomPop;

	View bottomPopRelativeView;


	private void showBottomPop() {
	}

	/**
	 * Sends the application: the medal number plus three friends in form order, each with the
	 * trimmed mobile from the department field, the trimmed name and the gender code.
	 */
	public void requestSubmit(){
		final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getSession().getLoginID());
		entity.setMedalNo(medalNO);

		ParamsBean bean = new ParamsBean();

		List<FriendListBean> list = new ArrayList<>();

		FriendListBean b1 = new FriendListBean();
		b1.setFriendMoblie(et_department01.getText().toString().trim());
		b1.setFriendName(et_name01.getText().toString().trim());
		b1.setSex(sex01);
		FriendListBean b2 = new FriendListBean();
		b2.setFriendMoblie(et_department02.getText().toString().trim());
		b2.setFriendName(et_name02.getText().toString().trim());
		b2.setSex(sex02);
		FriendListBean b3 = new FriendListBean();
		b3.setFriendMoblie(et_department03.getText().toString().trim());
		b3.setFriendName(et_name03.getText().toString().trim());
		b3.setSex(sex03);

		list.add(b1);
		list.add(b2);
		list.add(b3);

		bean.setFriendList(list);
		entity.setParams(bean);

		Requestsecurity security = new Requestsecurity();
		String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		LogFactory.d("test1", "map:" + postString);
		startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketmedalApplyEntity inPacket = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(inPacket)) {
					String msg = inPacket.getResponsehead().getRespMsg();
					// The screen closes only when the response message is non-empty, after that
					// message is toasted; a successful response with an empty message leaves the
					// screen open.
					if (ValueUtil.isStrNotEmpty(msg)){
						CommonUtils.showToast(msg);
						finish();
					}
				}

			}
		});
	}
}
