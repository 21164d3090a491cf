/*
 * Second-style feature introduction screen. installViews inflates four guide pages, each holding a
 * WebView that loads a local HTML asset, and shows them in a ViewPager through a pager adapter.
 * The title bar offers a close text button. A page-change listener tracks the selected page in
 * currentPage and, for moves between neighbouring pages, builds a short sliding animation.
 */
package com.gallatix.bank.module.login;

import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ViewUtil;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 功能介绍第二套
 */
public class ShowNewFunctionActivityTwo extends AppBaseActivity {
	private ViewPager viewPager;
	/**
	 * Holds the previously selected page while onPageSelected runs, and the new one afterwards.
	 */
	int currentPage = 0; // 当前页标号
	/**
	 * Read once in installViews from the service locator's guide state.
	 */
	private boolean guideShown = false;
	private Timer timer = new Timer(false); // 计时器
	View firstPageView = null;
	View secondPageView = null;
	View thirdPageView = null;
	View fourthPageView = null;
	View placeholderView = null;
	WebView firstWebView = null;
	WebView secondWebView = null;
	WebView thirdWebView = null;
	WebView fourthWebView = null;

	/**
	 * Insertion order gives the pager positions, from the first page at 0 through the fourth at 3.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();
	ShowNewFunctionTwoPagerAdapter pagerAdapter = null;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	public void refresh(Object... param) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// 0 and 8 are the values of View.VISIBLE and View.GONE.
		this.mTitleBar.setViewsVisibility(0, 8, 8);
		// The right-side text reads 关闭, meaning close.
		this.mTitleBar.setRightText("关闭", new FinishOnClickListener(this));

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.show_new_function_activity);
		Display display = getWindowManager().getDefaultDisplay();
		// getMetrics fills the app-wide DisplayMetrics object in place, so later readers of
		// BankApp's metrics see this display's size; the log line below prints those pixels.
		display.getMetrics(BankApp.getInstance().getDisplayMetrics());
		LogFactory.e("ShowNewFunctionActivity", "getMetrics " + "|x pix=" + BankApp.getInstance().getDisplayMetrics().widthPixels + "|y pix="
				+ BankApp.getInstance().getDisplayMetrics().heightPixels);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		guideShown = ServiceLocator.getGuideState().isGuideShown();
		firstPageView = (inflater.inflate(R.layout.navigate_view1_, null));
		secondPageView = (inflater.inflate(R.layout.navigate_view2_, null));
		thirdPageView = (inflater.inflate(R.layout.navigate_view3_, null));
		fourthPageView = inflater.inflate(R.layout.navigate_view4_, null);
		firstWebView = (WebView) firstPageView.findViewById(R.id.webview);
		firstWebView.loadUrl("file:///android_asset/ads_for_new_hand/Novice1.html");
		secondWebView = (WebView) secondPageView.findViewById(R.id.webview);
		secondWebView.loadUrl("file:///android_asset/ads_for_new_hand/Novice2.html");
		thirdWebView = (WebView) thirdPageView.findViewById(R.id.webview);
		thirdWebView.loadUrl("file:///android_asset/ads_for_new_hand/Novice3.html");
		fourthWebView = (WebView) fourthPageView.findViewById(R.id.webview);
		fourthWebView.loadUrl("file:///android_asset/ads_for_new_hand/Novice4.html");
		ViewUtil.setWebViewSetting(firstWebView);
		ViewUtil.setWebViewSetting(secondWebView);
		ViewUtil.setWebViewSetting(thirdWebView);
		ViewUtil.setWebViewSetting(fourthWebView);
		pageViews.add(firstPageView);
		pageViews.add(secondPageView);
		pageViews.add(thirdPageView);
		pageViews.add(fourthPageView);
		pagerAdapter = new ShowNewFunctionTwoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
	}

    /**
     * Static nested class, so it keeps the activity only through the explicit field instead of an
     * implicit outer reference.
     */
    static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final ShowNewFunctionActivityTwo activity;

        MyOnPageChangeListener(ShowNewFunctionActivityTwo activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Builds a TranslateAnimation only when the newly selected page is next to the previous
         * one. Its arguments are pixel offsets, so moving from page 0 to page 1 gives fromX 0 and
         * toX 1, a one-pixel shift.
         */
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
            case 0:
                switch (activity.currentPage) {
                case 1:
                    animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                    break;
                }
                break;
            case 1:
                switch (activity.currentPage) {
                case 0:
                    animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                    break;
                case 2:
                    animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                    break;
                }
                break;
            case 2:
                switch (activity.currentPage) {
                case 1:
                    animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                    break;
                case 3:
                    animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                    break;
                }
                break;
            case 3:
                switch (activity.currentPage) {
                case 2:
                    animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                    break;
                case 4:
                    animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                    break;
                }
                break;
            case 4:
                switch (activity.currentPage) {
                case 3:
                    animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                    break;
                }
                break;
            }
            // Updated before the null check, so a jump between non-neighbouring pages, such as 0
            // to 2, still records the new page.
            activity.currentPage = arg0;
            // A jump, or reselecting the same page, leaves no animation to configure.
            if (animation == null) {
                return;
            }
            // fillAfter keeps the end position once the 300-millisecond run is over.
            animation.setFillAfter(true);
            animation.setDuration(300);
        }

    }
}
