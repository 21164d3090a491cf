/*
 * Runs the startup screen: a ViewPager holding one welcome page, or four guide pages followed by
 * it when the guide state asks for them. Server discovery starts at once when there is no guide,
 * or when the user reaches the welcome page at index 4. loadServerInfo posts to one address per
 * call and counts calls in retryCount. Once every address has been tried, it falls back to the
 * saved address and calls finishNavigation, which runs UiDelayTask one second later on the timer
 * thread. The remaining request methods build a packet, wrap it with PostRequest and send it to
 * Contant.MODULE_USER with listeners that call back into this activity.
 */
package com.gallatix.bank.module.login;

import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.OutPacketgetUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhloadserverinfomap.OutPacketloadServerInfoMapEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.bitmap.BitmapLoader;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.file.AppStorage;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.entity.StringEntity;

import lib.http.client.HttpClient;

public class ShowNewFunctionActivity extends AppBaseActivity{
		
	private ViewPager viewPager;
	private TextView companyView,copyrightView;
	
	
	/**
	 * pages all the pages which are navigation views.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	
	private final String imageKey = "image";
	
	/**
	 * whether the guide pages are shown before the welcome page
	 */
	boolean showExtraPages = false;

	/**
	 * Timer for delay task.
	 */
	Timer timer;
	
	/**
	 * Fixed at 1001 and shared by all instances, since it is static.
	 */
	static int requestCode = 1001;
	
	// preference key of the saved server address
	static String ipUrlKey = "DEFAULT_IP_URL";
	
	/**
	 * current page
	 */
	int currentPage = 0;
	
	/**
	 * Assigned only when loadServerInfo falls back to the saved address.
	 */
	String serverUrl;
	
	String currentIp = "";
	
	/**
	 * Null until installViews runs, which is why onDestroy checks it before releasing views.
	 */
	ShowNewFunctionPagerAdapter pagerAdapter = null;
	
	private Handler handler;
	
	/**
	 * Set only when the welcome background comes from a decoded file, so releaseViewImages can
	 * recycle this bitmap and leave resource bitmaps alone.
	 */
	private Bitmap welcomeBgBitmap;
	
	boolean upgradeChecked = false;
	
	/**
	 * 已经请求服务器信息的次数
	 */
	int retryCount = 0;
	
	/**
	 * 一共ip的总数量
	 */
	final int ipCount = Contant.IpList.length;
	
	/**
	 * 循环的时候，第一个ip的index
	 */
	int startIndex = 0;
	
	int maxAttempts = 3;
	
	public ShowNewFunctionActivity(){
		// The timer thread is not a daemon; finishNavigation schedules its delayed task on it.
		timer = new Timer(false);
		handler = new VersionCheckHandler(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void registerEvents() {
	}

	final void initProtocolFlow() {
		// This assigns the field, not a parameter, resetting the address index before new
		// requests. The app-init and user-info requests go out back to back without waiting for
		// each other.
		startIndex = 0;
		requestAppInit(ProtocolConfig.UserProtocol);
		// Only a nonzero member code from an earlier login triggers the user-info request.
		if (UserPreferenceCache.getInstance().getLastLoginMemberCode() != 0) {
			requestUserInfo();
		}
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The title bar exists after the base setup and is then hidden, so this screen shows none.
		mTitleBar.hide();
	}

	@Override
	public void refresh(Object... param) {
	}

	@Override
	protected void installViews() {
		// App-wide initialisation runs before any layout is inflated.
		BankApp.getInstance().init();
		setContentView(R.layout.show_new_function_activity);
		 // Fills the app's shared DisplayMetrics object in place with this display's size, then
		 // logs the width and height.
		 getWindowManager().getDefaultDisplay().getMetrics(BankApp.getInstance().getDisplayMetrics());
		 LogFactory.e("ShowNewFunctionActivity", "getMetrics |x pix="+BankApp.getInstance().getDisplayMetrics().widthPixels+"|y pix="+BankApp.getInstance().getDisplayMetrics().heightPixels);
		 
		 // When getRootAhth returns true, only a toast is shown and startup continues.
		 if (getRootAhth()) {
			CommonUtils.showToast("发现您当前的手机已经root，会存在较大的风险，建议您使用非root的手机系统");
		 }
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		
		LayoutInflater mLi = LayoutInflater.from(this);
		
		welcomePage = mLi.inflate(R.layout.navigate_view, null);
		
		LinearLayout lineWelcome = (LinearLayout)welcomePage.findViewById(R.id.hello_layout);
		
		// The welcome background comes from a file when one is found and decodes, with 1280 and
		// 720 passed as size arguments; a null path or a null bitmap falls back to
		// R.drawable.welcome_bg.
		String pBgFile = BitmapLoader.getImagePath("welcome.tpng");
		if (pBgFile != null) {
			Bitmap pBgBmp = BitmapLoader.decodeBitmap(pBgFile, 1280, 720);
			if (pBgBmp != null) {
				BitmapDrawable pBgDrawable = new BitmapDrawable(getResources(), pBgBmp);
				welcomeBgBitmap = pBgBmp;
				lineWelcome.setBackgroundDrawable(pBgDrawable);
			} else {
				lineWelcome.setBackgroundResource(R.drawable.welcome_bg);
			}
		} else {
			lineWelcome.setBackgroundResource(R.drawable.welcome_bg);
		}

		
		
		// This flag decides both which pages are built and when server discovery starts.
		showExtraPages = ServiceLocator.getGuideState().isShowGuide();
		
		if (showExtraPages) {
			secondPage = mLi.inflate(R.layout.navigate_view2, null);
			thirdPage = mLi.inflate(R.layout.navigate_view3, null);
			fourthPage = mLi.inflate(R.layout.navigate_view4, null);
			
			firstPage = mLi.inflate(R.layout.navigate_view1, null);
			
			
			// Each guide layout reuses the id navImage1, so each lookup runs on its own page.
			ImageView navImage1 =(ImageView)firstPage.findViewById(R.id.navImage1);
			ImageView navImage2 =(ImageView)secondPage.findViewById(R.id.navImage1);
			ImageView navImage3 =(ImageView)thirdPage.findViewById(R.id.navImage1);
			ImageView navImage4 =(ImageView)fourthPage.findViewById(R.id.navImage1);
			
			//清空配置信息
			MeGridMenu.saveDDFListToNative(null);
			MeGridMenu.saveMeListToNative(null);
			MeGridMenu.saveAddListToNative(null);
			// Showing the guide also resets the stored menu lists, sets the menu config flag to
			// true and empties LOGIN_ID.
			PreferenceManager.save(Contant.MENU_CONFIG, true);
			PreferenceManager.save("LOGIN_ID", "");
			// Channel "OEM0001" gets the ddf image set; every other channel gets the oem set.
			if (Contant.MOBILE_CHANNEL.equals("OEM0001")) {
				navImage1.setBackgroundResource(R.drawable.ddf01);
				navImage2.setBackgroundResource(R.drawable.ddf02);
				navImage3.setBackgroundResource(R.drawable.ddf03);
				navImage4.setBackgroundResource(R.drawable.ddf04);
			} else {
				navImage1.setBackgroundResource(R.drawable.oem01);
				navImage2.setBackgroundResource(R.drawable.oem02);
				navImage3.setBackgroundResource(R.drawable.oem03);
				navImage4.setBackgroundResource(R.drawable.oem04);
			}
		}
		else{
			companyView = (TextView) welcomePage.findViewById(R.id.navigate_page_company);
			copyrightView = (TextView) welcomePage.findViewById(R.id.navigate_page_copyright);
			
			if(!appConfig.getInstance().getCompanyName().equals("-1")){
				companyView.setText(appConfig.getInstance().getCompanyName());
			}else{
				companyView.setText(getString(R.string.module_more_version_title2));
			}
			
			if(!appConfig.getInstance().getCopyright().equals("-1")){
				copyrightView.setText(appConfig.getInstance().getCopyright());
			}else{
				copyrightView.setText(getString(R.string.module_more_version_title1));
			}
		}
				
		// The order matters: with the guide, the welcome page sits at index 4, which
		// onPageSelected uses to start server discovery; without it, the welcome page is the only
		// page, at index 0.
		if (showExtraPages) {
			pages.add(firstPage);
			pages.add(secondPage);
			pages.add(thirdPage);
			pages.add(fourthPage);
			pages.add(welcomePage);
		}else{
			pages.add(welcomePage);
		}
		
		pagerAdapter = new ShowNewFunctionPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		
		// Without the guide, discovery starts right away from address index 0; with it, it waits
		// for page 4.
		if (!showExtraPages) {
			showProgress(null);
			loadServerInfo(Contant.IpList, 0);
		}
		
	}
	
	// 结束导航页面
	final void finishNavigation() {
				// The progress dialog closes first, then UiDelayTask runs after 1000 ms on the
				// timer's background thread, not the UI thread.
				dismissDialog();
	            timer.schedule(new UiDelayTask(this), 1000);
	}
	
	/**
	 * The startIndex parameter shadows the field of the same name, and only the parameter is used
	 * here. retryCount goes up by one per call and is never reset in this class. For example, with
	 * three addresses, calls 1 to 3 each post to a server, and call 4 takes the fallback branch.
	 */
	void loadServerInfo(String[] ipList, int startIndex) {
		/**
		 * 初始化配置
		 */
		HttpClient client = new HttpClient();
		/**请求次数已经达到ip的总数量，此时使用本地保存的服务器地址*/
		if (retryCount >= ipCount) {
			// A non-empty saved address replaces the server URL and the derived module and upload
			// URLs. Navigation finishes either way, even when nothing was saved.
			String ipUrl = PreferenceManager.getValueByKey(ipUrlKey);
			if (!ipUrl.isEmpty()) {
				serverUrl = ipUrl;
				Contant.setSERVER_URL(serverUrl);
				Contant.setMODULE_USER();
				Contant.setUPLOAD_FILE();
			}
			finishNavigation();
		}else{
			retryCount ++;
			OutPacketloadServerInfoMapEntity loadServer = new OutPacketloadServerInfoMapEntity();
			Requestsecurity security = new Requestsecurity();
			// The address index is passed into the post body as well as used to pick the target.
			String PostStr = PostRequest.getPostString(loadServer.getFunctionName(), security, loadServer, startIndex);
			StringEntity entity = null;
			try {
				entity = new StringEntity(PostStr);
			} catch (Exception e) {
			}
			// The address list and index go to the callback along with the activity, so the
			// response can be tied to the address that was asked.
			client.post(ipList[startIndex], entity, "text/xml", new ServerNodeCallback(this, ipList, startIndex));
		}
		
	}
	
    public void requestUserInfo(){
		// Builds the request from the last logged-in member code and sends it with a success
		// listener only.
		OutPacketgetUserInfoEntity outEntity = new OutPacketgetUserInfoEntity();
		outEntity.setMemberCode(UserPreferenceCache
				.getInstance().getLastLoginMemberCode());
		Requestsecurity security = new Requestsecurity();
		String PostStr = PostRequest.getPostString(outEntity
				.getFunctionName(), security, outEntity);
		startDoHttp(1, Contant.MODULE_USER, PostStr,
				new UserInfoResponseListener(this, outEntity));
	}

	/**
	 * 获取应用初始化数据
	 */
	public void requestAppInit(ProtocolConfig protocol) {
		
		// The md5 is sent empty, and the timestamp comes from the help file when it has one;
		// otherwise the fixed value below is sent. The stored protocol_no is included.
		showProgress(null);
		OutPacketappInitEntity mParams = new OutPacketappInitEntity();
		mParams.setMd5("");
		if(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext) != null){
			mParams.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
		}else{
			mParams.setUpTimestamp("1234567890");
		}
		mParams.setProtocolId(protocol.getId());
		mParams.setpNo(PreferenceManager.getValueByKey("protocol_no"));
		Requestsecurity security = new Requestsecurity();
		String PostStr = PostRequest.getPostString(mParams.getFunctionName(), security, mParams);
		// Success goes to AppInitResponseListener with the packet and protocol; failure goes to
		// RetryErrorListener.
		startDoHttp(1, Contant.MODULE_USER, PostStr, new AppInitResponseListener(this, mParams, protocol),new RetryErrorListener(this));
	}
	
	/**
	 * 获取协议
	 */
	@Override
	public void requestGetProtocol(ProtocolConfig protocol){
		// The md5 field carries whatever AppStorage.readProtocolConfig returns for this protocol.
		showProgress(null);
		OutPacketgetProtocolEntity mParams = new OutPacketgetProtocolEntity();
		mParams.setMd5(AppStorage.readProtocolConfig(protocol));
		mParams.setProtocolId(protocol.getId());
		Requestsecurity security = new Requestsecurity();
		String PostStr = PostRequest.getPostString(mParams.getFunctionName(), security, mParams);
		startDoHttp(1, Contant.MODULE_USER, PostStr,			
				new GetProtocolResponseListener(this, mParams, protocol),new ProtocolRetryErrorListener(this));
	}
	
	/**
	 * 调用接口检查Apk更新
	 */
	public void requestApkUpgrade() {
		// Sends system type "1" and this app's version name; a failure is handled by
		// ServerRetryErrorListener.
		showProgress(null);
		OutPacketapkUpgradeEntity mParams = new OutPacketapkUpgradeEntity();
		mParams.setSysType("1");
		mParams.setVersion(PhoneUtil.getVersionName());
		Requestsecurity security = new Requestsecurity();
		String PostStr = PostRequest.getPostString(mParams.getFunctionName(),
				security, mParams);
		startDoHttp(1, Contant.MODULE_USER, PostStr, new ApkUpgradeResponseListener(this, mParams), new ServerRetryErrorListener(this));
	}
	
	
	/**
	 * 弹出更新框
	 */
	void showUpgradeDialog(final boolean isSelectUpdate,
			final InPacketapkUpgradeBody inBody) {
		// Returns without showing anything when isLiving is false. A null body also shows nothing.
		if (!isLiving) {
			return;
		}

		if(inBody != null){
			float inBodyApkSize = 0;
			try{
				// The size string is read as bytes and converted to megabytes, then truncated by
				// the int cast. For example, "5242880" gives 5.0, shown as "5M", and "1572864"
				// gives 1.5, shown as "1M". If parsing fails, the size stays 0 and "0M" is shown.
				inBodyApkSize = Float.valueOf(inBody.getApkSize())/1024/1024;
			}catch(Exception e){
				e.printStackTrace();
			}
			
			String subTitle = getString(R.string.module_apkupdate_dialog_new_version)
					+ inBody.getApkVersion()
					+ "\n"
					+ getString(R.string.module_apkupdate_dialog_apk_size)
					+ (int) inBodyApkSize
					+ "M"
					+ "\n"
					+ getString(R.string.module_apkupdate_dialog_updateinfo)
					+ "\n" + inBody.getApkTips();
			inBody.getApkTips();
			// The download listener gets the upgrade body, and the confirm listener gets
			// isSelectUpdate.
			showUpdateDialogAPK(subTitle, new ApkDownloadClickListener(this,
					inBody), new DialogConfirmClickListener(this, isSelectUpdate));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog and returns false instead of passing the key on; every other
		// key goes to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			DialogFactory.newExitDialog(this).show();
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		// After the adapter releases its views, each page's decoded background is recycled, and
		// then the list is cleared and set to null. Nothing may touch pages after destroy.
		super.onDestroy();
		if (pagerAdapter != null) {
			pagerAdapter.releaseViews();
		}
		for (View item : pages) {
			releaseViewImages(item);
		}
		pages.clear();
		pages = null;
		System.gc();
	}
	
	/**
	 * A null view is ignored. A background bitmap is recycled only when it is the same object as
	 * welcomeBgBitmap and is not already recycled, so the welcome_bg resource fallback is never
	 * recycled here.
	 */
	void releaseViewImages(View view) {
		if (view != null) {
			View helloLayout = view.findViewById(R.id.hello_layout);
			if (helloLayout != null && helloLayout.getBackground() instanceof BitmapDrawable) {
				BitmapDrawable bmpDraw = (BitmapDrawable) helloLayout.getBackground();
				Bitmap bmp = bmpDraw.getBitmap();
				if (null != bmp && bmp == welcomeBgBitmap && !bmp.isRecycled()) {
					bmp.recycle();
				}
			}
			// The icon and guide images come from resources, whose cache shares their bitmaps, so
			// they are not recycled.
		}
	}

	
	/**
	 * The four guide pages stay null unless showExtraPages was true; the welcome page is always
	 * inflated.
	 */
	View firstPage = null;
	View secondPage = null;
	View thirdPage = null;
	View fourthPage = null;
	View welcomePage = null;

    /**
     * Static, so it holds only the activity reference it is given. It reads and updates the
     * activity's currentPage to pick a slide direction.
     */
    static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
	
    	final ShowNewFunctionActivity activity;

    	MyOnPageChangeListener(ShowNewFunctionActivity activity){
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
    		// An animation is built only for a move of exactly one page, running from the old
    		// index to the new one. For example, going from page 2 to page 3 matches currentPage
    		// == 3 - 1 and gives from 2 to 3. Page 0 can only be reached from 1, and page 4 only
    		// from 3, so any other jump gets no animation.
    		switch (arg0) {
    		case 0:
    			if (activity.currentPage == arg0 + 1) {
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
    			// Each time page 4 is selected while the guide is showing, another discovery round
    			// starts at index 0, and each one adds to retryCount.
    			if (activity.showExtraPages) {
    				activity.showProgress(null);
				
    				activity.loadServerInfo(Contant.IpList, 0);
    			}
    			break;
    		default:
    			break;
    		}
    		// The new page is recorded before the null check, so currentPage stays correct even
    		// when no animation was built.
    		activity.currentPage = arg0;
    		if (animation == null) {
    			return;
    		}
    		animation.setFillAfter(true);// True:图片停在动画结束位置
    		// The slide lasts 300 ms.
    		animation.setDuration(300);
	
    	}
	
    }
}
