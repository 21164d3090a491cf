package com.gallatix.bank.module.login;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.gallatix.bank.constant.Contant;

/**
 * Reads and updates the activity's currentPage and starts the server lookup when the welcome page
 * of the guide is reached.
 */
public class ShowNewFunctionActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final ShowNewFunctionActivity activity;

	public ShowNewFunctionActivity$MyOnPageChangeListener(ShowNewFunctionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		Animation animation = null;
		switch (arg0) {
		case 0:
			if (activity.currentPage == arg0 + 1) {
				// The animation goes from the previous index to the new one. Moving back from page
				// 1 to page 0 gives fromX 1 and toX 0.
				animation = new TranslateAnimation(arg0+1,arg0,0.0f,0.0f);
			}
			break;
		case 1:
			if (activity.currentPage == arg0 - 1) {
				animation = new TranslateAnimation(arg0-1,arg0,0.0f,0.0f);
			} else if(activity.currentPage == arg0 + 1){
				animation = new TranslateAnimation(arg0+1,arg0,0.0f,0.0f);
			}
			break;
		case 2:
			if (activity.currentPage == arg0 - 1) {
                    animation = new TranslateAnimation(arg0-1,arg0,0.0f,0.0f);
			} else if(activity.currentPage == arg0 + 1){
				animation = new TranslateAnimation(arg0+1,arg0,0.0f,0.0f);
			}
			break;
		case 3:
			if (activity.currentPage == arg0 - 1) {
                    animation = new TranslateAnimation(arg0-1,arg0,0.0f,0.0f);
			}else if(activity.currentPage == arg0 + 1){
				animation = new TranslateAnimation(arg0+1,arg0,0.0f,0.0f);
			}
			break;
		case 4:
			if (activity.currentPage == arg0 - 1) {
				animation = new TranslateAnimation(arg0-1,arg0,0.0f,0.0f);
			}
			// Index 4 is the welcome page only when guide pages exist; without them installViews
			// has already started the lookup.
			if (activity.showExtraPages) {
				activity.showProgress(null);
				
				activity.loadServerInfo(Contant.IpList, 0);
			}
			break;
		default:
			break;
		}
		// Stored so the next selection is compared against this page.
		activity.currentPage = arg0;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
	
	}
	
}
