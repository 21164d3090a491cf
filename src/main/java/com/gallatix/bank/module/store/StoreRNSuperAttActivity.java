/*
 * Collects what a super real-name verification sends: a bank card number, front and back ID
 * photos, optional location and, once a card reader is bound, its model, type and PSAM code. A
 * ViewFlipper holds two steps; showStep(1) connects the default reader and reads a card when it is
 * ready, and checkDevice either registers an unknown reader via addDevice or goes on to
 * startDeviceScan. The reader page's result fills the device fields, and onDeviceBound returns to
 * the form. Camera photos land in photos keyed by view id; the upload methods send photoBitmap as
 * multipart data, and submitAuth posts the rest.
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
import com.gallatix.bank.global.account.AccountManager;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreRNSuperAttActivity extends AppBaseActivity
		implements View.OnClickListener
{

	Button saveButton;
	/**
	 * photoView1 and photoView2 take the front and back ID photos. Their view ids are the keys
	 * under which setPicToView stores bitmaps in photos and under which isInputValid looks them
	 * up.
	 */
	ImageView photoView1;
	ImageView photoView2;
	private ImageView scanButton;
	private EditText bankNumberEdit;
	private ViewFlipper viewFlipper;

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The reader made in selectDevice holds a connection, so it is closed here. It stays null
		// if no device was ever selected.
		if (posDevice != null)
		{
			posDevice.close();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
		mTitleBar
				.setTitleText(R.string.module_store_realnamme_super_attestation_title);
		// The right button runs MposPayClickListener, and showStep swaps its label between the
		// texts for the two steps.
		mTitleBar
				.setRightButton(R.string.module_store_realnamme_attestation_getbank_card,
						new MposPayClickListener(this));
	}

	@Override
	public void onClick(View view)
	{
		// Only the scan icon is registered with this listener in registerEvents, so any other id
		// falls to default and is ignored.
		switch (view.getId())
		{
			case R.id.iv_super_sys:
				scanCard();
				break;
			default:
				break;
		}

	}

	public void scanCard()
	{
		// card.io is asked for the card number only: expiry, CVV and postal code are not required,
		// and its confirmation screen is skipped.
		Intent scanIntent = new Intent(this, CardIOActivity.class);

		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
		// Intent extras keep the last value put for each key, so the later put with true is the
		// one card.io reads.
		scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);

		scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR,
				getResources().getColor(R.color.titlebar_global));

		scanIntent
				.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);

		// hides the manual entry button
		scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

		scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);

		// The scan result comes back through onActivityResult. There it is recognized by its
		// EXTRA_SCAN_RESULT extra, not by this request code.
		startActivityForResult(scanIntent, REQUEST_SCAN);

	}

	/**
	 * 重写选择照片方法，去掉从相册获取照片的方法
	 */
	@Override
	public void ShowPickDialog()
	{
		isNeedLock = false;
		// 创建一个以当前时间为名称的文件
		String filename = new Date().getTime() + ".jpg";
		// index is the id of the view being filled. setPicToView reads this entry back to find the
		// file, so the name must be stored before the camera starts; a capture at millisecond time
		// 1234 gives 1234.jpg.
		paths.put(index, filename);

		// 跳转到调用系统相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(AppStorage.getPicPath(),
						filename)));

		// The camera writes the full image into the given file instead of returning it in the
		// result Intent, which is why setPicToView ignores data and reads the file.
		startActivityForResult(intent, 4);
	}

	/**
	 * 重写加载照片，进行高清图片加载
	 */
	@Override
	protected void setPicToView(Intent data)
	{
		// The view changes only when the base class's images list is non-empty and the captured
		// file exists; otherwise the view keeps its old picture.
		if (images != null && images.size() > 0)
		{
			String path = paths.get(index);
			if (new File(AppStorage.getPicPath() + File.separator
					+ path).exists())
			{

				View v = findViewById(index);

				// The example card drawable is decoded only to read its size. The photo is
				// thumbnailed to those dimensions so it fits the same slot, and the sample bitmap
				// is recycled right after.
				Bitmap bitmap_bg = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.ic_card_example);
				int width = bitmap_bg.getWidth();
				int height = bitmap_bg.getHeight();
				Bitmap bitmap = BitmapUtils.decodeThumbnail(
						AppStorage.getPicPath() + File.separator
								+ path, width, height);
				bitmap_bg.recycle();
				BitmapDrawable drawable = new BitmapDrawable(bitmap);

				// An ImageView gets the picture as its content and any other view gets it as
				// background. In both cases photos records the bitmap under the view id, and an id
				// with no view stores nothing.
				if (v != null && v instanceof ImageView)
				{
					((ImageView) v).setImageDrawable(drawable);
					photos.put(index, bitmap);
				} else if (v != null)
				{
					v.setBackgroundDrawable(drawable);
					photos.put(index, bitmap);
				}
			}
		}
	}

	@Override
	protected void installViews()
	{
		this.setContentView(R.layout.module_store_super_realname_att_view);

		saveButton = (Button) findViewById(R.id.bt_module_store_realnamme_attestation_save_upload);

		this.photoView1 = (ImageView) findViewById(R.id.mark1);

		this.photoView2 = (ImageView) findViewById(R.id.mark2);

		// 银行卡号
		this.bankNumberEdit = (EditText) findViewById(R.id.bank_number);
		// 添加一个flipper
		this.viewFlipper = (ViewFlipper) findViewById(R.id.super_viewflipper);

		this.scanButton = (ImageView) findViewById(R.id.iv_super_sys);

		// showStep(1), selectDevice and checkReaderReady all call hide on deviceDialog, so it is
		// created here with the views.
		deviceDialog = new SwiperImageController(mContext);

	}

	@Override
	protected void registerEvents()
	{
		this.saveButton.setOnClickListener(new UploadClickListener(this));
		List<View> images1 = new ArrayList<View>();
		images1.add(photoView1);
		images1.add(photoView2);

		setImageShow1(images1);

		this.scanButton.setOnClickListener(this);

	}

	final boolean isInputValid()
	{
		// 用于返回验证是否通过
		boolean isValid = false;

		// The checks run in this order: card number, front photo, back photo, login ID. The first
		// failure shows its message and returns false. The card check compares only with the empty
		// string, so a field of spaces passes here, although submitAuth strips spaces.
		if ("".equals(bankNumberEdit.getText().toString()))
		{
			// 超级必刷的银行卡号不能为空
			showToast(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip06));
			return false;
		}

		if (photos.get(photoView1.getId()) == null)
		{
			// 超级必刷的身份证正面照片不能为空
			showToast(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip07));
			return false;
		}

		if (photos.get(photoView2.getId()) == null)
		{
			// 超级必刷的身份证反面照片不能为空
			showToast(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip08));
			return false;
		}

		// 判断loginID是否为空
		if (ValueUtil.isStrEmpty(AccountManager.getInstance()
				.getUser().getLoginID()))
		{
			// A missing login ID is reported in a dialog rather than a toast, because every
			// request on this page sends that ID.
			showPayResultDialog("检测到数据丢失，此情况一般是由于手机内存不足导致，请重启手机，如果还不能解决，您可以致电我们的客服",
					null);
			return false;
		}
		isValid = true;
		return isValid;
	}

	final void uploadFrontImage()
	{
		// photoBitmap must hold the image to send before this is called. When it is null, no
		// request is made, the progress is dismissed and the save button is made clickable again
		// with its normal background.
		if (photoBitmap != null)
		{
			showProgress(getString(R.string.module_store_realnamme_update_img1));
			lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams multipartParams = new lib.http.client.MultipartParams();
			// The file name is "android" plus the current millisecond time, for example
			// android1234 at time 1234. The JSON body built by PostRequest goes along as the
			// "body" field.
			multipartParams.put("fileName", "android" + new Date().getTime());
			// 文件提交的格式
			multipartParams.put("fileType", "png");
			// 上传图片的信息
			OutPacketuploadImageEntity body = new OutPacketuploadImageEntity();
			body.setLoginID(AccountManager.getInstance().getUser()
					.getLoginID());
			// 第一个表示的是正面
			body.setImageType(UploadSceneEbmenu.SuperName1.getCode());
			Requestsecurity security = new Requestsecurity();
			String postDataString = PostRequest.getPostString(
					body.getFunctionName(), security, body);
			multipartParams.put("body", postDataString);

			// If compression throws, the error is only logged and the request still goes out
			// without a "file" part.
			try
			{
				// 追加图形数据流
				multipartParams.put("file", BitmapUtils.compressToStream(
						photoBitmap, compressRatio));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// 接口上传地址
			String url = Contant.UPLOAD_FILE;

			// 回调
			UploadImageCompleteCallback weakHandleFileResponse = new UploadImageCompleteCallback(
					this, body);
			// The reply goes to UploadImageCompleteCallback with the same body. The back-side
			// upload uses UploadImageSuccessCallback instead.
			httpClient.post(url, multipartParams, weakHandleFileResponse);

		} else
		{
			dismissDialog();
			// 访问加载失败
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
			saveButton.setClickable(true);
			saveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_blue_gallatix));
		}

	}

	/**
	 * This builds the same request as uploadFrontImage, except for the progress text, the
	 * SuperName2 image type and the callback class.
	 */
	final void uploadBackImage()
	{
		if (photoBitmap != null)
		{
			showProgress(getString(R.string.module_store_realnamme_update_img2));

			lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams multipartParams = new lib.http.client.MultipartParams();
			multipartParams.put("fileName", "android" + new Date().getTime());
			// 文件提交的格式
			multipartParams.put("fileType", "png");
			// 上传图片的信息
			OutPacketuploadImageEntity body = new OutPacketuploadImageEntity();

			body.setLoginID(AccountManager.getInstance().getUser()
					.getLoginID());
			// 表示的是反面
			body.setImageType(UploadSceneEbmenu.SuperName2.getCode());
			Requestsecurity security = new Requestsecurity();
			String postDataString = PostRequest.getPostString(
					body.getFunctionName(), security, body);
			multipartParams.put("body", postDataString);

			try
			{
				// 追加图形数据流
				multipartParams.put("file", BitmapUtils.compressToStream(
						photoBitmap, compressRatio));
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// 接口上传地址
			String url = Contant.UPLOAD_FILE;

			// 回调
			UploadImageSuccessCallback weakHandleFileResponse = new UploadImageSuccessCallback(
					this, body);
			httpClient.post(url, multipartParams, weakHandleFileResponse);

		} else
		{
			dismissDialog();
			// 访问加载失败
			showDialogTip(ValueUtil
					.getString(R.string.string_store_RN_super_att_tip10));
			saveButton.setClickable(true);
			saveButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_blue_gallatix));
		}
	}

	private final int REQUEST_SCAN = 100000;
	/**
	 * 上传时的身份照片
	 */
	Bitmap photoBitmap = null;
	float compressRatio = 0;

	final void submitAuth()
	{
		// 提交认证信息
		OutPacketsuperAuthEntity body = new OutPacketsuperAuthEntity();
		// The card number below is trimmed and has every space removed, so 6222 0212 3456 is sent
		// as 622202123456.
		body.setLoginID(AccountManager.getInstance().getUser()
				.getLoginID());
		// 银行卡号
		body.setCreditCard(bankNumberEdit.getText().toString().trim()
				.replaceAll(" ", ""));
		// Device details are attached only when all three values are non-empty. They start as ""
		// and are filled from the reader page's result in onActivityResult.
		if (StringUtil.isNotEmpty(deviceModel)
				&& StringUtil.isNotEmpty(deviceType)
				&& StringUtil.isNotEmpty(devicePsam))
		{
			//设备型号
			body.setPsamCode(devicePsam);
			body.setDeviceModel(deviceModel);
			body.setDeviceType(deviceType);
		}
		// Location is optional. coord is the longitude and the latitude joined by a colon, for
		// example 116.4:39.9.
		if (BankApp.getInstance().getCurrentAddress() != null)
		{
			//经纬度
			body.setCoord(BankApp.getInstance().getCurrentAddress()
					.getLongitude()
					+ ":"
					+ BankApp.getInstance().getCurrentAddress().getLatitude());
			body.setCity(BankApp.getInstance().getCurrentAddress().getCity());// 城市
			body.setZone(BankApp.getInstance().getCurrentAddress()
					.getDistrict());// 区县
			body.setProvince(BankApp.getInstance().getCurrentAddress()
					.getProvince());// 省份
			body.setLocateSource(BankApp.getInstance().getCurrentAddress()
					.getSDKName());// 工具
			body.setAddress(BankApp.getInstance().getCurrentAddress()
					.getAddress());// 街道
		}
		Requestsecurity security = new Requestsecurity();
		String postDataString = PostRequest.getPostString(
				body.getFunctionName(), security, body);

		SuperAuthResponseListener superAuthResponseListener = new SuperAuthResponseListener(
				this, body);

		startDoHttp(1, Contant.MODULE_USER,
				postDataString, superAuthResponseListener);
	}

	/**
	 * Holds the card number returned by the reader page; onDeviceBound copies it into the card
	 * field.
	 */
	String bankCardNo;
	String devicePsam = "";
	String deviceModel = "";
	String deviceType = "";

	/**
	 * Looks up psamCode in deviceList. A known reader goes straight to startDeviceScan, while an
	 * unknown one is first registered through addDevice, as is any reader when the list is null or
	 * empty. Each listed entry needs a non-null PSAM code, because equals is called on it.
	 */
	final void checkDevice()
	{
		boolean deviceExistFlag = false;
		if (deviceList != null && deviceList.size() > 0)
		{
			for (DeviceListEntity entity : deviceList)
			{
				if (entity.getPsamCode().equals(psamCode))
				{
					deviceExistFlag = true;
					break;
				}
			}
		}

		if (deviceExistFlag)
		{
			startDeviceScan();
		} else
		{
			addDevice();
		}
	}

	/**
	 * Registers the connected reader with its model, its kind and its serial as the PSAM code, so
	 * posDevice must be non-null. The reply goes to AddDeviceResponseListener3 with the same body.
	 */
	private void addDevice()
	{
		OutPacketaddDevicetEntity body = new OutPacketaddDevicetEntity();
		body.setDeviceModel(posDevice.getDeviceType().getModel());
		body.setDeviceType(posDevice.getDeviceType().getKind());
		body.setPsamCode(posDevice.getSerial());
		body.setLoginId(AccountManager.getInstance().getUser()
				.getLoginID());
		Requestsecurity security = new Requestsecurity();
		String postDataString = PostRequest.getPostString(
				body.getFunctionName(), security, body);

		showProgress(null);
		final AddDeviceResponseListener3 kickoutOldDeviceResponseListener = new AddDeviceResponseListener3(
				this, body);
		startDoHttp(1, Contant.MODULE_USER,
				postDataString, kickoutOldDeviceResponseListener);
	}

	/**
	 * Returns to the form step and fills the card field with bankCardNo. It runs after the reader
	 * page's result has set the device fields.
	 */
	final void onDeviceBound()
	{
		dismissDialog();
		CommonUtils.showToast(ValueUtil.getString(R.string.string_store_RN_super_att_tip03));

		showStep(0);
		bankNumberEdit.setText(bankCardNo);
	}

	private void showStep(int step)
	{

		// Step 0 shows the form with all three title buttons visible, since 0 is View.VISIBLE.
		// Step 1 hides the first button, relabels the right one and starts connecting a reader.
		// Any other value only changes currentStep.
		if (0 == step)
		{
			viewFlipper.setDisplayedChild(0);
			mTitleBar.setButtonsVisibility(0, 0, 0);
			mTitleBar.getRightBtn().setText(
					R.string.module_store_realnamme_attestation_getbank_card);

		} else if (1 == step)
		{
			viewFlipper.setDisplayedChild(1);
			mTitleBar.setButtonsVisibility(View.GONE, 0, 0);
			mTitleBar
					.getRightBtn()
					.setText(
							R.string.module_store_realnamme_attestation_getbank_card_2);
			// When deviceList is null or empty, the first registered device type is used instead.
			selectDefaultDevice(deviceList);
			checkReaderReady();
		}
		this.currentStep = step;
	}

	private final int REQUEST_SELECT_DEVICE = 1298;
	private final int REQUEST_BANK_CARD = 1909;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_SELECT_DEVICE:
					if (data != null && data.getExtras() != null)
					{
						// The picked device is wrapped in a one-item list, so selectDefaultDevice
						// connects it whether or not its default flag is "1".
						Serializable o = data.getExtras().getSerializable(
								"other page what select device action");
						if (o instanceof MyDeviceEntity)
						{
							selectDefaultDevice(java.util.Collections.singletonList(((MyDeviceEntity) o)
									.getmDeviceList()));

							checkReaderReady();
						}
					}
					break;
				case REQUEST_BANK_CARD:
					if (data != null)
					{
						// 获得反馈的银行卡号信息
						bankCardNo = data
								.getStringExtra(MposPayActivity.class
										.getSimpleName());
						// These keys must match the ones the reader page puts; getStringExtra
						// gives null for any key that is absent.
						deviceModel = data.getStringExtra("deviceModel");
						deviceType = data.getStringExtra("deviceType");
						devicePsam = data.getStringExtra("devicePasam");
						onDeviceBound();
					}
					break;
				default:
					break;
			}
		} else
		{
			// This branch runs only when the result code isn't RESULT_OK, and it treats the result
			// as a card.io scan only if the scan extra is present.
			if (data != null
					&& data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))
			{

				CreditCard scanResult = data
						.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
				// The formatted number groups its digits with spaces; submitAuth strips them
				// before sending.
				String cardNumber = scanResult.getFormattedCardNumber();
				bankNumberEdit.setText(cardNumber);

			}
		}
	}

	/**
	 * 选择一个设备
	 *
	 * @param deviceListEntity
	 */

	public void selectDevice(DeviceListEntity deviceListEntity)
	{
		// Only the Aishua_5 model is opened; any other model shows a toast and leaves posDevice as
		// it was. A null entry means no device is listed, and the first entry of
		// MposDeviceRegistry.allDevices is used. Reader events come back through readerHandler.
		if (deviceListEntity != null)
		{
			if (deviceListEntity.getDeviceModel().equals(
					MposType.Aishua_5.getModel()))
			{
				posDevice = (CSwiperPosDevice) DeviceFactory
						.createDevice(MposType.Aishua_5, mContext,
								readerHandler);
				// 连接Mpos设备
				this.posDevice.start2();
			} else
			{
				CommonUtils
						.showToast(ValueUtil
								.getString(R.string.string_store_RN_super_att_tip04));
			}
		} else
		{
			// 当前设备执行隐藏
			deviceDialog.hide();
			posDevice = (CSwiperPosDevice) DeviceFactory
					.createDevice(MposDeviceRegistry.allDevices.get(0),
							mContext, readerHandler);
			this.posDevice.start2();
		}
	}

	private void checkReaderReady()
	{
		// Card reading starts here only if the reader is already initialized; otherwise this just
		// hides the dialog.
		deviceDialog.hide();

		// 已经加载完成,进行刷卡获取信息的操作
		if (posDevice != null && posDevice.isInitialized())
		{
			readCardInfo();
		}
	}

	private void readCardInfo()
	{
		// 可以开始刷卡
		showProgress(ValueUtil
				.getString(R.string.string_store_RN_super_att_tip05));
		// The read runs on its own thread through LoadPathRunnable, so the UI thread stays free
		// while the progress shows.
		new Thread(new LoadPathRunnable(this)).start();
	}

	private void selectDefaultDevice(List<DeviceListEntity> deviceList)
	{
		// Picks the first entry whose default flag is "1", or else the first entry; for example,
		// flags "0","1","1" select the second entry. A null or empty list passes null, which
		// selectDevice turns into the registry fallback.
		if (deviceList != null && deviceList.size() > 0)
		{
			// 选择打开默认设备
			for (DeviceListEntity entity : deviceList)
			{
				if ("1".equals(entity.getDefaultFlag()))
				{
					selectDevice(entity);
					return;
				}
			}
			// 没找到默认 选择第一个连接
			selectDevice(deviceList.get(0));
		} else
		{
			selectDevice((DeviceListEntity) null);
		}
	}

	int currentStep = 0;
	SwiperImageController deviceDialog;

	String psamCode;

	List<DeviceListEntity> deviceList;

	/**
	 * Passed to DeviceFactory, so the reader's events arrive on this handler.
	 */
	Handler readerHandler = new SuperAttHandler(this);
	/**
	 * Set by selectDevice, read by addDevice and checkReaderReady, and closed in onDestroy.
	 */
	MposCardReader posDevice;

	/**
	 * Closes the device dialog and any progress, shows the card prompt, and runs
	 * AuthRequestRunnable on a background thread.
	 */
	final void startDeviceScan()
	{
		deviceDialog.dismiss();
		dismissDialog();

		showProgress(getResources().getString(
				R.string.module_store_realnamme_pay_by_card_alert2));

		new Thread(new AuthRequestRunnable(this)).start();
	}

	Handler uploadHandler = new ImageHandler(this);

	/**
	 * A static entry to decodeBitmapFile that takes the activity explicitly.
	 */
	static Bitmap loadBitmap(StoreRNSuperAttActivity activity, String path)
	{
		return activity.decodeBitmapFile(path);
	}

	// 通过文件描述符解码图片,失败时返回null
	Bitmap decodeBitmapFile(String path)
	{
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// The decoder reuses a 300 KB scratch buffer instead of allocating its own. On older
		// Android versions, inPurgeable and inInputShareable let pixel memory be purged and
		// decoded again; newer versions ignore them.
		options.inTempStorage = new byte[307200];
		File file = new File(path);
		FileInputStream stream;
		try
		{
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return bitmap;
		}
		// An IOException from getFD or from decoding leaves the result null. The stream is closed
		// in finally either way.
		try
		{
			bitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(),
					null, options);
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				stream.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
