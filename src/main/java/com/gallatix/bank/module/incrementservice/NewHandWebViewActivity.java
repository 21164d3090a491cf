/*
 * Shows a guide page in a web view with a close button in the title bar. installViews applies the
 * shared web settings, then loads a URL passed under WebViewActivity's simple class name, or a
 * fixed default address when none usable is given.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class NewHandWebViewActivity extends AppBaseActivity {
	private WebView webView;

	String novice01Url = "file:///android_asset/ads_for_new_hand/Novice01.html";
	String novice02Url = "file:///android_asset/ads_for_new_hand/Novice02.html";
	String novice03Url = "file:///android_asset/ads_for_new_hand/Novice03.html";
	String novice04Url = "file:///android_asset/ads_for_new_hand/Novice04.html";
	String novice05Url = "file:///android_asset/ads_for_new_hand/Novice05.html";
	String novice06Url = "file:///android_asset/ads_for_new_hand/Novice06.html";
	String novice07Url = "file:///android_asset/ads_for_new_hand/Novice07.html";
	String novice08Url = "file:///android_asset/ads_for_new_hand/Novice08.html";
	String novice09Url = "file:///android_asset/ads_for_new_hand/Novice09.html";
	String novice10Url = "file:///android_asset/ads_for_new_hand/Novice10.html";

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, 8);
		mTitleBar
				.setTitleText(R.string.module_page_more_new_hand_guide_title);
		mTitleBar.setLeftButton(R.string.close,
				new NewHandWebViewCloseListener(this));
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_webview_view);
		webView = (WebView) findViewById(R.id.webview);
		ViewUtil.setWebViewSetting(webView);
		loadPage();
	}

	private void loadPage() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String url = bundle
						.getString(WebViewActivity.class.getSimpleName());
				if (StringUtil.isNotEmpty(url)
						&& (url.toLowerCase().contains("http://") || url
								.toLowerCase().contains("https://"))) {
					webView.loadUrl(url);
					return;
				} else if (StringUtil.isNotEmpty(url)
						&& url.toLowerCase().contains("file:///")) {
					webView.loadUrl(url);
					return;
				}
			}
		}
		webView.loadUrl("http://www.walletapp.example");
	}

}
