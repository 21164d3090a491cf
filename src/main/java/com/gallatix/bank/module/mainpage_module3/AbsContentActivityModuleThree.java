/*
 * Runs the template-three main screen: a custom title bar, a sliding side menu and a fragment
 * body, with header views filled from the login state held by ServiceLocator. installViews clears
 * the app-wide fragment registry in BankApp, registers and adds the "Me" fragment, then shows the
 * fragment chosen by the launch "flag" extra, all in one transaction. While a user is logged in,
 * onResume refreshes login info and the user views. Those views then start a location request and
 * an experience query, each sent through startDoHttp with a listener class that holds this
 * activity. A picked avatar is uploaded as a multipart post, and finish exits the whole app unless
 * disableExitApp was called first.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.slidingmenu.SlidingMenu;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.OutPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.MainPageRefreshListener;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.location.LocationRequester;
import com.gallatix.bank.view.TitleBarModuleThree;

import java.util.Date;

/**
 * 主界面模板三
 * 
 */
public class AbsContentActivityModuleThree extends AppBaseActivity implements
		View.OnClickListener, MainPageRefreshListener {
	/**
	 * Static handle set in installViews so destroyInstance can close this screen from outside;
	 * nothing here resets it to null.
	 */
	public static AbsContentActivityModuleThree instance = null;
	private LayoutInflater layoutInflater; // 系统布局加载器
	TextView mobileText; // 手机号
	ImageView passIcon; // 过关icon
	TextView medalCountText; // 勋章数
	TextView levelText; // 用户等级
	TextRoundCornerProgressBar expProgressBar;// 经验值进度条
	private ImageView leftButton;// 左边按钮
	private ImageView rightButton;// 右边按钮
	private TitleBarModuleThree titleBar;// 标题栏
	SlidingMenu slidingMenu;// 侧滑菜单
	/**
	 * Holds the "flag" intent extra and becomes null when the extra is absent; setupTabs treats
	 * only "profit" specially.
	 */
	private String launchFlag = "";
	ImageView headPortrait; // 用户头像
	com.android.volley.toolbox.ImageLoader imageLoader;
	com.android.volley.RequestQueue requestQueue;
	TextView addressText;// 地址
	/**
	 * Starts at -1, so refreshMeFragment does nothing until something sets this to typeOne.
	 */
	int currentTab = -1;
	
	/**
	 * Tab type codes compared against currentTab.
	 */
	final int typeOne = 1;
	final int typeTwo = 2;
	final int typeThree = 3;
	final int typeFour = 4;
	
	@Override
	protected void initTitleBar() {
		// The base title bar is hidden because this template shows its title in its own
		// TitleBarModuleThree instead.
		mTitleBar.setVisibility(View.GONE);
		titleBar.setTitleText(getResources().getString(R.string.navigation_page_tile_ddf));
		
	}

	@Override
	protected void installViews() {
		instance = this;
		setContentView(R.layout.mainpage_activity_three);
		
		// Empties the shared registry so addMeFragment below always registers a fresh Me fragment
		// for this activity.
		BankApp.getInstance().clearFragments();
		
		// 获取启动标识
				Intent i = getIntent();
				// getStringExtra gives null when "flag" is missing; setupTabs checks for null
				// before calling equals.
				if (i != null) {
					launchFlag = i.getStringExtra("flag");
				}
		
		// 加载布局管理器
		layoutInflater = getLayoutInflater();
		titleBar = (TitleBarModuleThree) findViewById(R.id.titlebarthree);
		leftButton = (ImageView) findViewById(R.id.btn_left_two);
		rightButton = (ImageView) findViewById(R.id.btn_right_two);
		
		// 头像照片类型
		mPhotoType = 1;
		
		// One transaction serves addMeFragment and setupTabs; setupTabs commits it, so the Me
		// fragment must be added first.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		addMeFragment(fragmentTransaction);
		setupTabs(fragmentTransaction);

		// 初始化侧滑菜单
		initSlidingMenu();

		// The left button has its own listener class, while the right button goes through onClick
		// here.
		leftButton.setOnClickListener(new ModuleThreeClickListener(this));
		rightButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Both calls need a login body with a loginID, because refreshLoginInfo reads getLoginID
		// without a null check.
		if (ServiceLocator.getAccountState().getLoginBody() != null && ServiceLocator.getAccountState().getLoginBody().getLoginID() != null) {
			refreshLoginInfo();
			refreshUserViews();
		}
	}
	
	/**
	 * Builds a refresh packet from the current loginID, serializes it with a new Requestsecurity
	 * and posts it to the user module; RefreshLoginInfoListener handles the reply.
	 */
	private void refreshLoginInfo() {
		OutPacketrefreshLoginInfoEntity out = new OutPacketrefreshLoginInfoEntity();
		out.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String params = PostRequest.getPostString(out.getFunctionName(), requestsecurity, out);
		
		startDoHttp(1, Contant.MODULE_USER, params, new RefreshLoginInfoListener(this, out));
		
	}

	/**
	 * Re-initialises the Me fragment's views only while the Me tab is current and the fragment is
	 * registered.
	 */
	final void refreshMeFragment() {
		if (currentTab == typeOne) {
			MainPageActivity_Three_Me me = (MainPageActivity_Three_Me) getFragment(MainPageActivity_Three_Me.class.getSimpleName());
			if (me != null) {
				me.initViews();
			}
		}
	}
	
	/**
	 * 加载侧滑菜单
	 */
	private void initSlidingMenu() {
		// The menu layout is inflated without a parent, and setMenu below attaches it.
		LinearLayout menu = (LinearLayout) layoutInflater.inflate(R.layout.sliding_menu_three, null);

		// 创建侧滑菜单
		slidingMenu = new SlidingMenu(this);

		// 设置侧滑菜单的模式和出现的位置
		slidingMenu.setMode(0);

		// 设置触摸屏幕的模式
		slidingMenu.setTouchModeAbove(1);

		// 设置侧滑菜单超出本身的宽度偏移量
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		// 设置渐入渐出效果的值
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(menu);
		slidingMenu.setBackgroundImage(R.drawable.bg_slidmenu_module_three);
		// Behind and above transformers pair an enlarge effect on the menu with a shrink effect on
		// the content while sliding.
		slidingMenu.setBehindCanvasTransformer(new SlidingMenuEnlargeEffect(this));
		slidingMenu.setAboveCanvasTransformer(new SlidingMenuShrinkEffect(this));

		// 菜单点击事件
		// 勋章
		menu.findViewById(R.id.ll_item_xunzhang).setOnClickListener(
				new MedalClickListener(this));

		// 查询等级
		menu.findViewById(R.id.ll_item_level).setOnClickListener(
				new QueryLevelClickListener(this));

		// 经验值
		menu.findViewById(R.id.ll_item_exp).setOnClickListener(
				new QueryExpClickListener(this));

		// 刷新位置
		menu.findViewById(R.id.ll_item_near).setOnClickListener(
				new RefreshClickListener(this));

		// 刷卡取款
		menu.findViewById(R.id.ll_item_idcard).setOnClickListener(
				new GetMoneyCardClickListener(this));

		// 消息中心
		menu.findViewById(R.id.ll_item_info).setOnClickListener(
				new MessageCenterClickListener(this));

		// 更多
		menu.findViewById(R.id.ll_item_more).setOnClickListener(
				new MoreClickListener(this));

		// 经验值进度条
		expProgressBar = (TextRoundCornerProgressBar) menu
				.findViewById(R.id.textprogress_exp);
		// 更新用户数据
		refreshUserViews();
	}

	// 更新用户视图
	private void refreshUserViews() {
		// Views are looked up again on every call, because this runs both from initSlidingMenu and
		// from onResume.
		headPortrait = (ImageView) findViewById(R.id.image_head_portrait_three);
		headPortrait.setOnClickListener(this);
		passIcon = (ImageView) findViewById(R.id.img_pass_icon);
		medalCountText = (TextView) findViewById(R.id.item_body_xunzhang_count);
		levelText = (TextView) findViewById(R.id.item_body_level_num);
		InPacketloginBody body = ServiceLocator.getAccountState().getLoginBody();

		// 有登陆
		if (body != null && body.getLoginID() != null) {
			// The medal count gets a unit suffix and the level a prefix, so 3 medals and level 5
			// show "3枚" and "Lv5".
			medalCountText.setText(body.getUserHaveMedal() + "枚");
			// 设置用户等级
			levelText.setText("Lv" + body.getUserLevel());
			// The pass icon needs both certification flags to equal "1"; any other pair of values
			// shows passnot.
			if (body.getCertStatus().equals("1")
					&& body.getSuperCertStatus().equals("1")) {
				passIcon.setBackgroundResource(R.drawable.pass);
			} else {
				passIcon.setBackgroundResource(R.drawable.passnot);
			}
		}

		mobileText = (TextView) findViewById(R.id.page_grade_user_mobile_value_three);
		// 设置手机号
		if (ServiceLocator.getAccountState().getLoginBody() != null) {
			mobileText.setText(ServiceLocator.getAccountState().getLoginBody().getMobile());
		}
		
		//设置用户头像
		requestQueue = this.mRequestQueue;
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
		
		if (headPortrait != null) {
			
			ViewGroup.LayoutParams params = headPortrait.getLayoutParams();
			
			// Makes the avatar a square a quarter of the screen width, so a 1080-pixel-wide
			// display gives 270×270.
			params.width = params.height = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
			
			headPortrait.setLayoutParams(params);
			
			InPacketloginBody headBody = ServiceLocator.getAccountState().getLoginBody();
			String imageUrl = headBody != null ? headBody.getUserHeadUrl() : null;
			if (imageUrl != null) {
				// maletwo serves as both the loading image and the error image; with no URL no
				// request is made.
				com.android.volley.toolbox.ImageLoader.ImageListener imageListener = com.android.volley.toolbox.ImageLoader.getImageListener(headPortrait, R.drawable.maletwo, R.drawable.maletwo);
				imageLoader.get(imageUrl, imageListener);
			}
		
		}
		
		//设置地址
		addressText = (TextView) findViewById(R.id.module_page_wallet_store_addr_messege);
		// Shows a "no address found" placeholder, coloured with the configured font colour when
		// one is set.
		if (addressText != null) {
			addressText.setText(getResources().getString(R.string.main_me_not_address) +
					" : " + getResources().getString(R.string.main_me_not_find_address));
			if (appConfig.getInstance().getFontColor() != null) {
				addressText.setTextColor(Color.parseColor(appConfig.getInstance().getFontColor()));
			}
		}
		
		// Requests a location fix whose results go to userInfoHandler.
		new LocationRequester(mContext, userInfoHandler);
		
		// queryExp reads the loginID directly, so it runs only when one exists.
		if (ServiceLocator.getAccountState() != null && ServiceLocator.getAccountState().getLoginBody() != null &&
				ServiceLocator.getAccountState().getLoginBody().getLoginID() != null) {
			queryExp();
		}
		
	}

	// 上传头像
	private void pickHeadPortrait() {
		// Stores the avatar view in the inherited image field before the pick dialog opens.
		image = headPortrait;
		ShowPickDialog();
	}

	/**
	 * Shows a progress indicator and posts an experience query for the current loginID; the caller
	 * must make sure a login body exists.
	 */
	public void queryExp() {
		OutPacketqueryExpEntity out = new OutPacketqueryExpEntity();
		out.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String params = PostRequest.getPostString(out.getFunctionName(), requestsecurity, out);

		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, params, new QueryExpResponseListener(this,out));

	}

	/**
	 * 判断是否登录，未登录时跳转登录页
	 * 
	 * @return 是否已登录
	 */
	public boolean checkLogin() {
		// A missing body or loginID both count as logged out and open the login screen; callers
		// skip their action when this returns false.
		if (ServiceLocator.getAccountState().getLoginBody() == null || ServiceLocator.getAccountState().getLoginBody().getLoginID() == null) {
			startActivity(new Intent(mContext,UserLoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * Both handlers are created when the object is built; userInfoHandler serves location requests
	 * from refreshUserViews and locationHandler those from initLocation.
	 */
	Handler userInfoHandler = new LocationHandler(this);
	Handler locationHandler = new GpsLocationHandler(this);
	final void initLocation() {
		new LocationRequester(mContext, locationHandler);
	}

	/**
	 * Sends the address as province, city and district, plus a "longitude:latitude" coordinate,
	 * for example 116.4 and 39.9 become "116.4:39.9"; the listener also gets the address.
	 */
	void queryNearbyShop(AddressDetile addR) {
		OutPacketnearbyshopEntity out = new OutPacketnearbyshopEntity();
		out.setProvince(addR.getProvince());
		out.setCity(addR.getCity());
		out.setZone(addR.getDistrict());
		out.setCoord(addR.getLongitude() + ":" + addR.getLatitude());

		Requestsecurity requestsecurity = new Requestsecurity();
		String params = PostRequest.getPostString(out.getFunctionName(), requestsecurity, out);
		startDoHttp(1, Contant.MODULE_USER, params, new NearbyShopResponseListener(this, out, addR));
		
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	public void onClick(View v) {
		// Both the avatar and the wallet button first check the login, so a logged-out tap opens
		// the login screen instead.
		switch (v.getId()) {

		case R.id.image_head_portrait_three:
			if (checkLogin()) {
				pickHeadPortrait();
			}
			break;
		case R.id.btn_right_two:
			if (checkLogin()) {
				startActivity(new Intent(this, MainPageWallet_Three.class));
			}
			break;

		default:
			break;
		}
	}

	private void setupTabs(FragmentTransaction fragmentTransactiony) {
		
		// Only the exact value "profit" opens More; a null flag stops at the null check and falls
		// through to Me.
		if (launchFlag != "" && launchFlag != null && launchFlag.equals("profit")) {
			
			hideOtherFragments(fragmentTransactiony,MainPageActivity_Three_More.class.getSimpleName());
			showFragment(fragmentTransactiony,MainPageActivity_Three_More.class.getSimpleName());
			titleBar.setTitleText("更多");
			rightButton.setVisibility(View.GONE);
			// The commit here also applies the Me fragment added earlier in installViews.
			fragmentTransactiony.commit();
		} else {
			
			hideOtherFragments(fragmentTransactiony,MainPageActivity_Three_Me.class.getSimpleName());
			showFragment(fragmentTransactiony,MainPageActivity_Three_Me.class.getSimpleName());
			titleBar.setTitleText(getString(R.string.navigation_page_tile_ddf));
			rightButton.setVisibility(View.GONE);
			fragmentTransactiony.commit();

		}

	}
	
	/**
	 * Goes by the BankApp registry rather than the FragmentManager, hiding each registered
	 * fragment whose tag differs from showTag.
	 */
	private void hideOtherFragments(FragmentTransaction ft, String showTag) {
		for (String tag : BankApp.getInstance().getFragments().keySet()) {
			if (!tag.equals(showTag)) {
				ft.hide((Fragment) BankApp.getInstance().getFragments().get(tag));
			}
		}
	}
	
	
	/**
	 * Returns early when Me is already registered; otherwise getFragment then returns the instance
	 * registered on the line below.
	 */
	private void addMeFragment(FragmentTransaction fragmentTransaction) {
		//判断是否存在在我的fragment，如果存在直接返回
		if (BankApp.getInstance().getFragments().containsKey(MainPageActivity_Three_Me.class.getSimpleName())) {
			return;
		}
		
		BankApp.getInstance().registerFragment(MainPageActivity_Three_Me.class.getSimpleName(), new MainPageActivity_Three_Me());
		fragmentTransaction.add(R.id.mainpage_body_layout1_three, 
				getFragment(MainPageActivity_Three_Me.class.getSimpleName()), MainPageActivity_Three_Me.class.getSimpleName());
	}
	
	/**
	 * Shows a registered fragment, or else creates, registers and adds it through getFragment.
	 */
	private void showFragment(FragmentTransaction fragmentTransaction, String showTag) {
		if (BankApp.getInstance().getFragments().containsKey(showTag)) {
			fragmentTransaction.show((Fragment) BankApp.getInstance().getFragments().get(showTag));
		} else {
			fragmentTransaction.add(R.id.mainpage_body_layout1_three, 
					getFragment(showTag), showTag);
		}
	}
	
	/**
	 * 根据标签，查找fragment，没有就创建
	 * @param tag
	 * @return
	 */
	private EnestBaseFragment getFragment(String tag) {
		// Gives null for a null tag; an unknown tag is registered with whatever createFragment
		// returns.
		EnestBaseFragment fragment = null;
		if (tag != null) {
			if (!BankApp.getInstance().hasFragment(tag)) {
				BankApp.getInstance().registerFragment(tag, createFragment(tag));
			}
			fragment = BankApp.getInstance().getFragment(tag);
		}
		return fragment;
	}

	/**
	 * 根据页面标识创建相应的 fragment
	 * @param tag
	 * @return
	 */
	private EnestBaseFragment createFragment(String tag) {
		// Only the Me tag is mapped here; every other tag yields null.
		EnestBaseFragment fragment = null;
		
		if (tag.equals(MainPageActivity_Three_Me.class.getSimpleName())) {
			fragment = new MainPageActivity_Three_Me();
		}  
		
		return fragment;
	}
	
	/**
	 * While true, finishing this main screen exits the app rather than just closing the activity.
	 */
	private boolean exitOnFinish = true;
	
	public void disableExitApp() {
		exitOnFinish = false;
	}

	@Override
	public void finish() {
		if (exitOnFinish)
			exitApp();
		else
			super.finish();
	}
	
	/**
	 * Turns off app exit first so finish closes only this activity.
	 */
	public static void destroyInstance() {
		if (instance != null) {
			instance.disableExitApp();
			instance.finish();
		}
	}
	
	@Override
	public void refresh2() {
		// Logs the user out, then casts the current activity to this class, so that activity must
		// be this screen; it opens login with the lock page suppressed and finishes without
		// exiting the app.
		ServiceLocator.getAccountState().clearLogin();
		((AbsContentActivityModuleThree) BankApp.getInstance().currentActivity).disableExitApp();
		((AbsContentActivityModuleThree)BankApp.getInstance().currentActivity).startActivity(new Intent(BankApp.getInstance().currentActivity, 
				UserLoginActivity.class).putExtra("login page not show lockpage", true));
		((AbsContentActivityModuleThree)BankApp.getInstance().currentActivity).finish();
		return;
	}
	
	@Override
	protected void setPicToView(Intent picdata) {
		
		// The superclass call runs first, and uploadPhoto then reads the inherited photo field.
		super.setPicToView(picdata);
		
		uploadPhoto();
		
	}

	private void uploadPhoto() {
		// Returns without any request when no photo is set.
		if (photo == null) {
			return;
		} else {
			showProgress(null);
			lib.http.client.HttpClient httpClient = new lib.http.client.HttpClient();
			lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();

			// The file name is "android" followed by the current time in epoch milliseconds.
			params.put("fileName", "android" + new Date().getTime());
			params.put("fileType", "png");
			
			OutPacketuploadImageEntity out = new OutPacketuploadImageEntity();
			out.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
			out.setImageType(UploadSceneEbmenu.UserHead.getCode());
			Requestsecurity requestsecurity = new Requestsecurity();
			String pString = PostRequest.getPostString(out.getFunctionName(), requestsecurity, out);
			
			// The body uses the same PostRequest-serialized packet format as the other requests.
			params.put("body", pString);
			
			try {
				// If compressing fails, the error is only printed and the post is still sent
				// without a file part.
				params.put("file", BitmapUtils.compressToStream(photo, 1.0f));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// UploadHeadCallback receives the packet built above along with this activity.
			httpClient.post(Contant.UPLOAD_FILE, params, new UploadHeadCallback(AbsContentActivityModuleThree.this, out));
		}
	}

}
