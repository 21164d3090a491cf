/*
 * Shows the customer-service hotline and email from appConfig along with a stored logo, and turns
 * button taps into a dial intent or an email chooser. registerEvents attaches this activity to
 * buttons that installViews looks up, so it has to run after installViews. The hotline and email
 * come from the same appConfig getters when they are displayed and again when they are tapped.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * 首页-更多-联系我们
 */
public class ContactOursActivity extends AppBaseActivity implements
		View.OnClickListener {
	/** 客服电话 */
	private TextView serviceTelView;
	/** 客服邮箱 */
	private TextView serviceMailView;
	/** Logo */
	private SimpleDraweeView logoView;
	/** 电话Button */
	private Button telButton;
	/** 邮件Button */
	private Button emailButton;
	private Button weixinButton;
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_more_contact_ours_title);
		// The values equal View.VISIBLE (0) and View.GONE (8), so the third title-bar view is
		// hidden.
		mTitleBar.setViewsVisibility(0, 0, 8);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_more_contact_ours_view);

		telButton = (Button) findViewById(R.id.module_more_contactour_by_tel);
		serviceTelView = (TextView) findViewById(R.id.iv_more_contact_ours_service_tel);
		serviceTelView.setText(appConfig.getInstance().getCustomerServiceHotline());
		emailButton = (Button) findViewById(R.id.module_more_contactour_by_email);
		serviceMailView = (TextView) findViewById(R.id.iv_more_contact_ours_service_mail);
		serviceMailView.setText(appConfig.getInstance().getCustomerServiceEmail());
		logoView = (SimpleDraweeView) findViewById(R.id.logo);
		loadLogo(logoView);
		weixinButton = (Button) findViewById(R.id.module_more_contactour_by_weixin);
		// Html.fromHtml turns the anchor markup into styled text, so the button shows the link
		// label rather than raw tags.
		weixinButton
		.setText(Html.fromHtml("<a href=\"http://mp.weixin.qq.com/mp/rumor?action=info&__biz=YOUR_WECHAT_BIZ_ID&mid='\"10040544\" || \"\"'&idx='\"1\" || \"\"'&sn='\"YOUR_WECHAT_SN\" || \"\"'#wechat_redirect\">点击关注</a> "));
	}

	private void loadLogo(ImageView logoView){
		// The logo address is a string stored in preferences under a fixed key; Uri.parse converts
		// it so the Drawee view can load it.
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logoView.setImageURI(uri);
	}

	@Override
	protected void registerEvents() {
		telButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.module_more_contactour_by_tel://电话
			// CommonUtils.callAction chooses the intent action. The number is appended after the
			// tel: scheme, so a hotline of 4001234567 becomes tel:4001234567.
			String action = CommonUtils.callAction(this);
			Intent enter = new Intent(action, Uri.parse("tel:"
					+ appConfig.getInstance().getCustomerServiceHotline()));
			startActivity(enter);
			break;

		case R.id.module_more_contactour_by_email://邮箱
			// ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email
			// addresses.
			Intent data=new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"+ appConfig.getInstance().getCustomerServiceEmail()));
            // The chooser is titled with a string resource and started under request code 1001.
            startActivityForResult(Intent.createChooser(data, ValueUtil.getString(R.string.string_please_select_email_content)), 1001);
            break;
		default:
			break;
		}
	}
}
