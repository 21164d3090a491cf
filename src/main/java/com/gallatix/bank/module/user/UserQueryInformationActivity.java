/*
 * Shows the logged-in user's profile from the account state's login body and lets the user change
 * the head picture. installViews binds the form rows and fills them through bindInfo. It also
 * builds a Volley ImageLoader on the base activity's request queue, which onResume then uses to
 * load the head image. Tapping the head row opens the picture picker, and the picked bitmap
 * reaches setPicToView, which uploads it as a multipart post. Other rows open certification, the
 * store home or the medal screen, and the rest fall through to NoFunctionClickListener.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.even.UserInfoHelper;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.Date;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

public class UserQueryInformationActivity extends AppBaseActivity implements View.OnClickListener {

	FormLineItemView mobileItem;
	FormLineItemView levelItem;
	FormLineItemView levelGapItem;
	FormLineItemView certItem;
	FormLineItemView storeItem;
	FormLineItemView vipItem;
	FormLineItemView medalItem;
	FormLineItemView headItem;
	ImageView headImage;
	com.android.volley.RequestQueue requestQueue;
	com.android.volley.toolbox.ImageLoader imageLoader;
	private TextView memberCodeView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_user_information);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String url;
		url = ServiceLocator.getAccountState().getLoginBody().getUserHeadUrl();
		// With no head URL nothing is loaded, so headImage keeps whatever it already shows.
		if (url != null) {
			String sex = ServiceLocator.getAccountState().getLoginBody().getSex();
			// default head image
			int headDefault = R.drawable.maletwo;
			// Sex "1" picks the other default. Null or any other value keeps maletwo.
			if (sex != null && sex.equals("1")) {
				headDefault = R.drawable.famaletwo;
			}
			// The default image serves as both the placeholder and the error image.
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(headImage, headDefault, headDefault);
			imageLoader.get(url, listener);
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_query_information);
		mobileItem = (FormLineItemView) findViewById(R.id.form1);
		levelItem = (FormLineItemView) findViewById(R.id.form2);
		levelGapItem = (FormLineItemView) findViewById(R.id.form3);
		certItem = (FormLineItemView) findViewById(R.id.form4);
		storeItem = (FormLineItemView) findViewById(R.id.form5);
		vipItem = (FormLineItemView) findViewById(R.id.form6);
		medalItem = (FormLineItemView) findViewById(R.id.form7);
		headItem = (FormLineItemView) findViewById(R.id.form8);
		headImage = (ImageView) findViewById(R.id.image_head_portrait);
		memberCodeView = (TextView) findViewById(R.id.membercode);
		bindInfo();
		mobileItem.hideTopImage();
		headItem.hideTopImage();
		// onResume dereferences imageLoader, so it relies on this setup having run first.
		requestQueue = mRequestQueue;
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
		new UserInfoHelper(this);
	}

	private void bindInfo() {
		InPacketloginBody info = ServiceLocator.getAccountState().getLoginBody();
		String mobil = info.getMobile();
		String userLevel = info.getUserLevel();
		mobileItem.setLeftText(mobil);
		mobileItem.setMessageAndRightHtml("", getResources().getString(R.string.module_user_user_mobil_change));
		// Shown as "lv." followed by the raw level string, for example "lv.3".
		levelItem.setMessageAndRightHtml("", "lv." + userLevel);
		levelGapItem.setLeftText(ValueUtil.getString(R.string.string_user_query_info_tip01)
				+ info.getNowLevelValue());
		// The right text is the gap value minus the current value. With a gap of 500 and a current
		// value of 320, it shows 180 between the two tip strings. A null or non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		levelGapItem.setMessageAndRightHtml("", ValueUtil.getString(R.string.string_user_query_info_tip02)
				+ (Integer.parseInt(info.getNowLevelGapValue()) - Integer.parseInt(info.getNowLevelValue()))
				+ ValueUtil.getString(R.string.string_user_query_info_tip03));
		// Certification shows its _true text for "1", while store and VIP below use "0" for
		// theirs. Any other value, including null, gives the _false text.
		certItem.setMessageAndRightHtml("",
				("1".equals(info.getCertStatus()) ? getString(R.string.comment_attestation_stat_true)
						: getString(R.string.comment_attestation_stat_false)));
		storeItem.setMessageAndRightHtml("",
				("0".equals(info.getIfHaveStore()) ? getString(R.string.comment_store_stat_true)
						: getString(R.string.comment_store_stat_false)));
		vipItem.setMessageAndRightHtml("", ("0".equals(info.getIfVIP()) ? getString(R.string.comment_vip_stat_true)
				: getString(R.string.comment_vip_stat_false)));
		memberCodeView.setText(ValueUtil.getString(R.string.string_user_query_info_tip04) + info.getMemberCode());
		headItem.setMessageAndRightHtml("", getResources().getString(R.string.module_user_user_switch_head));

	}

	@Override
	protected void registerEvents() {
		// mobileItem gets no listener, so tapping it does nothing.
		levelItem.setOnClickListener(this);
		levelGapItem.setOnClickListener(this);
		certItem.setOnClickListener(this);
		storeItem.setOnClickListener(this);
		vipItem.setOnClickListener(this);
		medalItem.setOnClickListener(this);
		headItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.form8:
			// Sets the inherited image target before the picker opens.
			image = headImage;
			ShowPickDialog();
			break;
		case R.id.form4:
			openUserSettings();
			break;
		case R.id.form5:
			startActivity(new Intent(mContext, MyStoreHomeActivity.class));
			break;
		case R.id.form7:
			startActivity(new Intent(mContext, UserMedalActivity.class));
			break;

		// Taps on levelItem, levelGapItem and vipItem land here.
		default:
			new NoFunctionClickListener(mContext, true);
			break;
		}
	}
	
	@Override
	protected void setPicToView(Intent picdata) {
		// super runs first, so uploadHead reads the inherited photo field only after the base
		// class has handled the picked data.
		super.setPicToView(picdata);
		uploadHead();
	}

	private void uploadHead() {

		Bitmap bitmap = photo;
		// A null photo sends nothing and shows no progress.
		if (bitmap != null) {
			showProgress(null);
			HttpClient client = new HttpClient();
			MultipartParams params = new MultipartParams();

			// The file name is "android" followed by the current time in milliseconds, so each
			// upload gets a different name.
			String fileName = "android" + new Date().getTime();
			params.put("fileName", fileName);
			params.put("fileType", "png");
			
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
			out.setImageType(UploadSceneEbmenu.UserHead.getCode());
			Requestsecurity security = new Requestsecurity();
			// The usual post string built from the request entity travels as the "body" part
			// alongside the file.
			params.put("body", PostRequest.getPostString(out.getFunctionName(), security, out));
			try {
				params.put("file", BitmapUtils.compressToStream(bitmap, 1.0F));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Posted directly to Contant.UPLOAD_FILE with a new HttpClient rather than through
			// startDoHttp. UploadImageCallback receives the request entity.
			client.post(Contant.UPLOAD_FILE, params, new UploadImageCallback(this, out));
		}
	}

	private void openUserSettings() {
		// Certification is handed off to the store cert checker obtained from ServiceLocator.
		ServiceLocator.getStoreCertChecker().startCertification(this);
	}
}
