/*
 * Collects a degree-badge application: the user picks an education level, types a school and
 * certificate number, photographs the outer and inner certificate pages, and the two photos are
 * uploaded one after the other before the application itself is posted. onResume loads the
 * education options into beans, and showBottomPop turns a pick into et001 text plus degreeID. On
 * submit, a worker thread decodes each photo into the shared bitmap and fileSize fields, and
 * loadImgHandler brings control back to the main thread so toUploadIDCard1, then toUploadIDCard2,
 * then requestSubmit run in that order. A separate card-reader path reads a PSAM serial through
 * mHandler, registers the reader when it is not in deviceList, then reads a card number into
 * bankNumber.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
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
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import lib.http.client.MultipartParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 学历认证勋章申请：选择学历、填写学校和证书编号，上传学历外页和内页照片后提交申请。
 */
public class DegreeAuthenticationActivity extends AppBaseActivity implements
		OnClickListener {
	/**
	 * Request code for the device-picker result; onActivityResult expects a MyDeviceEntity in its
	 * extras for this code.
	 */
	private final int REQUEST_DEVICE_TYPE = 1298; // 选择设备
	private final static int code = 2000;
	private LinearLayout showSelectDialog;// 选择学历弹出框
	private ViewGroup showImage1, showImage2;

	/**
	 * The two photo targets; their view ids are the keys into paths and photos, with mark1 checked
	 * as the outer page and mark2 as the inner page.
	 */
	ImageView mark1,mark2;
	private ViewFlipper flipper; // 切换显示页面 1申请 2刷卡
	private Button submit;
	// 申请条件
	EditText et001;

	/**
	 * Serial read from the reader by getPsam on a worker thread, then matched against deviceList
	 * in beforeSplashCard.
	 */
	String psam;
	/**
	 * Filled either by mHandler case 4 or by the 1909 activity result, then shown in bankNumber.
	 */
	String cardNo;
	private TextView bankNumber; // 刷卡付款显示卡号
	
	ListView bankList; // 学历列表
	PopupWindow mBottomPop; // 学历选择窗口
	/**
	 * A freshly inflated layout used only as the parent argument to showAtLocation.
	 */
	View bottomPopRelativeView;
	// 刷卡设备
	MposCardReader posDevice;

	/**
	 * Scans deviceList for an entry whose PSAM code equals psam. When deviceList is null or empty,
	 * isMyPsam stays false, so the reader is first registered through requestAddDevice. Example:
	 * for a list of readers A and B with psam equal to B's code, the loop breaks at B and
	 * splashCard runs directly.
	 */
	final void beforeSplashCard() {
		//判断当前psam是否属于当前账户下的设备
		boolean isMyPsam = false;
		if (deviceList != null && deviceList.size() > 0) {
			for (DeviceListEntity item : deviceList) {
				if (item.getPsamCode().equals(psam)) {
					isMyPsam = true;
					break;
				}
			}
		}
		if(isMyPsam) {
			splashCard();
		}else{
			requestAddDevice();
		}
	}
	
	//当前psam不属于当前账户下的设备,则自动将刷卡器加入到我的设备列表中
	private void requestAddDevice(){
		// Every device field comes from posDevice, so setDeviceDate must already have created the
		// reader.
		final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();		
		entity.setDeviceModel(posDevice.getDeviceType().getModel());
		entity.setDeviceType(posDevice.getDeviceType().getKind());
		entity.setPsamCode(posDevice.getSerial());
		
		entity.setLoginId(ServiceLocator.getAccountState()
				.getLoginUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		// The entity is wrapped with its function name and a Requestsecurity into the string body
		// posted to Contant.MODULE_USER, as in every other request here.
		String map = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketaddDeviceEntity inPacketaddDeviceEntity = (InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				// Only a successful result leads to a swipe; on failure the progress dialog is
				// already dismissed and nothing further happens.
				if (praseResult(inPacketaddDeviceEntity)) {
					//加入列表
					DeviceListEntity item = new DeviceListEntity();
					item.setPsamCode(posDevice.getSerial());
					item.setDeviceModel(posDevice.getDeviceType().getModel());
					item.setDeviceType(posDevice.getDeviceType().getKind());
					item.setDeviceName(posDevice.getDeviceType().getDescription());
					if (deviceList == null) {
						deviceList = new ArrayList<DeviceListEntity>();
					}
					deviceList.add(item);
					splashCard();
				}
			}
		});	
	}

	/**
	 * Reached after cardNo is set, from mHandler case 4 or the 1909 result. It returns the flipper
	 * to the application page and writes the card number there.
	 */
	final void getCardNoAndFlipperToPage() {
		dismissDialog();
		CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
		// The assignment inside the argument sets mLastClickedIndex to 0 before switchTopbtn,
		// which then stores the same index again.
		switchTopbtn(mLastClickedIndex = 0);
		bankNumber.setText(cardNo);
	}

	int mLastClickedIndex = 0;

	/**
	 * Index 0 shows the application page. Index 1 shows the swipe page and also picks a device and
	 * starts the reader. Any other index only updates mLastClickedIndex. The right title button's
	 * label follows the page.
	 */
	private void switchTopbtn(int index) {
		if (index == 0) {
			flipper.setDisplayedChild(0);
			mTitleBar.setButtonsVisibility(0, 0, 0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
		} else if (index == 1) {
			flipper.setDisplayedChild(1);
			mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
			// 切换到刷卡界面后获取设备
			refreshDevice(deviceList);
			// 启动刷卡服务
			startMpos();
		}
		mLastClickedIndex = index;
	}

	/**
	 * Shows the swiping animation and a progress dialog, then runs checkCard off the main thread.
	 * Its outcome is shown through the mHandler cases, since that handler is what setDeviceDate
	 * passes when it creates the reader.
	 */
	final void splashCard() {
		mMposView.showSwiping();
		dismissDialog();
		showProgress(getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new Runnable() {

			@Override
			public void run() {
				posDevice.checkCard("00", "00000000", "10000");
			}
		}).start();
	}

	/**
	 * Created as a field initializer on the main thread, so handleMessage always runs there, even
	 * for the what=6 message that getPsam sends from a worker thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 显示错误提示
				dismissDialog();
				showDialogTip((String) msg.obj);
				mMposView.reset();
				break;
			case 4: // 返回卡号
				dismissDialog();
				cardNo = (String) msg.obj;
				getCardNoAndFlipperToPage();
				break;
			case 6: // 获取PSAM结果
				// An empty serial only shows a tip, and no swipe is attempted.
				if (StringUtil.isEmpty((String) msg.obj)) {
					showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
				} else {
					/*
					 * 进行刷卡之前，需要先判断当前的PSAMCODE
					 * 是否属于当前账户列表里的设备之一，如果属于，则直接刷卡，如果不属于，
					 * 则先加入到设备列表中，然后再进行刷卡
					 */
					beforeSplashCard();
				}
				break;
			// Replaces any open dialog with a fixed progress text.
			case 7:
				dismissDialog();
				showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02));
				break;
			// Same as case 7, but the progress text comes from msg.obj.
			case 8:
				dismissDialog();
				showProgress((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	
	SwiperImageController mMposView;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// 0 is View.VISIBLE, so the third title button starts hidden; switchTopbtn later changes
		// the visibility and text.
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText("学历认证勋章");
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelled results go straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_DEVICE_TYPE:
				if (data != null && data.getExtras() != null) {
					// The literal extra key must match the one the device picker uses to put its
					// result.
					Object tag = data.getExtras().getSerializable("other page what select device action");
					if (tag instanceof MyDeviceEntity) {
						MyDeviceEntity mMyDeviceEntity = (MyDeviceEntity) tag;
						setDeviceDate(mMyDeviceEntity.getmDeviceList());
						// 启动刷卡服务
						startMpos();
					}
				}
				break;
			// Same value as REQUEST_FOR_CARDNO. MposPayActivity returns the card number under its
			// simple class name, plus the device fields that requestSendAddCertification reads.
			case 1909:
				if (data != null) {
					cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
					deviceModel = data.getStringExtra("deviceModel");
					deviceType = data.getStringExtra("deviceType");
					devicePasam = data.getStringExtra("devicePasam");
					getCardNoAndFlipperToPage();
				}
				break;
			}
		}
		// Called for every result, so the base class also receives request 4 from ShowPickDialog.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Empty until a 1909 result fills them; requestSendAddCertification sends them only when all
	 * three are non-empty.
	 */
	String deviceModel = "";
	String deviceType = "";
	String devicePasam = "";

	/**
	 * With an entity, only the Aishua_5 model creates a reader; any other model shows a toast and
	 * leaves posDevice unchanged. With null, the first registry device is created. start2 is
	 * called on each reader created here.
	 */
	public void setDeviceDate(DeviceListEntity entity) {
		if (entity != null) {
			if (entity.getDeviceModel().equals(MposType.Aishua_5.getModel())) {
				posDevice = (CSwiperPosDevice) DeviceFactory.createDevice(
						MposType.Aishua_5, mContext, mHandler);
				posDevice.start2();

			} else {
				CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
			}
		} else {
			mMposView.reset();
			posDevice = (CSwiperPosDevice) DeviceFactory.createDevice(MposDeviceRegistry.allDevices.get(0), mContext, mHandler);
			posDevice.start2();
		}
	}

	/**
	 * When posDevice is null or not connected, this only resets the swipe view.
	 */
	private void startMpos() {
		mMposView.reset();
		if (posDevice != null && posDevice.isConnected()) {
			// 进行获取PSAM操作
			getPsam();
		}
	}

	/**
	 * The worker thread both stores the serial in psam and sends the same value as msg.obj with
	 * what=6, so case 6 checks the message value.
	 */
	private void getPsam() {
		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
		new Thread(new Runnable() {
			@Override
			public void run() {
				psam = posDevice.getSerial();
				mHandler.sendMessage(mHandler.obtainMessage(6, psam));
			}
		}).start();
	}

	
	/**
	 * deviceList is replaced only on success; a failed call keeps the previous list.
	 */
	private void requestDeviceList() {
		final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
		entity.setLoginId(ServiceLocator.getAccountState()
				.getLoginUser().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketgetDeviceListEntity inPacketgetDeviceListEntity = (InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(inPacketgetDeviceListEntity)) {
					deviceList = inPacketgetDeviceListEntity.getResponsebody().getDeviceList();
				}
			}
		});
	}

	List<DeviceListEntity> deviceList;

	/**
	 * Picks the first device flagged "1", otherwise the first entry, and passes null for an empty
	 * or null list. Example: for [A with flag "0", B with flag "1"], B is chosen.
	 */
	private void refreshDevice(List<DeviceListEntity> mList) {
		if (mList != null && mList.size() > 0) {
			for (DeviceListEntity deviceListEntity : mList) {
				if ("1".equals(deviceListEntity.getDefaultFlag())) {
					setDeviceDate(deviceListEntity);
					return;
				}
			}
			setDeviceDate(mList.get(0));
		} else {
			setDeviceDate(null);
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_degree_authentication_view);
		// The "SceneCode" extra becomes medalNO, which requestInit and requestSubmit both send as
		// the medal number.
		medalNO=(String) getIntent().getExtras().get("SceneCode");
		submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		mark1 = (ImageView) findViewById(R.id.mark1);
		mark2 = (ImageView) findViewById(R.id.mark2);
		bankNumber = (TextView) findViewById(R.id.bank_number);

		flipper = (ViewFlipper) findViewById(R.id.super_viewflipper);
		// The swipe-view controller is created from the context only and is never added to the
		// layout here.
		mMposView = new SwiperImageController(mContext);
	}

	@Override
	protected void registerEvents() {
		showSelectDialog = (LinearLayout) findViewById(R.id.showSelectDialog);
		// tips is filled by requestInit; et002 and et003 are read by check and requestSubmit.
		tips = (TextView) findViewById(R.id.tips);
		//申请条件 1-3
		et001 = (EditText) findViewById(R.id.et001);// 选择学历
		et002 = (EditText) findViewById(R.id.et002);// 学校名称
		et003 = (EditText) findViewById(R.id.et003);//学历证书编号
		
		// Both the container and the education field open the same picker, so a tap on either sets
		// degreeID.
		showSelectDialog.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBottomPop();
			}
		});
		et001.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBottomPop();
			}
		});
		
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check guarantees both photos exist before any upload starts.
				if(check()){
					//先上传首页面照片
					showProgress(null);
					// Decoding runs off the main thread; the result is handed over through the
					// bitmap and fileSize fields, and message 1 returns control to the main thread
					// for the upload.
					new Thread(new Runnable() {

						@Override
						public void run() {
							// The file name comes from paths under mark1's id. Any previous bitmap
							// is recycled first, so repeated submits do not keep old decodes.
							String filePath = paths.get(mark1.getId());
							File file = new File(AppStorage.getPicPath(),
							filePath);
							if (bitmap != null) {
								bitmap.recycle();
							}
							bitmap = null;
							fileSize = 0;
							// When the file is missing, bitmap stays null and toUploadIDCard1
							// shows a tip dialog instead of uploading.
							if (file.exists()) {
							// 进行压缩
							bitmap = getBitmapFromPath(file.getAbsolutePath());
							// 获取结果图片对应的压缩质量
							fileSize = BitmapUtils.computeScaleRatio(file
									.length());
							}
							loadImgHandler.sendMessage(loadImgHandler
							.obtainMessage(1, null));
						}
					}).start();
				}
			}
		});
		// Both photo views go to setImageShow1 as one list, mark1 first.
		List<View> view = new ArrayList<View>();
		view.add(mark1);
		view.add(mark2);
		setImageShow1(view);
	}
	/**
	 * Checks run in a fixed order, and the first failure shows its toast and returns false. degree
	 * holds the school text from et002. Example: with an education picked but no school, the
	 * school toast appears and the method returns false.
	 */
	final boolean check() {
		String degree=et002.getText().toString().trim();
		String certificateNo=et003.getText().toString().trim();
		if(ValueUtil.isStrEmpty(degreeID)){
			CommonUtils.showToast("请选择您的学历");
		}else if(ValueUtil.isStrEmpty(degree)){
			CommonUtils.showToast("请输入您的学校");
		}else if(ValueUtil.isStrEmpty(certificateNo)){
			CommonUtils.showToast("请输入您的学历证书编号");
		}else if (photos.get(mark1.getId()) == null) {
			showToast("请添加学历外页");
		} else if (photos.get(mark2.getId()) == null) {
			showToast("请添加学历内页");
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * The file name is the current time in milliseconds plus ".jpg". It is stored in paths under
	 * index before the camera opens, so setPicToView can find the captured file under the same
	 * key. The request code is 4.
	 */
	@Override
	public void ShowPickDialog() {
		isNeedLock = false;
		// 直接打开相机获取图片
		String storageState = new Date().getTime() + ".jpg";
		paths.put(index, storageState);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(AppStorage.getPicPath(), storageState)));
		startActivityForResult(intent, 4);
	}
	@Override
	protected void setPicToView(Intent picdata) {
		
		if(images != null && images.size() > 0){
		String pic_namesdcard = paths.get(index);

			File file = new File(AppStorage.getPicPath() + File.separator
					+ pic_namesdcard);
			if (file.exists()) {
				View iv_wattage = findViewById(index);
				Bitmap map = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_card_example);
				int imgLength = map.getWidth();
				int lineWidth = map.getHeight();
				Bitmap bitmap = BitmapUtils.decodeThumbnail(
						AppStorage.getPicPath() + File.separator
								+ pic_namesdcard, imgLength, lineWidth);
				// The sample drawable is decoded only for its size and is recycled once the
				// thumbnail is made.
				map.recycle();
			
				BitmapDrawable bd = new BitmapDrawable(bitmap);
			
				if (iv_wattage != null && iv_wattage instanceof ImageView) {
					((ImageView) iv_wattage).setImageDrawable(bd);
					photos.put(index, bitmap);
				} else if (iv_wattage != null && !(iv_wattage instanceof ImageView)) {
					iv_wattage.setBackgroundDrawable(bd);
					photos.put(index, bitmap);
				}
			}
		}
	
	}

	private void deletePhone(int index) {
		switch (index) {
		case 1:
			mark1.setVisibility(View.GONE);
			break;
		case 2:
			mark2.setVisibility(View.GONE);
			break;
		}
	}

	
	
	/** 读取bitmap出来准备上传 */
	Handler loadImgHandler = new Handler() {

		// Created on the main thread, so both uploads start there after the worker thread has
		// decoded the file: what 1 starts the first page and what 2 the second.
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case 1://先上传首页面照片
					toUploadIDCard1();
					break;
				case 2://上传后页照片
					toUploadIDCard2();
					break;
				}
			}
		}
	};

	/**
	 * Holds the page currently being uploaded. It is shared between the decoding threads and the
	 * upload methods and is overwritten between the first and second page.
	 */
	Bitmap bitmap = null;
	float fileSize = 0;

	/** 上传第一页学历证明 */
	final void toUploadIDCard1() {
		// A null bitmap, from a missing or undecodable file, shows a tip dialog and sends nothing.
		if (bitmap != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			
			lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();
			MultipartParams params = new MultipartParams();
			
			// The upload is named "android" plus the current time in milliseconds, with type
			// "png".
			params.put("fileName", "android"+new Date().getTime());
			params.put("fileType", "png");
			
			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
					.getLoginID());
			// DegreeSubmit1 marks the outer page; toUploadIDCard2 uses DegreeSubmit2 for the inner
			// page.
			entity.setImageType(UploadSceneEbmenu.DegreeSubmit1.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(entity.getFunctionName(),
					requestsecurity, entity);

			params.put("body", body);
			// If compression throws, the exception is printed and the request is still posted
			// without a file part.
			try {
				params.put("file",
						BitmapUtils.compressToStream(bitmap, fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpClient.post(Contant.UPLOAD_FILE,
					params, new lib.http.client.ResponseCallback<Object>() {
						@Override
						public void onSuccess(Object arg0) {
							super.onSuccess(arg0);
							dismissDialog();
							String response = (String) arg0;
							InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) getInPacketEntity(
									entity.getFunctionName(),
									response.toString());
							// Success chains the second page with the same decode-on-worker
							// pattern, ending with message 2.
							if (praseResult(inPacketuploadImageEntity)) {
								showProgress(null);
								new Thread(new Runnable() {

									@Override
									public void run() {
										String filePath = paths.get(mark2.getId());
										File file = new File(AppStorage.getPicPath(),
										filePath);
										if (bitmap != null) {
											bitmap.recycle();
										}
										bitmap = null;
										fileSize = 0;
										if (file.exists()) {
										// 进行压缩
										bitmap = getBitmapFromPath(file.getAbsolutePath());
										// 获取结果图片对应的压缩质量
										fileSize = BitmapUtils.computeScaleRatio(file
												.length());
										}
										loadImgHandler.sendMessage(loadImgHandler
										.obtainMessage(2, null));
									}
								}).start();
							}
						}

						// On failure a toast is shown and the chain stops; pressing submit again
						// restarts from the first page.
						@Override
						public void onFailure(Throwable arg0, int arg1,
								String arg2) {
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
	 * Mirrors toUploadIDCard1 except for the image type and what happens on success.
	 */
	final void toUploadIDCard2() {
		if (bitmap != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img2));
			lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();
			MultipartParams params = new MultipartParams();
			
			params.put("fileName", "android"+new Date().getTime());
			params.put("fileType", "png");
			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
					.getLoginID());
			entity.setImageType(UploadSceneEbmenu.DegreeSubmit2.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(entity.getFunctionName(),
					requestsecurity, entity);
			params.put("body", body);
			try {
				params.put("file",
						BitmapUtils.compressToStream(bitmap, fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			httpClient.post(Contant.UPLOAD_FILE,
					params, new lib.http.client.ResponseCallback<Object>() {
						@Override
						public void onSuccess(Object arg0) {
							super.onSuccess(arg0);
							dismissDialog();
							// The bitmap is freed as soon as the second upload answers, before the
							// response is parsed.
							if (bitmap != null) {
								bitmap.recycle();
								bitmap = null;
							}
							String response = (String) arg0;
							InPacketuploadImageEntity inPacketuploadImageEntity = (InPacketuploadImageEntity) getInPacketEntity(
									entity.getFunctionName(),
									response.toString());
							if (praseResult(inPacketuploadImageEntity)) {
								// The application is posted only after both page uploads succeed.
								requestSubmit();
							}
						}

						@Override
						public void onFailure(Throwable arg0, int arg1,
								String arg2) {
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

	/** 上传认证信息 */
	private void requestSendAddCertification() {
		final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
				.getLoginID());
		entity.setCreditCard(bankNumber.getText().toString());

		if (StringUtil.isNotEmpty(deviceModel)
				&& StringUtil.isNotEmpty(deviceType)
				&& StringUtil.isNotEmpty(devicePasam)) {
			entity.setPsamCode(devicePasam);
			entity.setDeviceModel(deviceModel);
			entity.setDeviceType(deviceType);
		}
		if (BankApp.getInstance().getCurrentAddress() != null) {
			entity.setCoord(BankApp.getInstance().getCurrentAddress()
					.getLongitude()
					+ ":"
					+ BankApp.getInstance().getCurrentAddress().getLatitude());
			entity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
			entity.setZone(BankApp.getInstance().getCurrentAddress()
					.getDistrict());
			entity.setProvince(BankApp.getInstance().getCurrentAddress()
					.getProvince());
			entity.setLocateSource(BankApp.getInstance().getCurrentAddress()
					.getSDKName());
			entity.setAddress(BankApp.getInstance().getCurrentAddress()
					.getAddress());
		}
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(entity.getFunctionName(),
				requestsecurity, entity);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						InPacketsuperAuthEntity inPacketsuperAuthEntity = (InPacketsuperAuthEntity) getInPacketEntity(
								entity.getFunctionName(), response.toString());
						if (praseResult(inPacketsuperAuthEntity)) {
							// 提交成功
							showPayResultDialog(getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
						}
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Closes the reader only if one was created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (posDevice != null) {
			posDevice.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The options and tips are reloaded on every resume, including after returning from the
		// camera.
		requestInit();
	}
	
	private String medalNO="";
	private final int REQUEST_FOR_CARDNO = 1909;
	/**
	 * On success, tips is set when the server text is non-empty. beans is then rebuilt from the
	 * education list, with the name becoming goodsName, the id becoming goodsId and the price set
	 * to "". Example: two education entries leave beans with two items. beans is cleared even when
	 * the new list is empty.
	 */
	public void requestInit() {
		final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState()
				.getLoginUser().getLoginID());
		entity.setMedalNo(medalNO);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
		LogFactory.d("test1", "map:" + map);
		
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketapplyMedalInitEntity inPacketEntity = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(inPacketEntity)) {
					InPacketapplyMedalInitBody responsebody = inPacketEntity.getResponsebody();
					if(responsebody!=null && responsebody.getTips()!=null && !ValueUtil.isStrEmpty(responsebody.getTips())){
						tips.setText(responsebody.getTips());
					}
					List<EducationListBean> mList = responsebody != null ? responsebody.getEducationList() : null;
					
					if(beans!=null&&beans.size()>0){
						// Empties the list in place and keeps the same instance the picker adapter
						// is built on.
						beans.removeAll(beans);
					}
					if(mList!=null && mList.size()>0){
						for(int i=0;i<mList.size();i++){
							GoodsList goodsList = new GoodsList();
							goodsList.setGoodsName(mList.get(i).getName());
							goodsList.setPrice("");
							goodsList.setGoodsId(mList.get(i).getId());
							beans.add(goodsList);
						}
					}
					
				}
			}
		});	
	}
	
	/**
	 * 用本地写死的学历列表填充选项
	 */
	private void requestInitLocal(){
		if(beans!=null&&beans.size()>0){
			beans.removeAll(beans);
		}
		GoodsList item = new GoodsList();
		item.setGoodsName("硕士");
		item.setPrice("");
		beans.add(item);
		
		item = new GoodsList();
		item.setGoodsName("博士研究生");
		item.setPrice("");
		beans.add(item);
		
		item = new GoodsList();
		item.setGoodsName("普通高校本专科生");
		item.setPrice("");
		beans.add(item);
		
		item = new GoodsList();
		item.setGoodsName("成人高校本专科生");
		item.setPrice("");
		beans.add(item);
	}
	
	

	/**
	 * Sends the school, degreeID as the education number and the certificate number. On success
	 * the server's message is shown as a toast and the activity finishes; with an empty message
	 * the page stays open.
	 */
	public void requestSubmit() {
		final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
		entity.setLoginID(ServiceLocator.getAccountState()
				.getLoginUser().getLoginID());
		entity.setMedalNo(medalNO);
		ParamsBean params = new ParamsBean();	
		//申请学历
		params.setSchool(et002.getText().toString().trim());
		params.setEducationNo(degreeID);
		params.setCertificateNo(et003.getText().toString().trim());
		entity.setParams(params);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(entity.getFunctionName(),requestsecurity, entity);
		LogFactory.d("test1", "map:" + map);
		
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketmedalApplyEntity inPacketEntity = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(inPacketEntity)) {
					String msg = inPacketEntity.getResponsehead().getRespMsg();
					if(ValueUtil.isStrNotEmpty(msg)){
						CommonUtils.showToast(msg);
						finish();
					}
				}
			}
		});	
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
	}
	TextView tips;
	private EditText et002;
	private EditText et003;

	/**
	 * 根据路径获取缩略图
	 */
	final Bitmap getBitmapFromPath(String path) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inTempStorage = new byte[300 * 1024];
		try {
			File file = new File(path);
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			if (fis != null) {
				bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
						opts);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**隐藏bottom弹出框*/
	final void hideBottomPop() {
		if (mBottomPop != null && mBottomPop.isShowing()) {
			mBottomPop.dismiss();
		}
	}
	/**显示bottom弹出框*/
	final void showBottomPop() {
        hideKeyBoardNew(et001);
		// A new popup and adapter over beans are built each time the popup is not showing. An
		// empty beans list gives an empty picker.
		if(mBottomPop == null || !mBottomPop.isShowing()) {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.degree_pop, null);
			bankList = (ListView) linearLayout.findViewById(R.id.pop_list_view);
			DegreeAdapter degreeAdapter = new DegreeAdapter(beans,this);
			bankList.setAdapter(degreeAdapter);
			bankList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A pick sets the visible text and degreeID together, and check requires
					// degreeID.
					et001.setText(beans.get(position).getGoodsName());
					degreeID=beans.get(position).getGoodsId();
					hideBottomPop();
				}
			});
			mBottomPop = new PopupWindow(linearLayout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mBottomPop.setOutsideTouchable(true);
			bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
			mBottomPop.setFocusable(true);
			// A background drawable is set so that outside touches can dismiss the popup.
			mBottomPop.setBackgroundDrawable(new BitmapDrawable());
			mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Empty until a pick in the popup.
	 */
	String degreeID="";//学历编号
	/**
	 * Shared by requestInit, which fills it, and the popup adapter, which displays it.
	 */
	List<GoodsList> beans = new ArrayList<GoodsList>();
}
