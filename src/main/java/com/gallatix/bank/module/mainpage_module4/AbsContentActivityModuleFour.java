/*
 * Runs the module-four main screen: a custom title bar sits over one body container, and bottom
 * tab buttons swap fragments by hiding and showing them. The fragments live in BankApp's shared
 * map under their simple class names. installViews clears that map, adds the three page fragments,
 * shows a start fragment chosen by the "flag" extra, then taps the home tab in code. onResume
 * refreshes login info for a logged-in user. setPicToView uploads a new head photo, and
 * requestNearbyShop sends an address as a nearby-shop request. A static instance lets
 * destroyInstance close this screen without exiting the app.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage_module2.MainPageActivity_Two_More;
import com.gallatix.bank.module.mainpage_module3.MainPageActivity_Three_More;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.location.LocationRequester;
import com.gallatix.bank.view.TitleBarModuleFour;
import com.gallatix.bank.widget.view.ImageWithTextView;

import java.util.Date;
import java.util.Map;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

/**
 * The activity is the click listener for its three bottom tab buttons. onClick and updateTabIcons
 * both read and write currentTab.
 */
public class AbsContentActivityModuleFour extends AppBaseActivity implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private ImageWithTextView homeTabButton, personalTabButton;
    private ImageWithTextView moreTabButton;
    private TitleBarModuleFour titleBar;
    /**
     * rightButton is the title bar's right button. The home tab shows it, the personal tab hides
     * it and the more tab leaves it as it was.
     */
    TextView secondaryTextView;
    TextView rightButton;
    /**
     * Filled from the "flag" extra in installViews and may become null there; only "profit"
     * changes which fragment is shown first.
     */
    private String entryFlag = "";
    /**
     * Starts at -1 so the first performClick on the home tab passes its currentTab != tabOne check
     * and builds that tab.
     */
    int currentTab = -1;
    /**
     * These must stay final ints with constant values, because updateTabIcons uses them as switch
     * case labels.
     */
    final int tabOne = 1, tabTwo = 2, tabThree = 3, tabFour = 4;

    /**
     * destroyInstance acts only while this is non-null.
     */
    public static AbsContentActivityModuleFour instance = null;

    /**
     * Both handlers hold this activity. locationHandler is handed to LocationRequester in
     * startLocating.
     */
    Handler refreshHandler = new AddressHandler(this);
    Handler locationHandler = new LocationHandler(this);

    // Entry point for the helper classes of this package to request nearby shops
    static void access$5600(AbsContentActivityModuleFour activity, AddressDetile addressDetile) {
        activity.requestNearbyShop(addressDetile);
    }

    @Override
    protected void initTitleBar() {
        // The base class's own title bar is hidden; titles on this screen go through titleBar
        // instead.
        mTitleBar.setVisibility(View.GONE);
        titleBar.setTitleText(getResources().getString(R.string.navigation_page_tile_ddf));
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void installViews() {
        // Set before anything else, so destroyInstance can reach this activity from this point on.
        instance = this;
        setContentView(R.layout.mainpage_activity_four);
        // Runs before addInitialFragments, whose containsKey checks decide which page fragments
        // are created and added to this screen's container.
        BankApp.getInstance().clearFragments();

        Intent intent = getIntent();
        // getStringExtra returns null when there is no "flag" extra, which is why setupFragments
        // checks for null.
        if (intent != null)
            entryFlag = intent.getStringExtra("flag");

        layoutInflater = getLayoutInflater();
        titleBar = (TitleBarModuleFour) findViewById(R.id.titlebarfour);

        rightButton = (TextView) titleBar.findViewById(R.id.btn_right);
        titleBar.setLeftBtnRes(R.string.navigation_page_tile_surethis, new SubmitClickListener(this));
        titleBar.setRightBtnRes(R.string.navigation_page_tile_saodl, new ScanDownloadClickListener(this));
        mPhotoType = 1;
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        // Fragments are added first and setupFragments then shows one, all in this one
        // transaction, which setupFragments commits.
        addInitialFragments(fragmentTransaction);
        setupFragments(fragmentTransaction);

        homeTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn1_four);
        personalTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn3_four);
        moreTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn4_four);

        homeTabButton.setOnClickListener(this);
        personalTabButton.setOnClickListener(this);
        moreTabButton.setOnClickListener(this);
        // Runs onClick for the home tab. That sets currentTab to tabOne, shows the me fragment in
        // a second transaction and sets the tab icons.
        homeTabButton.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user or no login ID there is nothing to refresh, so only the base onResume runs.
        if (ServiceLocator.getAccountState().getUser() == null
                || ServiceLocator.getAccountState().getUser().getLoginID() == null) {
            return;
        }
        refreshLoginInfo();
    }

    /**
     * Builds a refresh packet for the current login ID, wraps it with a new Requestsecurity
     * through PostRequest.getPostString and posts it to the user module.
     * RefreshLoginResponseListener handles the reply. getUser() is dereferenced without a check,
     * so callers must first confirm a user is logged in, as onResume does.
     */
    private void refreshLoginInfo() {
        OutPacketrefreshLoginInfoEntity refreshLoginInfoEntity = new OutPacketrefreshLoginInfoEntity();
        refreshLoginInfoEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        Requestsecurity secbody = new Requestsecurity();

        String param = PostRequest.getPostString(
                refreshLoginInfoEntity.getFunctionName(), secbody,
                refreshLoginInfoEntity);

        startDoHttp(
                1,
                Contant.MODULE_USER,
                param,
                new RefreshLoginResponseListener(this, refreshLoginInfoEntity));
    }

    /**
     * 刷新"我"
     */
    final void refreshMeFragment() {
        // The me fragment's views are rebuilt only while the first tab is current; on any other
        // tab the call does nothing.
        if (currentTab == tabOne) {
            MainPageActivity_Four_Me meFragment = (MainPageActivity_Four_Me) getFragment(MainPageActivity_Four_Me.class.getSimpleName());
            if (meFragment != null) {
                meFragment.initViews();
            }
        }
    }

    /**
     * On failure this also opens UserLoginActivity, so callers only need to stop when it returns
     * false.
     */
    public boolean isLoggedIn() {
        boolean logged = true;
        if (ServiceLocator.getAccountState().getUser() == null
                || ServiceLocator.getAccountState().getUser().getLoginID() == null) {
            logged = false;
            startActivity(new Intent(mContext, UserLoginActivity.class));
        }
        return logged;
    }

    final void startLocating() {
        //接受位置
        new LocationRequester(mContext, locationHandler);
    }

    /**
     * Copies province, city and district into the request. Coordinates go as "longitude:latitude",
     * so 116.4 and 39.9 become "116.4:39.9". NearbyShopResponseListener receives both the request
     * and the original address.
     */
    void requestNearbyShop(AddressDetile addressDetile) {
        OutPacketnearbyshopEntity nearbyShopEntity = new OutPacketnearbyshopEntity();
        nearbyShopEntity.setProvince(addressDetile.getProvince());
        nearbyShopEntity.setCity(addressDetile.getCity());
        nearbyShopEntity.setZone(addressDetile.getDistrict());
        nearbyShopEntity.setCoord(addressDetile.getLongitude() + ":" + addressDetile.getLatitude());
        Requestsecurity secbody = new Requestsecurity();

        String param = PostRequest.getPostString(
                nearbyShopEntity.getFunctionName(), secbody,
                nearbyShopEntity);

        startDoHttp(
                1,
                Contant.MODULE_USER,
                param,
                new NearbyShopResponseListener(this, nearbyShopEntity, addressDetile));
    }

    /**
     * A "profit" flag starts the screen on the more fragment with the title "更多"; any other value,
     * including null, starts it on the me fragment. Each branch commits the transaction it was
     * given.
     */
    private void setupFragments(FragmentTransaction fragmentTransaction) {
        if (entryFlag != null && entryFlag != "" && entryFlag.equals("profit")) {
            hideOtherFragments(fragmentTransaction,
                    MainPageActivity_Two_More.class.getSimpleName());
            showFragment(fragmentTransaction,
                    MainPageActivity_Two_More.class.getSimpleName());
            titleBar.setTitleText("更多");
            fragmentTransaction.commit();
        } else {
            hideOtherFragments(fragmentTransaction,
                    MainPageActivity_Four_Me.class.getSimpleName());
            showFragment(fragmentTransaction,
                    MainPageActivity_Four_Me.class.getSimpleName());
            titleBar.setTitleText(getString(R.string.navigation_page_tile_ddf));
            fragmentTransaction.commit();
        }
    }

    /**
     * Hides every fragment registered in BankApp whose tag differs from fragmentTag, so after
     * showFragment the target is the only registered fragment left visible.
     */
    private void hideOtherFragments(FragmentTransaction transaction,
                                    String fragmentTag) {
        Map<String, EnestBaseFragment> fragmentMap = BankApp.getInstance()
                .getFragments();
        for (String key : fragmentMap.keySet()) {
            if (!key.equals(fragmentTag)) {
                transaction.hide(BankApp.getInstance().getFragments().get(key));
            }
        }
    }

    /**
     * For each of the three pages, registers a new instance and adds it to the body container
     * under its simple class name, but only when that tag is not yet in the map. This keeps one
     * instance per tag. Registering before getFragment means getFragment finds the entry instead
     * of calling createFragment.
     */
    private void addInitialFragments(FragmentTransaction fragmentTransaction) {
        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Four_Me.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Four_Me.class.getSimpleName(),
                    new MainPageActivity_Four_Me());
            fragmentTransaction.add(
                    R.id.mainpage_body_layout1_four,
                    getFragment(MainPageActivity_Four_Me.class.getSimpleName()),
                    MainPageActivity_Four_Me.class.getSimpleName());
        }
        if (!BankApp
                .getInstance()
                .getFragments()
                .containsKey(
                        MainpageActivity_Four_Personal.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainpageActivity_Four_Personal.class.getSimpleName(),
                    new MainpageActivity_Four_Personal());
            fragmentTransaction
                    .add(R.id.mainpage_body_layout1_four,
                            getFragment(MainpageActivity_Four_Personal.class
                                    .getSimpleName()),
                            MainpageActivity_Four_Personal.class
                                    .getSimpleName());
        }
        if (!BankApp.getInstance().getFragments()
                .containsKey(MainPageActivity_Two_More.class.getSimpleName())) {
            BankApp.getInstance().registerFragment(
                    MainPageActivity_Two_More.class.getSimpleName(),
                    new MainPageActivity_Two_More());
            fragmentTransaction.add(
                    R.id.mainpage_body_layout1_four,
                    getFragment(MainPageActivity_Two_More.class.getSimpleName()),
                    MainPageActivity_Two_More.class.getSimpleName());
        }
    }

    /**
     * A registered tag is shown. An unregistered one is fetched through getFragment, which creates
     * and registers it, and is added to the body container.
     */
    private void showFragment(FragmentTransaction transaction,
                              final String fragmentTag) {
        if (BankApp.getInstance().getFragments().containsKey(fragmentTag)) {
            transaction.show(BankApp.getInstance().getFragments()
                    .get(fragmentTag));
        } else {
            EnestBaseFragment fragment = getFragment(fragmentTag);
            transaction.add(R.id.mainpage_body_layout1_four, fragment,
                    fragmentTag);
        }
    }

    /**
     * Creates and registers the fragment through createFragment the first time a tag is asked for,
     * then returns the registered one. A null tag returns null.
     */
    private EnestBaseFragment getFragment(String fragmentTag) {
        EnestBaseFragment fragment = null;
        if (fragmentTag != null) {
            if (!BankApp.getInstance().hasFragment(fragmentTag)) {
                BankApp.getInstance().registerFragment(fragmentTag,
                        createFragment(fragmentTag));
            }
            fragment = BankApp.getInstance().getFragment(fragmentTag);
        }
        return fragment;
    }

    /**
     * Only the me and more tags are matched here; any other tag, the personal page included, gives
     * null. So the personal fragment must already be registered by addInitialFragments before
     * getFragment asks for it.
     */
    private EnestBaseFragment createFragment(String fragmentTag) {
        if (fragmentTag.equals(MainPageActivity_Four_Me.class.getSimpleName())) {
            return new MainPageActivity_Four_Me();
        }
        else if (fragmentTag.equals(MainPageActivity_Two_More.class
                .getSimpleName())) {
            return new MainPageActivity_Two_More();
        } else
            return null;
    }

    /**
     * finish() calls exitApp() unless cancelExit() ran first. destroyInstance uses that to close
     * just this activity.
     */
    private boolean exitOnFinish = true;

    public void cancelExit() {
        exitOnFinish = false;
    }

    @Override
    public void finish() {
        if (exitOnFinish) {
            exitApp();
        } else {
            super.finish();
        }
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.cancelExit();
            instance.finish();
        }
    }

    /**
     * 上传用户头像
     */
    @Override
    protected void setPicToView(Intent picdata) {
        // The base call runs first, then uploadUserHead reads the photo field; with no photo,
        // nothing is sent.
        super.setPicToView(picdata);
        uploadUserHead();
    }

    /**
     * 上传头像
     */
    private void uploadUserHead() {


        final Bitmap bitmap = photo;
        if (bitmap == null) {
            return;
        }
        // The progress indicator opens only once a bitmap exists. UploadHeadCallback gets the
        // request entity so it can handle the reply.
        showProgress(null);

        HttpClient httpClient = new HttpClient();
        MultipartParams multipartParams = new MultipartParams();

        // The name is "android" followed by the current time in milliseconds; a time of 12345
        // would give "android12345".
        String tempName = "android" + new Date().getTime();
        multipartParams.put("fileName", tempName);
        multipartParams.put("fileType", "png");

        OutPacketuploadImageEntity imageExtity = new OutPacketuploadImageEntity();
        imageExtity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        imageExtity.setImageType(UploadSceneEbmenu.UserHead.getCode());
        Requestsecurity secbody = new Requestsecurity();
        String param = PostRequest.getPostString(imageExtity.getFunctionName(), secbody, imageExtity);
        // The form carries fileName, fileType "png", the packet from PostRequest.getPostString
        // under "body" and the compressed image under "file".
        multipartParams.put("body", param);

        try {
            // If compression throws, the trace is printed and the post still goes out without a
            // "file" part.
            multipartParams.put("file", BitmapUtils.compressToStream(bitmap, 1.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClient.post(Contant.UPLOAD_FILE, multipartParams, new UploadHeadCallback(this, imageExtity));

    }

    /**
     * A tab case acts only when its tab is not already current. The personal and more tabs also
     * need isLoggedIn(). Each case builds one transaction that hides the other fragments, shows
     * the tab's fragment, sets the title and title-bar visibilities, then commits.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.mainpage_bottom_btn1_four:
                if (currentTab != tabOne) {
                    homeTabButton.setmImage(getResources().getDrawable(
                            R.drawable.menu_icon33));
                    currentTab = tabOne;
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    hideOtherFragments(transaction,
                            MainPageActivity_Four_Me.class.getSimpleName());
                    showFragment(transaction,
                            MainPageActivity_Four_Me.class.getSimpleName());
                    titleBar.setTitleText(getString(R.string.navigation_page_tile_ddf));
                    // Only the home tab makes rightButton visible again after the personal tab has
                    // hidden it.
                    rightButton.setVisibility(View.VISIBLE);
                    titleBar.setVisibilities(View.VISIBLE, View.VISIBLE,
                            View.VISIBLE);
                    transaction.commit();
                }
                break;
            case R.id.mainpage_bottom_btn3_four:
                // isLoggedIn runs first, so a logged-out tap opens the login screen even when this
                // tab is already current.
                if (isLoggedIn() && currentTab != tabThree) {
                    personalTabButton.setmImage(getResources().getDrawable(
                            R.drawable.menu_icon11));
                    currentTab = tabThree;
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    hideOtherFragments(transaction,
                            MainpageActivity_Four_Personal.class.getSimpleName());
                    showFragment(transaction,
                            MainpageActivity_Four_Personal.class.getSimpleName());
                    titleBar.setTitleText("个人信息");
                    rightButton.setVisibility(View.GONE);
                    titleBar.setVisibilities(View.GONE, View.VISIBLE,
                            View.GONE);
                    transaction.commit();
                }
                break;
            case R.id.mainpage_bottom_btn4_four:
                if (isLoggedIn() && currentTab != tabFour) {
                    moreTabButton.setmImage(getResources().getDrawable(R.drawable.menu_icon44));
                    currentTab = tabFour;
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    hideOtherFragments(transaction, MainPageActivity_Two_More.class.getSimpleName());
                    showFragment(transaction, MainPageActivity_Two_More.class.getSimpleName());
                    titleBar.setTitleText("更多");
                    titleBar.setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                    transaction.commit();
                }
                break;
        }
        // Runs after every click, including taps that changed nothing, and redraws the icons from
        // currentTab.
        updateTabIcons();
    }

    @SuppressLint("ResourceAsColor")
    private void updateTabIcons() {
        // Sets all three icons from currentTab. The current tab gets the icon its onClick case set
        // (menu_icon33, menu_icon11 or menu_icon44) and the others get their plain icons. Only the
        // current tab's text colour is set. For -1 or tabTwo nothing changes.
        switch (currentTab) {
            case tabOne:
                homeTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon33));
                personalTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon1));
                moreTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon4));
                homeTabButton.setTextViewColor(R.color.page_font_color);
                break;
            case tabThree:
                homeTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon3));
                personalTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon11));
                moreTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon4));
                personalTabButton.setTextViewColor(R.color.page_font_color);
                break;
            case tabFour:
                homeTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon3));
                personalTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon1));
                moreTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon44));
                moreTabButton.setTextViewColor(R.color.page_font_color);
                break;
        }
    }

}
