/*
 * Hosts a main screen with four page fragments kept in a registry on BankApp, keyed by each page
 * class's simple name. Bottom tab buttons switch among them, and a sliding side menu lists entries
 * for the same pages plus extra actions. installViews adds any page missing from the registry to
 * one container, shows the entry page chosen by the launching intent, and builds the side menu. A
 * tab click hides every registered page but the target in one transaction, then updateTabIcons
 * redraws the bar from currentTab. The activity also refreshes login info on resume, requests
 * nearby shops for an address, and uploads a picked head photo, and finish() calls exitApp unless
 * disableExitOnFinish ran first.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.app.slidingmenu.SlidingMenu;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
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
import com.gallatix.bank.view.TitleBarModuleTwo;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;
import com.gallatix.bank.widget.view.ImageWithTextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Listens for clicks on the four bottom tab buttons and implements MainPageRefreshListener through
 * refresh2, which logs the user out to the login screen.
 */
public class AbsContentActivityModuleTwo extends AppBaseActivity implements View.OnClickListener ,MainPageRefreshListener{

    /**
     * Title bar from the custom layout; initTitleBar hides the inherited mTitleBar, and this bar
     * shows each page's title.
     */
    TitleBarModuleTwo titleBar;
    SlidingMenu slidingMenu;
    private LayoutInflater inflater;
    private ListView listView;
    private List<ViewCreator> menuItems;
    private MultiTypeAdapter menuAdapter;
    private ImageView leftButton;
    /**
     * Holds the launching intent's "flag" extra, so it can become null when the extra is absent;
     * only the value "profit" changes the first page shown.
     */
    private String entryFlag = "";
    /**
     * Set to the newest instance in installViews so that destroyInstance can close it from
     * elsewhere.
     */
    public static AbsContentActivityModuleTwo instance=null;
    /**
     * Selected tab, compared with the tab id constants below; -1 means none. initDefaultTab leaves
     * it at -1, so the first click on any tab, even the page already shown, runs a full switch.
     */
    int currentTab = -1;
    private ImageWithTextView tabButton1;
    private ImageWithTextView tabButton2;
    private ImageWithTextView tabButton3;
    private ImageWithTextView tabButton4;

    /**
     * Values stored in currentTab; as constant variables they also serve as the case labels in
     * updateTabIcons.
     */
    final int tabIdMe = 1;
    final int tabIdDdf = 2;
    final int tabIdWallet = 3;
    final int tabIdMore = 4;

    /**
     * Passed to every LocationRequester that startLocating creates; it is an AddressHandler bound
     * to this activity.
     */
    Handler handler = new AddressHandler(this);

    @Override
    protected void initTitleBar() {
        // Dereferences titleBar, so it must run after installViews has assigned that field.
        mTitleBar.setVisibility(View.GONE);
        titleBar.setTitleText("首页");
    }

    @Override
    protected void installViews() {
        // Published first so destroyInstance can reach this activity.
        instance = this;
        setContentView(R.layout.mainpage_activity_two);
        // Runs before addFragmentsIfAbsent, which adds only the pages missing from this registry.
        BankApp.getInstance().clearFragments();

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is missing; initDefaultTab tests for null
            // before calling equals.
            entryFlag = intent.getStringExtra("flag");
        }

        inflater = getLayoutInflater();
        // titleBar must be found before initDefaultTab, which sets its title.
        titleBar = (TitleBarModuleTwo) findViewById(R.id.titlebartwo);
        leftButton = (ImageView) findViewById(R.id.btn_left_two);

        mPhotoType = 1;

        // One transaction carries both the page additions and the default page's show;
        // initDefaultTab commits it.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        addFragmentsIfAbsent(transaction);
        initDefaultTab(transaction);
        setupSlidingMenu();

        tabButton1 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn1);
        tabButton2 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn2);
        // The second tab's label comes from app config, the same text used as that page's title
        // and as its side menu entry.
        tabButton2.setmText(appConfig.getInstance().getNavigationPageTitle());
        tabButton3 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn3);
        tabButton4 = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn4);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        tabButton4.setOnClickListener(this);

        leftButton.setOnClickListener(new MenuRefreshClickListener(this));
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新登录信息
        if (ServiceLocator.getAccountState().getUserInfo() != null ){
            // Both user info and login ID must be present, because refreshLoginInfo reads the
            // login ID without any null check.
            if(ServiceLocator.getAccountState().getUserInfo().getLoginID() != null) {
                refreshLoginInfo();
            }
        }
    }

    /**
     * Posts the current login ID to the user module; LoginInfoRefreshListener gets this activity
     * and the request packet to handle the reply.
     */
    private void refreshLoginInfo() {
        OutPacketrefreshLoginInfoEntity pe = new OutPacketrefreshLoginInfoEntity();
        pe.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());

        String requestString = PostRequest
                .getPostString(pe.getFunctionName(), new Requestsecurity(), pe);
        startDoHttp(1, Contant.MODULE_USER, requestString, new LoginInfoRefreshListener(this,pe));
    }

    /**
     * Re-runs initViews on the page for currentTab only, and does nothing while currentTab is -1.
     * The wallet and more branches call checkLogin first, which opens the login screen when nobody
     * is logged in, but the page is refreshed anyway since the result is not used.
     */
    final void refreshCurrentFragment() {
        if (currentTab == tabIdMe) {
            MainPageActivity_Two_Me pageMe = (MainPageActivity_Two_Me) getFragment(MainPageActivity_Two_Me.class
                    .getSimpleName());
            if (pageMe != null) {
                pageMe.initViews();
            }
        } else if (currentTab == tabIdDdf) {
            MainPageActivity_Two_DDF pageDDF = (MainPageActivity_Two_DDF) getFragment(MainPageActivity_Two_DDF.class
                    .getSimpleName());
            if (pageDDF != null) {
                pageDDF.initViews();
            }
        }else if (currentTab == tabIdWallet) {
            checkLogin();
            MainPageActivity_Two_Wallet pageDDF = (MainPageActivity_Two_Wallet) getFragment(MainPageActivity_Two_Wallet.class
                    .getSimpleName());
            if (pageDDF != null) {
                pageDDF.initViews();
            }

        }else if (currentTab == tabIdMore) {
            checkLogin();
            MainPageActivity_Two_More pageMore = (MainPageActivity_Two_More) getFragment(MainPageActivity_Two_More.class
                    .getSimpleName());
            if (pageMore != null) {
                pageMore.initViews();
            }

        }
    }

    /**
     * Makes the next finish() close only this activity; destroyInstance and refresh2 call this
     * before finishing.
     */
    public void disableExitOnFinish() {
        exitOnFinish = false;
    }

    /**
     * True by default, so a plain finish() calls exitApp instead of closing just this screen.
     */
    private boolean exitOnFinish = true;

    @Override
    public void finish() {
        if (exitOnFinish) {
            exitApp();
        } else {
            super.finish();
        }
    }

    /**
     * Closes the last published instance without exiting the app; does nothing when none has been
     * created.
     */
    public static void destroyInstance() {
        if(instance != null){
            instance.disableExitOnFinish();
            instance.finish();
        }
    }

    /**
     * 跳转到UserLoginActivity启动程序
     */
    @Override
    public void refresh2() {

        // User info is cleared before the login screen starts. currentActivity is cast to this
        // class, so a different activity in front throws ClassCastException. Exit on finish is
        // switched off before finish so that only this screen closes and the login activity
        // started just before stays open.
        ServiceLocator.getAccountState().clearUserInfo();
        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity).disableExitOnFinish();

        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity)
                .startActivity(new Intent(
                        BankApp.getInstance().currentActivity,
                        UserLoginActivity.class)
                        .putExtra("login page not show lockpage", true));

        ((AbsContentActivityModuleTwo) BankApp.getInstance().currentActivity).finish();
    }
    /**
     * Attaches a SlidingMenu to this activity with the inflated sliding_menu layout as the menu, a
     * background image, and a transformer on each canvas. Entries are shown by MultiTypeAdapter in
     * list order: four page entries, one EmptyMenuItemViewProvider row, then three action entries,
     * each bound to this activity through its listener.
     */
    private void setupSlidingMenu() {
        LinearLayout menuView = (LinearLayout) inflater.inflate(
                R.layout.sliding_menu, null);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(menuView);

        slidingMenu.setBackgroundImage(R.drawable.img_frame_background);
        slidingMenu.setBehindCanvasTransformer(new ZoomInSlideEffect(this));
        slidingMenu.setAboveCanvasTransformer(new ZoomOutSlideEffect(this));
        listView = (ListView) menuView.findViewById(R.id.slidingmenu_body);
        menuItems = new ArrayList<ViewCreator>();

        menuItems.add(new MenuItemView(this, R.drawable.icon_home,
                getString(R.string.home))
                .setListener(new HomeTabSelector(this)));
        menuItems.add(new MenuItemView(this, R.drawable.icon_ddf,
                appConfig.getInstance().getNavigationPageTitle())
                .setListener(new DDFTabSelector(this)));
        menuItems.add(new MenuItemView(this, R.drawable.icon_wallet, "钱包")
                .setListener(new WalletTabSelector(this)));
        menuItems.add(new MenuItemView(this, R.drawable.icon_more, "更多")
                .setListener(new MoreTabSelector(this)));

        menuItems.add(new EmptyMenuItemViewProvider());

        menuItems.add(new MenuItemView(this, R.drawable.icon_nearby, "附近")
                .setListener(new RefreshTabSelector(this)));

        menuItems.add(new MenuItemView(this, R.drawable.icon_namecard, "支付码")
                .setListener(new GetMoneyCardAction(this)));
        menuItems.add(new MenuItemView(this, R.drawable.icon_message, "消息盒子")
                .setListener(new MessageCenterAction(this)));

        menuAdapter = new MultiTypeAdapter(this, inflater, menuItems);

        listView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Logged in means user info and its login ID are both non-null. Otherwise it starts
     * UserLoginActivity and returns false; the caller is not stopped, so callers in this class go
     * on switching or refreshing the page.
     */
    public boolean checkLogin() {
        boolean result;
        if (ServiceLocator.getAccountState().getUserInfo() != null
                && ServiceLocator.getAccountState().getUserInfo().getLoginID() != null) {
            result = true;
        }else{
            startActivity(new Intent(mContext, UserLoginActivity.class));
            result = false;
        }
        return result;
    }

    /**
     * Only builds a LocationRequester from mContext and handler; the object is not kept, so any
     * result has to come back through handler.
     */
    final void startLocating() {
        new LocationRequester(mContext, handler);
    }

    /**
     * Copies province and city, puts the district in zone, and joins longitude and latitude with a
     * colon, so longitude 120.15 and latitude 30.28 become "120.15:30.28". NearbyShopCallback
     * receives this activity, the packet and the address.
     */
    void queryNearbyShop(AddressDetile address) {
        OutPacketnearbyshopEntity pe = new OutPacketnearbyshopEntity();

        pe.setProvince(address.getProvince());
        pe.setCity(address.getCity());
        pe.setZone(address.getDistrict());
        pe.setCoord(address.getLongitude() + ":" + address.getLatitude());

        String requestString = PostRequest
                .getPostString(pe.getFunctionName(), new Requestsecurity(), pe);
        startDoHttp(1, Contant.MODULE_USER, requestString,
                new NearbyShopCallback(this, pe,address));
    }

    /**
     * Shows the More page titled 更多 when the flag equals "profit"; otherwise, null included, it
     * shows the Me page with the home string as title. Every other registered page is hidden in
     * the same transaction, which is committed here. currentTab is not set.
     */
    private void initDefaultTab(FragmentTransaction transaction) {
        if (entryFlag != "" && entryFlag != null && entryFlag.equals("profit")) {
            hideOtherFragments(transaction,
                    MainPageActivity_Two_More.class.getSimpleName());

            showOrAddFragment(transaction,
                    MainPageActivity_Two_More.class.getSimpleName());
            titleBar.setTitleText("更多");
            transaction.commit();
        } else {

            hideOtherFragments(transaction,
                    MainPageActivity_Two_Me.class.getSimpleName());
            showOrAddFragment(transaction,
                    MainPageActivity_Two_Me.class.getSimpleName());
            titleBar.setTitleText(getString(R.string.home));

            transaction.commit();
        }
    }

    /**
     * Hides every fragment in the BankApp registry whose key differs from currentFragmentTag. The
     * target itself is left alone here; each caller then passes the same transaction to
     * showOrAddFragment.
     */
    final void hideOtherFragments(FragmentTransaction transaction,
                                  String currentFragmentTag) {
        Set<String> set = BankApp.getInstance().getFragments().keySet();
        for (String tag : set) {
            if (!tag.equals(currentFragmentTag)) {
                transaction.hide((Fragment) BankApp.getInstance().getFragments().get(tag));
            }
        }
    }

    /**
     * For each of the four pages missing from the registry, registers a new instance and adds it
     * to mainpage_body_layout1 with its simple class name as tag. The getFragment call right after
     * registration finds that instance, so no second one is made, and pages already registered are
     * not added again.
     */
    private void addFragmentsIfAbsent(FragmentTransaction transaction) {
        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Two_Me.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Two_Me.class.getSimpleName(),
                    new MainPageActivity_Two_Me());
            transaction.add(R.id.mainpage_body_layout1,
                    getFragment(MainPageActivity_Two_Me.class.getSimpleName()),
                    MainPageActivity_Two_Me.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Two_DDF.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Two_DDF.class.getSimpleName(),
                    new MainPageActivity_Two_DDF());
            transaction.add(R.id.mainpage_body_layout1,
                    getFragment(MainPageActivity_Two_DDF.class.getSimpleName()),
                    MainPageActivity_Two_DDF.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Two_Wallet.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Two_Wallet.class.getSimpleName(),
                    new MainPageActivity_Two_Wallet());
            transaction.add(R.id.mainpage_body_layout1,
                    getFragment(MainPageActivity_Two_Wallet.class.getSimpleName()),
                    MainPageActivity_Two_Wallet.class.getSimpleName());
        }

        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Two_More.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Two_More.class.getSimpleName(),
                    new MainPageActivity_Two_More());
            transaction.add(R.id.mainpage_body_layout1,
                    getFragment(MainPageActivity_Two_More.class.getSimpleName()),
                    MainPageActivity_Two_More.class.getSimpleName());
        }

    }

    /**
     * A registered page is only shown. An unregistered one is created and registered through
     * getFragment, then added to the container under its tag, which also makes it visible.
     */
    final void showOrAddFragment(FragmentTransaction transaction,
                                 String fragmentTag) {
        if (BankApp.getInstance().getFragments().containsKey(fragmentTag)) {
            transaction.show((Fragment) BankApp.getInstance().getFragments()
                    .get(fragmentTag));
        } else {
            transaction.add(R.id.mainpage_body_layout1,
                    getFragment(fragmentTag), fragmentTag);
        }
    }

    /**
     * Returns null for a null name. Otherwise it creates and registers the page on first request,
     * then returns whatever the registry holds; createFragment yields null for any name other than
     * the four page class names.
     */
    private EnestBaseFragment getFragment(String fragmentName) {
        EnestBaseFragment fragment = null;
        if (fragmentName != null) {
            if (!BankApp.getInstance().hasFragment(fragmentName)) {
                BankApp.getInstance().registerFragment(fragmentName,
                        createFragment(fragmentName));
            }
            fragment = BankApp.getInstance().getFragment(fragmentName);
        }
        return fragment;
    }

    private EnestBaseFragment createFragment(String tag) {
        if (tag.equals(MainPageActivity_Two_Me.class.getSimpleName())) {
            return new MainPageActivity_Two_Me();
        } else if (tag.equals(MainPageActivity_Two_DDF.class.getSimpleName())) {
            return new MainPageActivity_Two_DDF();
        }else if (tag.equals(MainPageActivity_Two_Wallet.class.getSimpleName())) {
            return new MainPageActivity_Two_Wallet();
        }else if (tag.equals(MainPageActivity_Two_More.class.getSimpleName())) {
            return new MainPageActivity_Two_More();
        }
        return null;
    }

    @Override
    protected void setPicToView(Intent picdata) {

        // The superclass handles the picked picture first; uploadHeadPhoto then sends the photo
        // field and does nothing when it is null.
        super.setPicToView(picdata);

        uploadHeadPhoto();
    }

    /**
     * 上传头像
     */
    private void uploadHeadPhoto() {
        // Builds a multipart post to Contant.UPLOAD_FILE. fileName is "android" plus the current
        // time in milliseconds, fileType is png, body is the same post string format as the other
        // requests, and file is the compressed photo. The login ID is read without a check, so a
        // logged-in user is required.
        if (photo != null) {
            showProgress(null);
            lib.http.client.HttpClient client = new lib.http.client.HttpClient();
            // 多部分参数处理
            lib.http.client.MultipartParams params = new lib.http.client.MultipartParams();
            // 上传文件所需参数
            params.put("fileName", "android"
                    + new Date().getTime());
            params.put("fileType", "png");

            // 请求报文Entity
            OutPacketuploadImageEntity pe = new OutPacketuploadImageEntity();
            pe.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            // Tags the upload as a user head image using UploadSceneEbmenu.UserHead's code.
            pe.setImageType(UploadSceneEbmenu.UserHead.getCode());

            Requestsecurity requestsecurity = new Requestsecurity();

            String body = PostRequest.getPostString(
                    pe.getFunctionName(), requestsecurity, pe);

            params.put("body", body);

            // If compression throws, only the stack trace is printed, and the post is still sent
            // without a file part.
            try {
                InputStream bitmapToStream = BitmapUtils
                        .compressToStream(photo, 1.0f);
                params.put("file", bitmapToStream);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 上传文件
            client.post(Contant.UPLOAD_FILE, params,
                    new HeadPicUploadCallback(this, pe));
        }

    }

    /**
     * Each tab case switches only when its id differs from currentTab: it sets currentTab, hides
     * the other pages, shows the target, sets the title and commits. The wallet and more tabs call
     * checkLogin before that test, so a logged-out click opens the login screen and still switches
     * the page. updateTabIcons runs after every click, even when nothing changed.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mainpage_bottom_btn1:
                    if (currentTab != tabIdMe) {
                        currentTab = tabIdMe;

                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        hideOtherFragments(transaction,
                                MainPageActivity_Two_Me.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainPageActivity_Two_Me.class.getSimpleName());
                        titleBar.setTitleText(getString(R.string.home));
                        transaction.commit();

                    }
                    break;
            case R.id.mainpage_bottom_btn2:
                    if (currentTab != tabIdDdf) {
                        //点击时的被选中
                        tabButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon22));
                        currentTab = tabIdDdf;


                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        hideOtherFragments(transaction,
                                MainPageActivity_Two_DDF.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainPageActivity_Two_DDF.class.getSimpleName());
                        titleBar.setTitleText(appConfig.getInstance().getNavigationPageTitle());
                        transaction.commit();

                    }
                    break;
            case R.id.mainpage_bottom_btn3:
                checkLogin();
                    if (currentTab != tabIdWallet) {
                        //点击时的被选中
                        tabButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon33));
                        currentTab = tabIdWallet;

                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        hideOtherFragments(transaction,
                                MainPageActivity_Two_Wallet.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainPageActivity_Two_Wallet.class.getSimpleName());
                        titleBar.setTitleText("钱包");
                        transaction.commit();

                    }
                break;
            case R.id.mainpage_bottom_btn4:
                checkLogin();
                    if (currentTab != tabIdMore) {
                        //点击时的被选中
                        tabButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon44));
                        currentTab = tabIdMore;

                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        hideOtherFragments(transaction,
                                MainPageActivity_Two_More.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainPageActivity_Two_More.class.getSimpleName());
                        titleBar.setTitleText("更多");
                        transaction.commit();

                    }
                break;
            default:
                break;
        }

        updateTabIcons();
    }

    /**
     * Gives the selected tab its selected drawable, for example menu_icon22 for tab 2, and gives
     * the other three their plain drawables; only the selected button's text colour is set. When
     * currentTab is -1 nothing changes.
     */
    @SuppressLint("ResourceAsColor")
    final void updateTabIcons() {
        switch (currentTab) {
            case tabIdMe:
                //1.改变点击时的图片
                tabButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon11));
                //2.其他未选中的图片
                tabButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                tabButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                tabButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                //3.改变文字颜色
                tabButton1.setTextViewColor(R.color.page_font_color);
                break;
            case tabIdDdf:
                tabButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                tabButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon22));
                tabButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                tabButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                tabButton2.setTextViewColor(R.color.page_font_color);
                break;
            case tabIdWallet:
                tabButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                tabButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                tabButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon33));
                tabButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon4));
                tabButton3.setTextViewColor(R.color.page_font_color);
                break;
            case tabIdMore:
                tabButton1.setmImage(getResources().getDrawable(R.drawable.menu_icon1));
                tabButton2.setmImage(getResources().getDrawable(R.drawable.menu_icon2));
                tabButton3.setmImage(getResources().getDrawable(R.drawable.menu_icon3));
                tabButton4.setmImage(getResources().getDrawable(R.drawable.menu_icon44));
                tabButton4.setTextViewColor(R.color.page_font_color);
                break;
            default:
                break;
        }
    }
}
