package com.gallatix.bank.module.incrementservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.StringUtil;

public class CommonWebViewActivity extends AppBaseActivity {

	private WebView webView;

	private String title = "";

	/**
	 * 标题栏定义
	 */
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonsVisibility(0, 0, View.GONE);
		// The title field is set by loadUrlFromIntent, which runs during installViews. Until then
		// it is "".
		mTitleBar.setTitleText(title);
		mTitleBar.setLeftTextButton(R.string.close, new CommonWebViewCloseListener(this));
	}

	/**
	 * 安装UI控件
	 */
	@Override
	protected void installViews() {
		// 装载视图
		setContentView(R.layout.module_webview_view);
		webView = (WebView) findViewById(R.id.webview);
		configureWebView(webView);
		loadUrlFromIntent();
	}

	/**
	 * 注册事件
	 */
	@Override
	protected void registerEvents() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the page has history, back only goes back a page. Only when there is no earlier
		// page does it fall through to the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void loadUrlFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String url = bundle.getString("url");
				title = bundle.getString("title");
				if (StringUtil.isNotEmpty(url)
						&& (url.toLowerCase().startsWith("http://") || url
								.toLowerCase().startsWith("https://"))) {
					webView.loadUrl(url);
					return;
				}
				if (StringUtil.isNotEmpty(url)
						&& url.toLowerCase().startsWith("file:///")) {
					webView.loadUrl(url);
					return;
				}
			}
		}
		// 没有可用地址时加载默认主页
		webView.loadUrl("http://www.home.example");
	}

	public void configureWebView(WebView webView) {
		webView.requestFocus();
		webView.setFocusableInTouchMode(true);
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		// Files are readable, but a file page cannot read other file URLs or reach other origins.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setBlockNetworkImage(false);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(false);
		settings.setDomStorageEnabled(true); // 开启DOM storage API 功能
		// The cache limit is 1024 × 1024 × 8 = 8,388,608 bytes, kept in the app's cache directory.
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 设置缓存大小
		String appCachePath = BankApp.getInstance().getCacheDir()
				.getAbsolutePath();
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// 支持缩放
		settings.setBuiltInZoomControls(true);
		// Zoom was turned off above. This later call turns it back on, and the last call wins.
		settings.setSupportZoom(true);

		webView.setDownloadListener(new CommonWebViewDownloadListener(this));

		webView.setWebViewClient(new CommonWebViewClient(this));
		// 设置初始缩放比例
		int densityDpi = BankApp.getInstance().getDisplayMetrics().densityDpi;
		// 120 dpi maps to CLOSE and 160 dpi to MEDIUM. 213, 240 and 320 dpi map to FAR, and any
		// other density falls back to MEDIUM.
		if (densityDpi == 240) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == 160) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == 120) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == 320) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == 213) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLoadWithOverviewMode(true);
	}

}
