/*
 * Collects a merchant's real name, ID-card number and three ID photos, then submits them for
 * real-name verification. On open, showRealNameStatus checks the stored verification status and,
 * if there is one, forwards to a result screen and closes this one. Photos come from the camera:
 * ShowPickDialog records a file name in paths under the current index, and setPicToView decodes
 * that file into a thumbnail kept in photos under the same id. The save button runs checkInput,
 * disables itself and starts LoadRealNameImageRunnable on a new thread. The three upload methods
 * each post pendingBitmap with their own callback, and submitAttestation sends the text fields.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.OutPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.pay.PayResultActivity;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商户的实名认证
 */
public class StoreRealNameAttestatonActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * The three frames are found by the same ids, image1 to image3, as photoImageView1 to
	 * photoImageView3, so each frame is the same view as its ImageView; checkInput looks up photos
	 * by these ids.
	 */
	Button saveButton;
	View photoFrame1, photoFrame2, photoFrame3;
	/** 姓名 */
	private EditText realNameInput;
	/** 身份证号 */
	private EditText idCardInput;
	/** 正面照片 */
	private ImageView photoImageView1;
	/** 反面照片 */
	private ImageView photoImageView2;
	/** 手持照片 */
	private ImageView photoImageView3;
	/** 第一张缩略图 */
	private ImageView thumbnailView1;
	/** 第二张缩略图 */
	private ImageView thumbnailView2;
	/** 第三张缩略图 */
	private ImageView thumbnailView3;

	AddressDetile addressDetail;

	/**
	 * Every upload method reads this at call time and compresses it with scale, so it must already
	 * hold the intended photo before uploadFrontImage, uploadBackImage or uploadBodyImage runs;
	 * when it is null, those methods take their no-image branch instead.
	 */
	Bitmap pendingBitmap = null;
	/** 输出照片的缩放比例 */
	float scale = 0.f;
	// 回调的Handle
	Handler callbackHandler1 = new RealNameHandler(StoreRealNameAttestatonActivity.this);
	Handler callbackHandler2 = new StoreRealNameHandler(StoreRealNameAttestatonActivity.this);

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_store_realnamme_attestation_title);
	}

	@Override
	protected void installViews() {
		// Runs before setContentView, so a known status can finish the activity before the layout
		// is inflated.
		showRealNameStatus();
		setContentView(R.layout.module_store_attestation_view);
		saveButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);
		photoFrame1 = findViewById(R.id.image1);
		photoFrame2 = findViewById(R.id.image2);
		photoFrame3 = findViewById(R.id.image3);

		realNameInput = (EditText) findViewById(R.id.realName);
		// The name is capped at 20 characters; the ID field gets the ID-number input filter and an
		// 18-character cap.
		EditTextUtil.controlEditTextInputLength(realNameInput, 20);
		idCardInput = (EditText) findViewById(R.id.idcard);
		EditTextUtil.controlIdentifyInputNum(idCardInput);
		EditTextUtil.controlEditTextInputLength(idCardInput, 18);
		photoImageView1 = (ImageView) findViewById(R.id.image1);
		photoImageView2 = (ImageView) findViewById(R.id.image2);
		photoImageView3 = (ImageView) findViewById(R.id.image3);
		thumbnailView1 = (ImageView) findViewById(R.id.image1_);
		thumbnailView2 = (ImageView) findViewById(R.id.image2_);
		thumbnailView3 = (ImageView) findViewById(R.id.image3_);
	}

	/**
	 * 根据实名认证的状态启动不同的状态信息
	 */
	private void showRealNameStatus() {
		String status = ServiceLocator.getAccountState().getRealNameStatus();
		// Any non-empty status finishes this screen. "3" opens a problem result, "1" a success
		// result and "2" a failure result, and any other value just closes the screen. An empty
		// status leaves the form open.
		if (!StringUtil.isEmpty(status)) {// 不为空的情况下
			// 查看认证的状态
			if (status.equals("3")) {
				startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
						PayResult.problem(ValueUtil.getString(R.string.string_store_real_name_tip02), "", "")));
			} else if (status.equals("1")) {
				startActivity(
						new Intent(mContext, PayResultActivity.class)
								.putExtra(PayResult.class.getSimpleName(), PayResult.success(
										ValueUtil.getString(R.string.string_store_real_name_tip03), "", "")));
			} else if (status.equals("2")) {
				startActivity(new Intent(mContext, PayResultActivity.class).putExtra(PayResult.class.getSimpleName(),
						PayResult.fail(ValueUtil.getString(R.string.string_store_real_name_tip04), "", "")));
			}
			finish();

		}
	}

	@Override
	protected void registerEvents() {
		saveButton.setOnClickListener(this);
		List<View> imagesViews = new ArrayList<View>();
		imagesViews.add(photoFrame1);
		imagesViews.add(photoFrame2);
		imagesViews.add(photoFrame3);
		// Passes the front, back and held-photo views, in that order, to the inherited
		// setImageShow1.
		setImageShow1(imagesViews);
	}

	@Override
	public void ShowPickDialog() {
		isNeedLock = false;
		// The current time in milliseconds plus ".jpg" names the capture file. Storing that name
		// in paths under index lets setPicToView find the same file when the result comes back.
		String name = new Date().getTime() + ".jpg";
		paths.put(index, name);
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getPicPath(), name)));
		// Request code 4 identifies this camera capture when the result returns.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void setPicToView(Intent data) {
		// index serves both as the key into paths and as a view id for findViewById, so photos
		// ends up keyed by the id of the view the photo belongs to.
		if (images != null && images.size() > 0) {
			String path = paths.get(index);
			File newPic = new File(AppStorage.getPicPath() + File.separator + path);
			if (newPic.exists()) {
				View image = findViewById(index);
				// The example_front drawable is decoded only for its width and height, which set
				// the thumbnail size; it is recycled as soon as the thumbnail exists.
				Bitmap recordBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.example_front);
				final int recordWidth = recordBitmap.getWidth();
				final int recordHeight = recordBitmap.getHeight();
				Bitmap bitmap = BitmapUtils.decodeThumbnail(AppStorage.getPicPath() + File.separator + path,
						recordWidth, recordHeight);
				recordBitmap.recycle();
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				// 由于两种显示方式不一样，所以做不同处理
				if (image != null && image instanceof ImageView) {
					((ImageView) image).setImageDrawable(drawable);
					photos.put(index, bitmap);
				} else if (image != null) {
					image.setBackgroundDrawable(drawable);
					photos.put(index, bitmap);
				}

			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_module_store_realnamme_attestation_save_upload:
			// Greying out and disabling the button blocks a second submission while the worker
			// thread runs. uploadBackImage and uploadBodyImage restore the button on their
			// no-image path.
			if (checkInput()) {
				// 提交数据
				saveButton.setClickable(false);
				saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gry_gallatix));
				showProgress(null);
				new Thread(new LoadRealNameImageRunnable(StoreRealNameAttestatonActivity.this)).start();
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 提交实名认证的信息
	 */
	final void submitAttestation() {
		// 开始进行实名认证
		if (checkInput()) {
			// Validation is repeated here; if any check fails, nothing is sent and the toast from
			// checkInput is the only feedback.
			showProgress(null);
			OutPacketaddCertificationEntity addCertificationEntity = new OutPacketaddCertificationEntity();
			addCertificationEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			addCertificationEntity.setRealName(realNameInput.getText().toString());
			addCertificationEntity.setIdentyCode(idCardInput.getText().toString());
			addCertificationEntity.setIdentyExpire("20250808");

			// Location fields are filled only when the app has a current address. coord joins
			// longitude and latitude with a colon, so 116.4 and 39.9 become "116.4:39.9".
			if (BankApp.getInstance().getCurrentAddress() != null) {
				addCertificationEntity.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":"
						+ BankApp.getInstance().getCurrentAddress().getLatitude());
				addCertificationEntity.setCity(BankApp.getInstance().getCurrentAddress().getCity());
				addCertificationEntity.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
				addCertificationEntity.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
				addCertificationEntity.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
				addCertificationEntity.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());

			}

			Requestsecurity security = new Requestsecurity();

			String body = PostRequest.getPostString(addCertificationEntity.getFunctionName(), security,
					addCertificationEntity);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			// Sends with request code 1 to the user module endpoint;
			// StoreRealNameAttestResponseListener receives the reply together with the entity that
			// was sent.
			startDoHttp(1, Contant.MODULE_USER, body,
					new StoreRealNameAttestResponseListener(this, addCertificationEntity));

		}
	}

	/**
	 * 检查用户的输入完整
	 * 
	 * @return true 待提交；false 有误不继续
	 */
	private boolean checkInput() {
		// The checks stop at the first failure, and each shows its own message. The order is: name
		// present, name in Chinese characters, ID present, ID format, then the front, back and
		// held photos, then a login ID. Emptiness is tested on trimmed text; the name pattern runs
		// on untrimmed text and the ID pattern on trimmed text.
		if (StringUtil.isEmpty(realNameInput.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_comple_information_realname_empty));
			return false;
		}
		if (!RegexUtil.isChineseName(realNameInput.getText().toString())) {// 实名认证需要输入汉字
			CommonUtils.showToast(getString(R.string.alert_comple_information_realname_no_check));
			return false;
		}
		if (StringUtil.isEmpty(idCardInput.getText().toString().trim())) {
			CommonUtils.showToast(getString(R.string.alert_idcard_notnull));
			return false;
		}
		if (!RegexUtil.isIdCard(idCardInput.getText().toString().trim())) {
			// 验证身份证号格式
			CommonUtils.showToast(getString(R.string.alert_idcard_not_check));
			return false;
		}
		// Photos are looked up by the frame view ids, which match the keys setPicToView used.
		if (photos.get(photoFrame1.getId()) == null) {
			// 如果正面照未加载
			showToast(ValueUtil.getString(R.string.string_store_real_name_tip05));
			return false;
		}
		if (photos.get(photoFrame2.getId()) == null) {
			// 如果反面照未加载
			showToast(ValueUtil.getString(R.string.string_store_real_name_tip06));
			return false;
		}
		if (photos.get(photoFrame3.getId()) == null) {
			// 如果手持未加载
			showToast(ValueUtil.getString(R.string.string_store_real_name_tip07));
			return false;
		}
		// A missing login ID shows a dialog rather than a toast, since every request entity here
		// is filled from it.
		if (ValueUtil.isStrEmpty(ServiceLocator.getAccountState().getUser().getLoginID())) {
			showPayResultDialog("检测到数据丢失，此情况一般是由于手机内存不足导致，请重启手机，如果还不能解决，您可以致电我们的客服",
					null);
			return false;
		}
		return true;
	}

	/**
	 * 依次附加上传、保存实名认证图片 upload1
	 */
	final void uploadFrontImage() {
		// Builds one multipart post. fileName is "android" plus the current milliseconds and
		// fileType is png. body carries the PostRequest string with the login ID and the
		// front-of-card image type, and file is pendingBitmap compressed by scale.
		if (pendingBitmap != null) {
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			HttpClient upload = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");

			OutPacketuploadImageEntity outuploadImageEntity = new OutPacketuploadImageEntity();

			outuploadImageEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			outuploadImageEntity.setImageType(UploadSceneEbmenu.IdCardFront.getCode());

			Requestsecurity security = new Requestsecurity();
			String body = PostRequest.getPostString(outuploadImageEntity.getFunctionName(), security,
					outuploadImageEntity);
			params.put("body", body);
			try {
				// If compression throws, the stack trace is printed and the post is still sent
				// with the other parts.
				params.put("file", BitmapUtils.compressToStream(pendingBitmap, scale));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// StoreRealNameUploadFirstCallback gets the request entity so it can handle the server
			// reply for this image.
			upload.post(Contant.UPLOAD_FILE, params,
					new StoreRealNameUploadFirstCallback(StoreRealNameAttestatonActivity.this, outuploadImageEntity));

		} else {
			// 如果没有选中的图片文件，需要手动通知图片上传失败
			dismissDialog();
			// With no bitmap, nothing is posted; the progress dialog is dismissed and a tip is
			// shown.
			showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
		}
	}

	/**
	 * upload2
	 */
	final void uploadBackImage() {
		// Uses the same request shape as uploadFrontImage, but tagged with the back-of-card image
		// type and answered by StoreRealNameUploadSecondCallback.
		if (pendingBitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img2));
			HttpClient upload = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");

			OutPacketuploadImageEntity outuploadImageEntity = new OutPacketuploadImageEntity();

			outuploadImageEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			outuploadImageEntity.setImageType(UploadSceneEbmenu.IdCardBack.getCode());

			Requestsecurity security = new Requestsecurity();
			String body = PostRequest.getPostString(outuploadImageEntity.getFunctionName(), security,
					outuploadImageEntity);
			params.put("body", body);
			try {
				params.put("file", BitmapUtils.compressToStream(pendingBitmap, scale));
			} catch (Exception e) {
				e.printStackTrace();
			}
			upload.post(Contant.UPLOAD_FILE, params,
					new StoreRealNameUploadSecondCallback(StoreRealNameAttestatonActivity.this, outuploadImageEntity));

		} else {
			// 如果没有选中的图片文件，需要手动通知图片上传失败
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
			// Re-enables the save button and restores the blue background that onClick replaced,
			// so the user can try again.
			saveButton.setClickable(true);
			saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
		}

	}

	/**
	 * upload3
	 */
	final void uploadBodyImage() {
		// Uses the same request shape again, tagged with the held-card image type and answered by
		// StoreRealNameUploadThirdCallback.
		if (pendingBitmap != null) {

			showProgress(getString(R.string.module_store_realnamme_update_img3));
			HttpClient upload = new HttpClient();
			MultipartParams params = new MultipartParams();
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");

			OutPacketuploadImageEntity outuploadImageEntity = new OutPacketuploadImageEntity();

			outuploadImageEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
			outuploadImageEntity.setImageType(UploadSceneEbmenu.IdCardBody.getCode());

			Requestsecurity security = new Requestsecurity();
			String body = PostRequest.getPostString(outuploadImageEntity.getFunctionName(), security,
					outuploadImageEntity);
			params.put("body", body);
			try {
				params.put("file", BitmapUtils.compressToStream(pendingBitmap, scale));
			} catch (Exception e) {
				e.printStackTrace();
			}
			upload.post(Contant.UPLOAD_FILE, params,
					new StoreRealNameUploadThirdCallback(StoreRealNameAttestatonActivity.this, outuploadImageEntity));

		} else {
			// 如果没有选中的图片文件，需要手动通知图片上传失败
			dismissDialog();
			showDialogTip(ValueUtil.getString(R.string.string_store_real_name_tip09));
			saveButton.setClickable(true);
			saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_gallatix));
		}
	}

	/**
	 * 加载图片
	 */
	final Bitmap loadBitmap(String url) {
		// Decodes the file at the given path without dithering, as purgeable and shareable, with a
		// 300 KB (307,200-byte) scratch buffer.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[300 * 1024];
		File file = new File(url);
		FileInputStream fs = null;
		try {
			// A missing file leaves fs null, so decoding is skipped and null is returned.
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap bmp = null;
		try {
			if (fs != null)
				bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Once the stream is open, it is closed in every case, including when decoding throws.
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}

}
