/*
 * Runs a credit-card medal application: the user gets a card number, takes two card photos, and
 * the app uploads both photos and then submits the application. The card number comes either from
 * MposPayActivity, opened by the title-bar button, or from a card reader that reports back through
 * mHandler. On submit, a worker thread decodes the first photo into the shared bitmap and fileSize
 * fields. Message 1 on loadImgHandler then uploads it, and that upload's success decodes the
 * second photo and posts message 2. The second upload's success calls requestSubmit, so the three
 * requests always run in that order. Every resume also fetches tip text for the medal.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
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
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.device2.MposCardReader;
import com.gallatix.bank.view.mpos.SwiperImageController;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The photo maps paths and photos, and the index field, are not declared here, so they come from
 * AppBaseActivity. In this class they are keyed by the view id of the photo's ImageView.
 */
public class CreditCardAuthenticationActivity3 extends AppBaseActivity implements OnClickListener {
	private Button submit = null;
	ImageView mark1,mark2;
	private final static int code = 2000;
	private EditText bankNumber;
	private ViewFlipper flipper;
	/**
	 * This request code is matched as the literal 1298 in onActivityResult, not by this name.
	 */
	private final int REQUEST_DEVICE_TYPE  = 1298;
	

    private ViewGroup showImage1;

    private ViewGroup showImage2;

	TextView tips;
	
	/**
	 * The card reader is null until setDeviceDate builds one, and onDestroy closes it. Methods
	 * such as requestAddDevice call it without a null check, so they rely on a reader having been
	 * created first.
	 */
	MposCardReader apm;
	SwiperImageController mMposView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("信用卡认证勋章");
		// MposPayActivity is opened with option code 1 and a title string, and its result comes
		// back in onActivityResult under REQUEST_FOR_CARDNO.
		mTitleBar.setRightButton("取卡号", new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CreditCardAuthenticationActivity3.this, MposPayActivity.class);
				intent.putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(1,
						getString(R.string.module_store_bank_add_card_right_title_1)));
				startActivityForResult(intent, REQUEST_FOR_CARDNO);
			}
			
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored here, but super.onActivityResult still
		// receives every result below, including the camera result with code 4.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1298:
				//请求连接设备类型
			{
				if (null != data && null != data.getExtras()) {
					// The selected device arrives as a serialized MyDeviceEntity under this exact
					// key; any other object type is ignored. Its device becomes the reader, and
					// startMpos then tries to read the PSAM code.
					Object object = data.getExtras().getSerializable("other page what select device action");
					if (object instanceof MyDeviceEntity) {
						MyDeviceEntity info = (MyDeviceEntity) object;
						setDeviceDate(info.getmDeviceList());
						startMpos();
					}
				}
			}
				break;
			case REQUEST_FOR_CARDNO:
				if (data != null) {
					// The card screen returns the card number under MposPayActivity's simple name,
					// plus three device strings that are stored for requestSubmit.
					this.cardNo = data.getStringExtra(MposPayActivity.class.getSimpleName());
					this.deviceModel = data.getStringExtra("deviceModel");
					this.deviceType = data.getStringExtra("deviceType");
					this.devicePasam = data.getStringExtra("devicePasam");
					getCardNoAndFlipperToPage();
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * These start as empty strings, so the all-three-non-empty checks in requestSubmit fail until
	 * a card-number result fills them. They are then sent only if the card screen returned every
	 * one of them.
	 */
	String deviceModel="",deviceType="",devicePasam="";
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reader is released only if one was created. When no device was ever chosen, apm is
		// still null.
		if (apm != null) {
			apm.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the camera or the card screen, so the tips
		// text is fetched again each time.
		requestInit();
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_credit_card_authentication_view);
		// The medal number comes from the "SceneCode" extra and is later sent by requestInit and
		// requestSubmit. Starting the activity without extras throws here.
		medalNO = (String) getIntent().getExtras().get("SceneCode");
		submit = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		
		mark1 = (ImageView) findViewById(R.id.mark1);
		mark2 = (ImageView) findViewById(R.id.mark2);
		bankNumber  = (EditText) findViewById(R.id.bank_number);
		//显示模块
		flipper     = (ViewFlipper) findViewById(R.id.super_viewflipper);
		// Only the not-plugged and waiting images of this controller are switched in this class.
		mMposView=new SwiperImageController(mContext);
	}

	@Override
	protected void registerEvents() {
		tips = (TextView) findViewById(R.id.tips);
		
		//提交
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// check stops at the first missing input with a toast, so nothing is decoded or
				// uploaded until the number and both photos are present.
				if (check()) {
					showProgress(null);
					new Thread(new Runnable() {
						
						@Override
						public void run(){
							// The first photo's file name is looked up by mark1's view id, the
							// same key ShowPickDialog stored it under.
							String fileName = paths.get(mark1.getId());
							File file = new File(AppStorage.getPicPath(), fileName);
							// bitmap and fileSize are shared by both uploads, so the old bitmap is
							// recycled before being replaced. If the file is gone, bitmap stays
							// null and toUploadIDCard1 shows an error dialog instead of uploading.
							if (bitmap != null) {
								bitmap.recycle();
							}
							bitmap = null;
							fileSize = 0;
							if (file.exists()) {
								bitmap = getBitmapFromPath(file.getAbsolutePath());
								fileSize = BitmapUtils.computeScaleRatio(file.length());
							}
							// The decode runs on this worker thread, and message 1 moves the
							// upload back to loadImgHandler. That handler was created with the
							// activity's looper, so the upload runs on the main thread.
							loadImgHandler.sendMessage(loadImgHandler.obtainMessage(1, null));
						}
					}).start();
				}
			}
		});

		List<View> list = new ArrayList<View>();
		list.add(mark1);
		list.add(mark2);
		setImageShow1(list);
	}
	
	/**
	 * 进行输入一系列的检查
	 */
	final boolean check(){
		// Checks run in order: card number, then first photo, then second photo. For example, with
		// a number typed and only mark2 photographed, the toast is tip07 and submit does nothing.
		if (ValueUtil.isStrEmpty(bankNumber.getText().toString())) {
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip06));
		}else if(photos.get(mark1.getId()) == null){
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip07));
		}else if(photos.get(mark2.getId()) == null){
			showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip08));
		}else{
			return true;
		}
		return false;
	}
	
	@Override
	public void ShowPickDialog() {
		isNeedLock = false;
		// The file name is the current millisecond clock value plus ".jpg". Two shots taken in the
		// same millisecond would share one file.
		String fileName = new Date().getTime()+".jpg";// 照片命名
		// index holds the view id of the photo being taken. setPicToView reads the same key to
		// find the file after the camera returns.
		paths.put(index, fileName);
		//调用系统相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(AppStorage.getPicPath(), fileName)));
		// The camera writes straight to the file under the picture path, and its result returns
		// with request code 4.
		startActivityForResult(intent, 4);// 用户点击了从照相机获取
	}
	
	@Override
	protected void setPicToView(Intent data) {
		// The preview is set only when images is non-empty and the camera actually wrote the file.
		// Otherwise photos keeps no entry and check will block submit.
		if (images != null && images.size() > 0) {
			String fileName = paths.get(index);
			if (new File(AppStorage.getPicPath() + File.separator + fileName).exists()) {
				View v =findViewById(index);
				// The example card drawable is decoded only for its size. The thumbnail is scaled
				// to those dimensions, and the sample is then recycled.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_example);
				int _width = bitmap.getWidth();
				int _height = bitmap.getHeight();
				Bitmap b = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator
						+ fileName, _width,_height);
				bitmap.recycle();
				BitmapDrawable bg = new BitmapDrawable(b);
				// An ImageView gets the thumbnail as its image and any other view gets it as
				// background. Either way photos now holds the thumbnail that check() looks for.
				if (v != null && v instanceof ImageView) {
					((ImageView) v).setImageDrawable(bg);
					photos.put(index, b);
			     }else if(v!=null){
				    v.setBackgroundDrawable(bg);
				    photos.put(index, b);
			      }
			}

		}
	}


	private void deletePhone(int position) {
		switch (position) {
		case 1:
			mark1.setVisibility(View.GONE);
			break;
		case 2:
			mark2.setVisibility(View.GONE);
			break;
		}
	}
	
	 /**
	  * Message 1 uploads the first photo and message 2 uploads the second. Any other code is
	  * ignored.
	  */
	 Handler loadImgHandler = new Handler() {
	        public void handleMessage(Message msg) {
		        if(msg == null) return;
	            switch (msg.what) {
		            case 1:
		   	         toUploadIDCard1();
		   	         break;
		            case 2:
		   	         toUploadIDCard2();
		   	         break;
	            }
	        }
	  };
	
	 /**
	  * Holds the most recently decoded photo and the scale ratio computed from its file length.
	  * Both uploads read these fields when they compress the image.
	  */
	 Bitmap bitmap = null;
	 float fileSize = 0;
	final void toUploadIDCard1() {
		if(bitmap != null){
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			// Each upload is a multipart post to Contant.UPLOAD_FILE with a name, a type, the
			// serialized request body and the compressed image stream.
			lib.http.client.HttpClient http = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
			params.put("fileName", "android"+new Date().getTime());
			params.put("fileType","png");
			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			// CreditCardSubmit3 marks this as the first image; toUploadIDCard2 sends
			// CreditCardSubmit30 for the second.
			entity.setImageType(UploadSceneEbmenu.CreditCardSubmit3.getCode());
			Requestsecurity security = new Requestsecurity();
			String body = PostRequest.getPostString(entity.getFunctionName(),security,entity);
			params.put("body", body);
			try {
				// If compression throws, the stack trace is printed and the post is still sent,
				// but without a file part.
				params.put("file", BitmapUtils.compressToStream(bitmap,fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
			http.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					dismissDialog();
					String response = (String) object;
					InPacketuploadImageEntity inPacketapplyMedalInitEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
					// Only a parsed success moves on. The next step decodes mark2's file on a
					// worker thread, reusing the shared bitmap field, and posts message 2.
					if(praseResult(inPacketapplyMedalInitEntity)){
						showProgress(null);
						// 第一张上传成功后加载第二张照片
						new Thread(new Runnable() {
							
							@Override
							public void run(){
								String fileName = paths.get(mark2.getId());
								File file = new File(AppStorage.getPicPath(), fileName);
								if (bitmap != null) {
									bitmap.recycle();
								}
								bitmap = null;
								fileSize = 0;
								if (file.exists()) {
									bitmap = getBitmapFromPath(file.getAbsolutePath());
									fileSize = BitmapUtils.computeScaleRatio(file.length());
								}
								loadImgHandler.sendMessage(loadImgHandler.obtainMessage(2, null));
							}
						}).start();
					}
				}

				@Override
				public void onFailure(Throwable error, int errorCode, String message) {
					super.onFailure(error, errorCode, message);
					dismissDialog();
					// Any transport failure ends the chain with a toast, and nothing further is
					// uploaded or submitted.
					showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
				}

			});
		}else{
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}
	 
	// 上传反面照片
	final void toUploadIDCard2() {
		// A null bitmap here means mark2's file was missing or could not be decoded.
		if(bitmap != null){
			showProgress(getString(R.string.module_store_realnamme_update_img2));
			lib.http.client.HttpClient http = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
			params.put("fileName", "android"+new Date().getTime());
			params.put("fileType","png");
			final OutPacketuploadImageEntity entity = new OutPacketuploadImageEntity();
			entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			entity.setImageType(UploadSceneEbmenu.CreditCardSubmit30.getCode());
			Requestsecurity security = new Requestsecurity();
			String body = PostRequest.getPostString(entity.getFunctionName(),security,entity);
			params.put("body", body);
			try {
				params.put("file", BitmapUtils.compressToStream(bitmap,fileSize));
			} catch (Exception e) {
				e.printStackTrace();
			}
			http.post(Contant.UPLOAD_FILE, params, new lib.http.client.ResponseCallback<Object>() {

				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					dismissDialog();
					// The second bitmap is released as soon as a response arrives, whether or not
					// the parse succeeds, because no later step uses it.
					if(bitmap != null){
						bitmap.recycle();
						bitmap = null;
					}
					String response = (String) object;
					InPacketuploadImageEntity inPacketapplyMedalInitEntity = (InPacketuploadImageEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
					if(praseResult(inPacketapplyMedalInitEntity)){
						showProgress(null);
						// The application is submitted only after both images are accepted. The
						// progress shown here is dismissed in requestSubmit's response.
						requestSubmit();
					}
				}

				@Override
				public void onFailure(Throwable error, int errorCode, String message) {
					super.onFailure(error, errorCode, message);
					dismissDialog();
					showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip09));
				}

			});
		}else{
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip10));
		}
	}

	private void requestSendAddCertification(){
		final OutPacketsuperAuthEntity entity = new OutPacketsuperAuthEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		entity.setCreditCard(bankNumber.getText().toString());
		if (StringUtil.isNotEmpty(deviceModel) && StringUtil.isNotEmpty(deviceType)
				&& StringUtil.isNotEmpty(devicePasam)) {
			entity.setPsamCode(devicePasam);
			entity.setDeviceModel(deviceModel);
			entity.setDeviceType(deviceType);
		}
		if (BankApp.getInstance().getLocation() != null) {
			entity.setCoord(BankApp.getInstance().getLocation().getLongitude() + ":" + BankApp.getInstance().getLocation().getLatitude());
			entity.setCity(BankApp.getInstance().getLocation().getCity());
			entity.setZone(BankApp.getInstance().getLocation().getDistrict());
			entity.setProvince(BankApp.getInstance().getLocation().getProvince());
			entity.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
			entity.setAddress(BankApp.getInstance().getLocation().getAddress());
		}
		Requestsecurity security = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		startDoHttp(1, Contant.MODULE_USER, body, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketsuperAuthEntity entity1 = (InPacketsuperAuthEntity) getInPacketEntity(entity.getFunctionName(), response.toString());
				if (praseResult(entity1)) {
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
	
	/**
	 * Code 6 carries the serial read by getPsam, code 4 a card number, code 1 an error text, and
	 * codes 7 and 8 progress text. This handler is given to DeviceFactory.createDevice when the
	 * reader is built.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 1:
                	dismissDialog();
                	showDialogTip((String)msg.obj);
                	mMposView.showNotPluggedImage();
                	break;
                case 4:
        			dismissDialog();
        			cardNo = (String)msg.obj;
        			getCardNoAndFlipperToPage();
        			break;
                case 6:
                	// An empty serial stops the flow with tip01, so no device registration or card
                	// read is attempted.
                	if (StringUtil.isEmpty((String)msg.obj)) {
                		showDialogTip(ValueUtil.getString(R.string.string_store_RN_super_att_tip01));
                		return ;
					}
                	beforeSplashCard();
            		break;
                case 7:
            		dismissDialog() ;
            		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip02)) ;
            		break ;
                case 8:
            		dismissDialog() ;
            		showProgress((String) msg.obj) ;
            		break ;
            }
		}
	};
	
	String psam;
	/**
	 * A reader whose PSAM code is already in deviceList reads the card directly; otherwise it is
	 * registered first. deviceList is set by a successful requestDeviceList, or started empty when
	 * the first reader is registered.
	 */
	final void beforeSplashCard(){
		//先判断设备是否存在
		boolean deviceIsExist = false;
		if (deviceList!=null&&deviceList.size()>0) {
			for (DeviceListEntity entity : deviceList) {
				// psam was stored by getPsam just before message 6 was posted.
				if (entity.getPsamCode().equals(psam)) {
					deviceIsExist = true;
					break;
				}
			}
		}
		if (deviceIsExist) {
			splashCard();
		}else {
			requestAddDevice();
		}
	}
	
	private void requestAddDevice(){
		final OutPacketaddDevicetEntity entity = new OutPacketaddDevicetEntity();
		// The reader's model, kind and serial describe the device being registered for this login.
		entity.setDeviceModel(apm.getDeviceType().getModel());
		entity.setDeviceType(apm.getDeviceType().getKind());
		entity.setPsamCode(apm.getSerial());
		entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, body, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test","response"+response);
				InPacketaddDeviceEntity entitys=(InPacketaddDeviceEntity) getInPacketEntity(entity.getFunctionName(),response.toString());
				if(praseResult(entitys)){
					// After the server accepts the device, a matching local entry is added. The
					// next beforeSplashCard then finds this PSAM code and reads the card without
					// registering again.
					DeviceListEntity bean = new DeviceListEntity();
					bean.setPsamCode(apm.getSerial());
					bean.setDeviceModel(apm.getDeviceType().getModel());
					bean.setDeviceType(apm.getDeviceType().getKind());
					bean.setDeviceName(apm.getDeviceType().getDescription());
					if (deviceList == null) {
						deviceList = new ArrayList<DeviceListEntity>();
					}
					deviceList.add(bean);
					splashCard();
				}
			}
		});
	}
	
	private final int REQUEST_FOR_CARDNO = 1909; 
	String cardNo;
	/**
	 * Whether the number comes from the card screen or from reader message 4, it always ends here.
	 * This shows page 0 of the flipper and fills the card-number field, which check() then
	 * requires to be non-empty.
	 */
	final void getCardNoAndFlipperToPage(){
		dismissDialog();
		CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));
		switchTopbtn(0); 
		//显示获取到的银行卡号
		bankNumber.setText(this.cardNo);
	}
	/**
	 * 根据按钮点击的位置监听进行不同的操作和界面标题，按钮切换
	 * @param which
	 */
	private void switchTopbtn(int which){
		
		// Page 0 only resets the title button. Page 1 also picks a device from deviceList and
		// starts the reader. The chosen page is kept in mLastClickedIndex.
		if (which==0) {
			flipper.setDisplayedChild(0);
			mTitleBar.setButtonsVisibility(0,0,0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card);
		}else if (which==1) {
			flipper.setDisplayedChild(1);
			mTitleBar.setButtonsVisibility(8,0,0);
			mTitleBar.getRightBtn().setText(R.string.module_store_realnamme_attestation_getbank_card_2);
			refreshDevice(deviceList);
			startMpos();
		}
		mLastClickedIndex = which;
	}
	
	int mLastClickedIndex = 0;
	
	final void splashCard(){
		// The waiting image and the card-read progress text are shown before the read begins.
		mMposView.showWaitingImage();
		dismissDialog() ;
		showProgress(this.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The blocking reader call runs off the main thread.
				apm.checkCard("00", "00000000", "10000");
			}
		}).start();
	}
	
	/**
	 * 根据用户输入的设备来获取并连接设备(有线无限连接)
	 */
	public void setDeviceDate(DeviceListEntity info) {
		// Only the Aishua_5 model builds a reader. Any other model shows tip04 and leaves apm as
		// it was, possibly null.
		if (null != info) {
			String DeviceModel = info.getDeviceModel();
			MposType mpos = null;
			if (DeviceModel.equals(MposType.Aishua_5.getModel())) {
				mpos = MposType.Aishua_5;
				apm = (CSwiperPosDevice) DeviceFactory.createDevice(mpos,mContext, mHandler);
				apm.start2();
			}else{
				CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip04));
			}
			
		}else {
			mMposView.showNotPluggedImage();
			// With no device given, the first registered MposType is used and the not-plugged
			// image is shown.
			MposType mpos = MposDeviceRegistry.allDevices.get(0) ;
			apm = (CSwiperPosDevice) DeviceFactory.createDevice(mpos,mContext, mHandler);
			apm.start2();
		}
	}

	/**
	 * 启动刷卡设备
	 */
	private void startMpos() {
		 mMposView.showNotPluggedImage();
		 // Without a reader, or before it reports initialized, startMpos only shows the
		 // not-plugged image and reads nothing.
		 if (apm==null||!apm.isInitialized()) {
			return;
		}
		 getPsam();
	}

	/**
	 * 获取psam码
	 */
	private void getPsam() {
		showProgress(ValueUtil.getString(R.string.string_store_RN_super_att_tip05));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The serial is stored in psam for beforeSplashCard and is also sent as the
				// message payload that is checked for emptiness.
				psam=apm.getSerial();
				mHandler.sendMessage(mHandler.obtainMessage(6, psam));
			}
		}).start();
	}
	
	
	List<DeviceListEntity> deviceList;
	/**
	 * 获取设备列表
	 */
	private void requestDeviceList(){
		final OutPacketgetDeviceListEntity entity = new OutPacketgetDeviceListEntity();
		entity.setLoginId(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity security = new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, body, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test","response"+response);
				InPacketgetDeviceListEntity entitys=(InPacketgetDeviceListEntity) getInPacketEntity(entity.getFunctionName(),response.toString());
				if(praseResult(entitys)){
					deviceList = entitys.getResponsebody().getDeviceList();
				}
			}
		});
	}

	/**
	 * 选择默认设备，没有默认设备时取第一个
	 * @param devices
	 */
	private void refreshDevice(List<DeviceListEntity> devices){

		// The first device flagged "1" wins, otherwise the first in the list. For example, flags
		// ["0","1"] pick the second device, ["0","0"] pick the first, and a null or empty list
		// falls back to setDeviceDate(null).
		if (devices != null && devices.size() > 0) {

			for (DeviceListEntity obj : devices) {
				String defaultDeviceCode = obj.getDefaultFlag();
				if ("1".equals(defaultDeviceCode)) {
					setDeviceDate(obj);
					return;
				}

			}
			setDeviceDate(devices.get(0));
			return;
		}
		setDeviceDate(null);
	}
	
	/**
	 * Asks the server for the medal's init data. Only a parsed success with non-empty tips
	 * replaces the tips text, so an empty reply keeps what the layout showed.
	 */
	public void requestInit(){
		final OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		entity.setMedalNo(medalNO);
		Requestsecurity security=new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		LogFactory.d("test1", "map:"+body);
		startDoHttp(1, Contant.MODULE_USER, body, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response)  {
				dismissDialog();
				LogFactory.d("test1", "response:"+response);
				InPacketapplyMedalInitEntity entity1 = (InPacketapplyMedalInitEntity) getInPacketEntity(entity.getFunctionName(),response.toString());
				if(praseResult(entity1)){
					InPacketapplyMedalInitBody responsebody = entity1.getResponsebody();
					if (responsebody!=null && responsebody.getTips()!=null && !ValueUtil.isStrEmpty(responsebody.getTips())) {
						tips.setText(responsebody.getTips());
					}
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}
	
	
	/**
	 * 从文件路径解码图片，失败时返回null
	 * @param path
	 * @return
	 */
	final Bitmap getBitmapFromPath(String path) {
		// Returns null when the file cannot be opened or decoded. Callers treat a null result as a
		// missing photo.
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// Decoding uses a 300 * 1024 = 307200-byte scratch buffer, and the purgeable options let
		// the system reclaim pixel memory.
		options.inTempStorage = new byte[300 * 1024];
		File file = new File(path);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			if (fs != null){
				// Decoding goes through the file descriptor of the open stream, which the finally
				// block always closes.
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(),
						null, options);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Sends the medal number and the trimmed card number, and adds the PSAM code, device type and
	 * device model only when all three are non-empty.
	 */
	public void requestSubmit(){
		final OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		entity.setMedalNo(medalNO);
		ParamsBean params = new ParamsBean();
		params.setCreditCard(bankNumber.getText().toString().trim());
		if (ValueUtil.isStrNotEmpty(devicePasam) && ValueUtil.isStrNotEmpty(deviceType) && ValueUtil.isStrNotEmpty(deviceModel)) {
			params.setPsamCode(devicePasam);
			params .setDeviceType(deviceType);
			params.setDeviceModel(deviceModel);
		}
		entity.setParams(params);
		Requestsecurity security=new Requestsecurity();
		String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
		LogFactory.d("test1", "map:"+body);

		startDoHttp(1, Contant.MODULE_USER, body, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response)  {
				dismissDialog();
				LogFactory.d("test1", "response:"+response);
                InPacketmedalApplyEntity entity1 = (InPacketmedalApplyEntity) getInPacketEntity(entity.getFunctionName(),response.toString());
				if(praseResult(entity1)){
					String respMsg = entity1.getResponsehead().getRespMsg();
					// The screen closes only when the success response carries a message. A
					// success with an empty message leaves the user on this screen.
					if (ValueUtil.isStrNotEmpty(respMsg)) {
						CommonUtils.showToast(respMsg);
						finish();
					}
				}
			}
		});
	}
	
	/**
	 * Set in installViews from the "SceneCode" extra, and sent as the medal number by requestInit
	 * and requestSubmit.
	 */
	private  String  medalNO  = "";
	
}
