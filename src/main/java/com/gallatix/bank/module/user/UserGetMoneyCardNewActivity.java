/*
 * Shows the signed-in user's payment QR code with their avatar and mobile number, and lets them
 * share it or scan another code. installViews loads the avatar through Volley and sizes the QR
 * view to two thirds of the screen width. It generates the QR bitmap from a request string built
 * by the encrypted-data service, and registers a global-layout listener on the root layout.
 * saveCardBitmap writes a given bitmap to a per-user file, which shareCard attaches when it
 * exists. A scanned result starting with "http" is opened for viewing; any other result is
 * decrypted to a login ID and used to query that user's info.
 */
package com.gallatix.bank.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;
import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserGetMoneyCardNewActivity extends AppBaseActivity implements
		View.OnClickListener {

	/**
	 * Appended directly after the login ID, so each user's saved image gets its own file name in
	 * the pictures directory.
	 */
	private final String cardFileName = "zfmewm.jpg";
	private ImageView qrImage;
	/**
	 * Holds the generated QR code; stays null when generation fails, and saveCardBitmap writes
	 * nothing while it is null.
	 */
	private Bitmap qrBitmap;
	private RelativeLayout qrLayout;
	ImageView headPortrait;
	com.android.volley.RequestQueue requestQueue;
	com.android.volley.toolbox.ImageLoader imageLoader;
	TextView mobileText;
	LinearLayout rootLayout;
	Bitmap cardBitmap;
	private RelativeLayout scanLayout;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_get_money_card_new);
		headPortrait = (ImageView) findViewById(R.id.image_head_portrait_zfm);
		requestQueue = mRequestQueue;
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue,
				BankApp.getInstance().getImageCache());
		String imgUrl = ServiceLocator.getAccountState().getUser()
				.getUserHeadUrl();
		// With no avatar URL the view keeps its layout image; with one, the same drawable serves
		// as both the loading and the error image.
		if (imgUrl != null) {
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader
					.getImageListener(headPortrait, R.drawable.maletwo,
							R.drawable.maletwo);
			imageLoader.get(imgUrl, listener);
		}
		mobileText = (TextView) findViewById(R.id.page_grade_user_mobile_value_zfm);
		mobileText.setText(ServiceLocator.getAccountState().getUser()
				.getMobile());
		qrImage = (ImageView) findViewById(R.id.show_ewm_zfm);
		qrLayout = (RelativeLayout) findViewById(R.id.fl_ewm_layout_zfm);
		ViewGroup.LayoutParams params = qrImage.getLayoutParams();
		// Example: on a 1080-pixel-wide display the QR view becomes 720 by 720, since 1080 / 1.5 =
		// 720 after the int cast.
		params.height = params.width = (int) (getWindowManager()
				.getDefaultDisplay().getWidth() / 1.5);
		qrImage.setLayoutParams(params);
		rootLayout = (LinearLayout) findViewById(R.id.user_card_root_layout_zfm);
		rootLayout.setBackgroundColor(getResources()
				.getColor(R.color.white));
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new GetMoneyCardLayoutListener(this));

		// Runs after the view is sized; the bitmap is half the smaller screen side (540 on a 1080
		// by 1920 display) and is set as a background, so it is stretched to fill the 720-pixel
		// view.
		generateQrCode();

		scanLayout = (RelativeLayout) findViewById(R.id.rl_saoyisao);
	}

	@Override
	protected void registerEvents() {
		scanLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_saoyisao:
			// Cleared before starting the scanner, just as shareCard clears it before opening the
			// chooser.
			isNeedLock = false;
			startScan();
			break;

		default:
			break;
		}
	}

	private void startScan() {
		Intent intent = new Intent(mContext, MipcaActivityCapture.class);
		// Request code 100 links the scanner's reply to the matching case in onActivityResult.
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (data != null && resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				try {
					// Anything thrown inside this block lands in the catch, which shows a single
					// payment tip toast. That includes a null bundle or a failed decrypt.
					String content = bundle.getString("result");
					if (StringUtil.isNotEmpty(content)
							&& content.startsWith("http")) {
						Intent i = new Intent();
						i.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(content);
						i.setData(content_url);
						startActivity(i);
					} else {
						String cardNo = ServiceLocator
								.getEncryptedDataService()
								.decryptEntity(content).getLOGINID();
						// The decrypted entity's login ID is sent as the user ID to look up, while
						// the request's own login ID remains the signed-in user's.
						queryOwnerInfo(cardNo);
					}
				} catch (Exception e) {
					showToast(ValueUtil
							.getString(R.string.string_wallet_payment_tip03));
				}
			}
			break;
		}
	}

	private void queryOwnerInfo(String cardNo) {
		showProgress(null);
		// 请求实体对象
		OutPacketgetOwnerInfoEntity gainOutPacketEntity = new OutPacketgetOwnerInfoEntity();
		gainOutPacketEntity.setLoginID(ServiceLocator
				.getAccountState().getUser().getLoginID());
		gainOutPacketEntity.setUserId(cardNo);
		gainOutPacketEntity.setType("1");
		Requestsecurity requestSecurity = new Requestsecurity();
		String body = PostRequest.getPostString(
				gainOutPacketEntity.getFunctionName(), requestSecurity, gainOutPacketEntity);
		startDoHttp(1, Contant.MODULE_USER, body,
				new GetOwnerInfoResponseListener(this, gainOutPacketEntity));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("支付码");
		mTitleBar.setRightButton(R.string.navigation_page_tile_share,
				new GetMoneyCardClickListener(this));
	}

	final void shareCard() {
		isNeedLock = false;
		Intent share = new Intent(
				android.content.Intent.ACTION_SEND);
		share.setType("image/*");
		// Must build the same path as saveCardBitmap. If the file is absent, the share still
		// carries the subject and website text, just without an image stream.
		File f = new File(AppStorage.getPicPath()
				+ File.separator
				+ ServiceLocator.getAccountState().getUser()
						.getLoginID() + cardFileName);
		if (f.exists()) {
			Uri u = Uri.fromFile(f);
			share.putExtra(Intent.EXTRA_STREAM, u);
		}
		share.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getString(R.string.module_more_share_ddf_title));
		share.putExtra(android.content.Intent.EXTRA_TEXT, appConfig
				.getInstance().getWebsiteUrl());
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(share,
				getString(R.string.module_more_share_share_title)));
	}

	public Bitmap getViewBitmap(ViewGroup view) {
		// Height is the sum of the direct children's heights, so space from margins or padding
		// between them is not included. With no children, or before layout, h is 0 and
		// Bitmap.createBitmap throws IllegalArgumentException.
		int h = 0;
		for (int i = 0; i < view.getChildCount(); i++) {
			h += view.getChildAt(i).getHeight();
		}
		Bitmap finalBitMap = null;
		// RGB_565 stores no alpha, so unpainted areas come out black; installViews gives the root
		// layout a white background.
		finalBitMap = Bitmap.createBitmap(view.getMeasuredWidth(), h,
				Bitmap.Config.RGB_565);
		Canvas cv = new Canvas(finalBitMap);
		view.draw(cv);
		return finalBitMap;
	}

	void saveCardBitmap(Bitmap bitmap) {
		// Writes only when a QR code exists and no file exists yet for this login ID, so an
		// existing file is left as it is. PNG ignores the quality value of 100, and write errors
		// are only printed. The dialog is dismissed in every case.
		if (qrBitmap != null) {
			final File file = new File(
					AppStorage.getPicPath()
							+ File.separator
							+ ServiceLocator.getAccountState().getUser()
									.getLoginID() + cardFileName);
			if (!file.exists()) {
				BufferedOutputStream bos;
				try {
					bos = new BufferedOutputStream(new FileOutputStream(file));
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
					bos.flush();
					bos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		dismissDialog();
	}

	private void generateQrCode() {
		final Display display = getWindowManager().getDefaultDisplay();
		final int width = display.getWidth();
		final int height = display.getHeight();
		final int smallestDimension = width < height ? width : height;
		try {
			String qrString = ServiceLocator
					.getEncryptedDataService().buildPersonPayRequest();
			LogFactory.d("test1", "le:" + qrString.length());
			// Errors while building or encoding the string are only printed; qrImage then gets no
			// QR background and qrBitmap keeps its previous value.
			qrBitmap = QrCodeEncoder.createQrCode(qrString,
					smallestDimension / 2, Color.WHITE);
			if (qrBitmap != null) {
				qrImage.setBackgroundDrawable(new BitmapDrawable(qrBitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each field is nulled after recycling, so the bitmap cannot be recycled twice or drawn
		// after release.
		if (qrBitmap != null) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
		if (cardBitmap != null) {
			cardBitmap.recycle();
			cardBitmap = null;
		}
	}

}
