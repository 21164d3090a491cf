/*
 * Hosts the main screen: a bottom bar of four tabs swaps fragments in the body layout and changes
 * the title-bar buttons. Tab fragments are cached in the BankApp registry, keyed by class simple
 * name. onClick first recolours the tabs through updateTabView, then in one transaction hides
 * every other registered fragment, shows or adds the chosen one, and stores its number in
 * currentTab. onResume sends a login-info refresh and a device-list query when a user with a login
 * ID is present, and an advert query once after a successful login; each reply goes to a callback
 * built with this activity. finish() exits the whole app unless disableExitOnFinish ran first, as
 * destroyInstance and refresh2 arrange.
 */
package com.gallatix.bank.module.mainpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.http.client.HttpClient;
import lib.http.client.MultipartParams;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.image.BitmapUtils;
import com.gallatix.bank.utils.location.LocationRequester;
import com.gallatix.bank.widget.view.ImageWithTextView;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

@SuppressLint("ResourceAsColor")
public class MainPageActivity extends AppBaseActivity implements
        View.OnClickListener, MainPageRefreshListener {

    /**
     * Static, so every instance shares one value; the instance setter below writes this same
     * static field.
     */
    static boolean mainPageFlag = false;
    LinearLayout bodyLayout;
    LinearLayout bottomLayout;

    Dialog dialog;

    /**
     * -1 means no tab has been switched in yet; otherwise it holds one of the index constants
     * below. onClick sets it only after its transaction commits, and updateTabView and
     * resetPreviousTab read it to find the tab to restore.
     */
    int currentTab = -1;
    final int meTabIndex = 1;
    final int ddfTabIndex = 2;
    final int walletTabIndex = 3;
    final int moreTabIndex = 4;

    private ImageWithTextView meTabButton;
    private ImageWithTextView ddfTabButton;
    private ImageWithTextView walletTabButton;
    private ImageWithTextView moreTabButton;

    /**
     * Filled from the "flag" extra in installViews and null when that extra is absent; the value
     * "profit" makes More the starting tab.
     */
    private String launchFlag = "";

    final String codeOne = "01";

    final String codeTwo = "02";

    final String codeThree = "03";

    /**
     * While true, finish() ends the app through exitApp; once disableExitOnFinish clears it,
     * finish() closes only this activity.
     */
    private boolean exitOnFinish = true;

    /**
     * Set in installViews so destroyInstance can close the main page from outside; it is never
     * reset to null.
     */
    public static MainPageActivity instance = null;

    com.facebook.drawee.controller.ControllerListener controllerListener = new MainPageImageLoadListener(this);

    /**
     * Handed to LocationRequester in checkAppUpdate, so whatever that request posts back is
     * handled by MainPageHandler, which holds this activity.
     */
    Handler handler = new MainPageHandler(this);

    public static boolean getMainPageFlag() {
        return mainPageFlag;
    }

    public void setMainPageFlag(boolean mainPageFlag) {
        this.mainPageFlag = mainPageFlag;
    }

    /**
     * Channels OEM0007 and OEM0068 hide the left title view; all other channels get a left button
     * wired to RefreshClickListener. The right button always uses ScanDownloadClickListener2.
     * Returning to the Me tab in updateTabView rebuilds these buttons with RefreshClickListener2
     * and ScanDownloadClickListener instead.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.navigation_page_tile_me);
        if (Contant.MOBILE_CHANNEL.equals("OEM0007")
                || Contant.MOBILE_CHANNEL.equals("OEM0068")) {
            mTitleBar.setVisibilities(View.GONE, View.VISIBLE, View.VISIBLE);
        } else {
            mTitleBar.setLeftButton(R.string.navigation_page_tile_surethis,
                    new RefreshClickListener(this));
        }
        mTitleBar.setRightButton(R.string.navigation_page_tile_saodl,
                new ScanDownloadClickListener2(this));

    }

    public void disableExitOnFinish() {
        this.exitOnFinish = false;
    }

    /**
     * With the default exitOnFinish, closing the main page ends the app rather than returning to
     * an earlier activity.
     */
    @Override
    public void finish() {
        if (this.exitOnFinish)
            exitApp();
        else
            super.finish();
    }

    @Override
    protected void installViews() {
        // Fresco is initialised before setContentView, so any Fresco views in the layout find it
        // ready. The fragment registry is cleared before any tab is created, so no fragment cached
        // by an earlier main page is shown again.
        instance = this;
        // 初始化
        Fresco.initialize(this);
        setContentView(R.layout.mainpage_activity);
        // 判断appstart是否为启动的业务
        Intent intent = getIntent();
        if (intent != null) {
            launchFlag = intent.getStringExtra("flag");
        }
        // 清空map集合中所有的fragment
        BankApp.getInstance().clearFragments();
        // 清空me配置数据
        if (PreferenceManager.getBoolean(Contant.MENU_CONFIG)){
            // Runs only while MENU_CONFIG is true, and resets that flag, so the stored DDF and Me
            // menus are wiped once per time the flag is set.
            MeGridMenu.saveDDFListToNative(null);
            MeGridMenu.saveMeListToNative(null);
            PreferenceManager.save(Contant.MENU_CONFIG, false);
        }
        bodyLayout = (LinearLayout) findViewById(R.id.mainpage_body_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.mainpage_bottom_layout);

        meTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn1);
        ddfTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn2);
        ddfTabButton.setmText(appConfig.getInstance().getNavigationPageTitle());
        walletTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn3);
        moreTabButton = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn4);

        // The != "" test compares references, so the equals check decides. Because currentTab is
        // still -1, the Me branch only sets the pressed icon and text colour, keeping the title
        // from initTitleBar; the More branch needs a login and also sets its title.
        if (launchFlag != "" && launchFlag != null
                && launchFlag.equals("profit")) {
            updateTabView(R.id.mainpage_bottom_btn4);
        } else {
            updateTabView(R.id.mainpage_bottom_btn1);
        }

        mPhotoType = 1;
    }

    @Override
    public void showAdverDialog() {
        // 查询广告弹窗信息
        OutPacketgetActiveInfoEntity outPacketgetActiveInfoEntity = new OutPacketgetActiveInfoEntity();
        // getUser() is dereferenced without a check, so this is only valid with a user present;
        // onResume calls it after a successful login. As in every request here, the entity, its
        // function name and a new Requestsecurity become one post string, which startDoHttp sends
        // to MODULE_USER with request code 1.
        outPacketgetActiveInfoEntity.setMemberCode(ServiceLocator
                .getAccountState().getUser().getMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                outPacketgetActiveInfoEntity.getFunctionName(), requestsecurity,
                outPacketgetActiveInfoEntity);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new ActiveDialogCallback(this, outPacketgetActiveInfoEntity));
    }

    /**
     * The login refresh and the device query each need a user with a login ID. The success flag is
     * cleared before the advert is queried, so one login shows the advert once even if the
     * activity resumes again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新登录信息
        if (ServiceLocator.getAccountState().getUser() != null
                && ServiceLocator.getAccountState().getUser().getLoginID() != null)
            refreshLoginInfo();
        // 添加的广告弹框
        if (LoginSuccessHandler.isLoginSuccessful()) {
            LoginSuccessHandler.setLoginSuccessful(false);
            showAdverDialog();
        }
        if (ServiceLocator.getAccountState().getUser() != null
                && ServiceLocator.getAccountState().getUser().getLoginID() != null)
            queryDeviceList();
    }

    /**
     * Like refreshLoginInfo, this reads getUser().getLoginID() without a check, so callers must
     * first confirm a logged-in user, as onResume does.
     */
    private void queryDeviceList() {
        OutPacketgetDeviceListEntity deviceListEntity = new OutPacketgetDeviceListEntity();
        deviceListEntity.setLoginId(ServiceLocator.getAccountState().getUser()
                .getLoginID());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                deviceListEntity.getFunctionName(), requestsecurity,
                deviceListEntity);

        ((AppBaseActivity) mContext).startDoHttp(1,
                Contant.MODULE_USER, postString, new DeviceListCallback(this,
                        deviceListEntity));
    }

    /**
     * Re-runs initViews on the current tab's fragment; with currentTab -1 nothing happens.
     * getOrCreateFragment registers a fragment if none exists. For Wallet and More, checkLoggedIn
     * may open the login screen, but its result is ignored and the refresh still runs.
     */
    final void refreshCurrentFragment() {

        if (currentTab == 1) {
            MainMeFragment meFragment = (MainMeFragment) getOrCreateFragment(MainMeFragment.class
                    .getSimpleName());
            if (meFragment != null)
                meFragment.initViews();
        } else if (currentTab == 2) {
            MainDDFFragment ddf = (MainDDFFragment) getOrCreateFragment(MainDDFFragment.class
                    .getSimpleName());
            if (ddf != null)
                ddf.initViews();
        } else if (currentTab == 3) {
            checkLoggedIn();
            MainWalletFragment wFragment = (MainWalletFragment) getOrCreateFragment(MainWalletFragment.class
                    .getSimpleName());
            if (wFragment != null)
                wFragment.initViews();
        } else if (currentTab == 4) {
            checkLoggedIn();
            MainMoreFragment mFragment = (MainMoreFragment) getOrCreateFragment(MainMoreFragment.class
                    .getSimpleName());
            if (mFragment != null)
                mFragment.initViews();
        }
    }

    private void refreshLoginInfo() {
        OutPacketrefreshLoginInfoEntity outPacketrefreshLoginInfoEntity = new OutPacketrefreshLoginInfoEntity();
        outPacketrefreshLoginInfoEntity.setLoginID(ServiceLocator
                .getAccountState().getUser().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                outPacketrefreshLoginInfoEntity.getFunctionName(),
                requestsecurity, outPacketrefreshLoginInfoEntity);

        startDoHttp(1, Contant.MODULE_USER, postString,
                new RefreshLoginCallback(this, outPacketrefreshLoginInfoEntity));
    }

    @Override
    protected void registerEvents() {
        // All four buttons route to onClick, which handles both the colouring and the fragment
        // switch.
        meTabButton.setOnClickListener(MainPageActivity.this);
        ddfTabButton.setOnClickListener(MainPageActivity.this);
        walletTabButton.setOnClickListener(MainPageActivity.this);
        moreTabButton.setOnClickListener(MainPageActivity.this);
        // The simulated click runs onClick while currentTab is still -1, which colours the start
        // tab and adds its fragment: More for the flag "profit", Me otherwise.
        findViewById("profit".equals(launchFlag) ? R.id.mainpage_bottom_btn4 : R.id.mainpage_bottom_btn1).performClick();
    }

    @Override
    public void onClick(View v) {
        // updateTabView must run before the switch below updates currentTab, because
        // resetPreviousTab uses the old value to restore the previous tab. Tapping the current tab
        // only re-sets its pressed icon; the currentTab checks skip the transaction.
        updateTabView(v.getId());
        switch (v.getId()) {
            case R.id.mainpage_bottom_btn1:
                if (currentTab != meTabIndex) {
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    hideOtherFragments(transaction,
                            MainMeFragment.class.getSimpleName());
                    showOrAddFragment(transaction,
                            MainMeFragment.class.getSimpleName());
                    transaction.commit();
                    currentTab = meTabIndex;
                }
                break;
            case R.id.mainpage_bottom_btn2:
                if (currentTab != ddfTabIndex) {
                    FragmentTransaction transaction = getFragmentManager()
                            .beginTransaction();
                    hideOtherFragments(transaction,
                            MainDDFFragment.class.getSimpleName());
                    showOrAddFragment(transaction,
                            MainDDFFragment.class.getSimpleName());
                    transaction.commit();
                    currentTab = ddfTabIndex;
                }
                break;
            case R.id.mainpage_bottom_btn3:
                // Wallet and More switch only for a logged-in user. Otherwise checkLoggedIn opens
                // the login screen, and currentTab and the shown fragment stay as they were.
                checkLoggedIn();
                if (ServiceLocator.getAccountState().getUser() != null
                        && ServiceLocator.getAccountState().getUser().getLoginID() != null) {
                    if (currentTab != walletTabIndex) {
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        hideOtherFragments(transaction,
                                MainWalletFragment.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainWalletFragment.class.getSimpleName());
                        transaction.commit();
                        currentTab = walletTabIndex;
                    }
                }
                break;
            case R.id.mainpage_bottom_btn4:
                checkLoggedIn();
                if (ServiceLocator.getAccountState().getUser() != null
                        && ServiceLocator.getAccountState().getUser().getLoginID() != null) {
                    if (currentTab != moreTabIndex) {
                        FragmentTransaction transaction = getFragmentManager()
                                .beginTransaction();
                        hideOtherFragments(transaction,
                                MainMoreFragment.class.getSimpleName());
                        showOrAddFragment(transaction,
                                MainMoreFragment.class.getSimpleName());
                        transaction.commit();
                        currentTab = moreTabIndex;
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment in the BankApp registry except the one tagged atag. Tags are class
     * simple names, so these are the tab fragments created through getOrCreateFragment.
     */
    private void hideOtherFragments(FragmentTransaction transaction,
            String atag) {
        Set<String> keys = BankApp.getInstance().getFragments().keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            if (!tag.equals(atag))
                transaction.hide(BankApp.getInstance().getFragments().get(tag));
        }
    }

    /**
     * A fragment already in the registry is only shown. Otherwise it is created, registered, and
     * added to the body layout under the same tag, so the registry key and the fragment manager
     * tag always match.
     */
    private void showOrAddFragment(FragmentTransaction transaction,
            String tagString) {
        if (BankApp.getInstance().getFragments().containsKey(tagString)) {
            transaction.show(BankApp.getInstance().getFragments().get(tagString));
        } else {
            transaction.add(R.id.mainpage_body_layout,
                    getOrCreateFragment(tagString), tagString);
        }
    }

    /**
     * Returns null for a null tag. An unknown tag registers the null that createFragment returns,
     * and then yields null.
     */
    private EnestBaseFragment getOrCreateFragment(String tagString) {
        EnestBaseFragment fragment = null;
        if (tagString != null) {
            if (!BankApp.getInstance().hasFragment(tagString))
                BankApp.getInstance().registerFragment(tagString,
                        createFragment(tagString));
            fragment = BankApp.getInstance().getFragment(tagString);
        }
        return fragment;
    }

    /**
     * Only the four tab class simple names map to fragments; any other tag gives null.
     */
    private EnestBaseFragment createFragment(String tag) {
        if (tag.equals(MainMeFragment.class.getSimpleName()))
            return new MainMeFragment();
        else if (tag.equals(MainDDFFragment.class.getSimpleName()))
            return new MainDDFFragment();
        else if (tag.equals(MainWalletFragment.class.getSimpleName()))
            return new MainWalletFragment();
        else if (tag.equals(MainMoreFragment.class.getSimpleName()))
            return new MainMoreFragment();
        else
            return null;
    }

    /**
     * Despite its name, the parameter is a view id matched against the bottom buttons. Me and DDF
     * always get their pressed icon; Wallet and More get it only after checkLoggedIn confirms a
     * user. Each branch restores the previous tab and rebuilds the title bar only when the tab
     * actually changes.
     */
    @SuppressLint("ResourceAsColor")
    private void updateTabView(int tabIndex) {

        switch (tabIndex) {
            case R.id.mainpage_bottom_btn1:
                // 更换图标颜色
                meTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon11));
                // 更换字体颜色
                if (currentTab != -1 && currentTab != meTabIndex) {
                    // Reached only when coming back to Me from another tab. The title bar is
                    // rebuilt with the same channel rule as initTitleBar, because the other tabs
                    // hide or replace its buttons.
                    resetPreviousTab();
                    mTitleBar.setTitleText(R.string.navigation_page_tile_me);
                    if (Contant.MOBILE_CHANNEL.equals("OEM0007")
                            || Contant.MOBILE_CHANNEL.equals("OEM0068")) {
                        mTitleBar.setVisibilities(View.GONE, View.VISIBLE, View.VISIBLE);
                    } else {
                        mTitleBar.setVisibilities(View.VISIBLE, View.VISIBLE, View.VISIBLE);

                        mTitleBar.setLeftButton(R.string.navigation_page_tile_surethis,
                                new RefreshClickListener2(this));
                    }
                    mTitleBar.setRightButton(R.string.navigation_page_tile_saodl,
                            new ScanDownloadClickListener(this));
                    meTabButton.setTextViewColor(R.color.page_font_press_color);
                } else if (currentTab == -1) {
                    meTabButton.setTextViewColor(R.color.page_font_press_color);
                }
                break;
            case R.id.mainpage_bottom_btn2:
                // 更换图标颜色
                ddfTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon22));
                // 更换字体颜色
                if (currentTab != ddfTabIndex) {
                    resetPreviousTab();
                    mTitleBar.setVisibilities(View.GONE, View.VISIBLE, View.GONE);

                    mTitleBar.setTitleText(appConfig.getInstance()
                            .getNavigationPageTitle());
                    ddfTabButton
                            .setTextViewColor(R.color.page_font_press_color);
                }
                break;
            case R.id.mainpage_bottom_btn3:
                checkLoggedIn();
                // 更换图标颜色
                if (ServiceLocator.getAccountState().getUser() != null
                        && ServiceLocator.getAccountState().getUser().getLoginID() != null) {
                    walletTabButton.setmImage(getResources().getDrawable(
                            R.drawable.menu_icon33));
                    // 更换字体颜色
                    if (currentTab != walletTabIndex) {
                        resetPreviousTab();
                        // Wallet shows a left button wired to WalletBillClickListener and hides
                        // the right one.
                        mTitleBar.setVisibilities(View.VISIBLE, View.VISIBLE, View.GONE);

                        mTitleBar
                                .setTitleText(getResources().getString(
                                        R.string.navigation_page_tile_wallet));
                        mTitleBar.setLeftButton(R.string.navigation_page_tile_attr,
                                new WalletBillClickListener(this));
                        walletTabButton
                                .setTextViewColor(R.color.page_font_press_color);
                    }
                }
                break;
            case R.id.mainpage_bottom_btn4:
                checkLoggedIn();
                // 更换图标颜色
                if (ServiceLocator.getAccountState().getUser() != null
                        && ServiceLocator.getAccountState().getUser().getLoginID() != null) {
                    moreTabButton.setmImage(getResources().getDrawable(
                            R.drawable.menu_icon44));
                    // 更换字体颜色
                    if (currentTab != moreTabIndex) {
                        resetPreviousTab();
                        mTitleBar.setVisibilities(View.GONE, View.VISIBLE, View.GONE);
                        mTitleBar
                                .setTitleText(getResources().getString(
                                        R.string.navigation_page_tile_more));
                        moreTabButton
                                .setTextViewColor(R.color.page_font_press_color);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the tab named by the old currentTab back to its unselected icon and colour; -1 matches
     * no case and changes nothing. For Wallet and More, checkLoggedIn may open the login screen,
     * but its result does not stop the reset.
     */
    @SuppressLint("ResourceAsColor")
    private void resetPreviousTab() {
        switch (currentTab) {
            case meTabIndex:
                meTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon1));
                meTabButton.setTextViewColor(R.color.page_font_color);
                break;
            case ddfTabIndex:
                ddfTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon2));
                ddfTabButton.setTextViewColor(R.color.page_font_color);
                break;
            case walletTabIndex:
                checkLoggedIn();
                walletTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon3));
                walletTabButton.setTextViewColor(R.color.page_font_color);
                break;
            case moreTabIndex:
                checkLoggedIn();
                moreTabButton.setmImage(getResources().getDrawable(
                        R.drawable.menu_icon4));
                moreTabButton.setTextViewColor(R.color.page_font_color);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results with request code 2635 are passed to the Me fragment, but only if it has
                // been registered.
                case 2635:
                    if (BankApp.getInstance().getFragment(
                            MainMeFragment.class.getSimpleName()) != null) {
                        BankApp
                                .getInstance()
                                .getFragment(
                                        MainMeFragment.class.getSimpleName())
                                .onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 100:
                    // Code 100 expects a non-null data intent whose extras carry "result". That
                    // string is decrypted into an entity, and its LOGINID is shown as a toast.
                    Bundle bundle1 = data.getExtras();
                    String scanResult = bundle1.getString("result");
                    LogFactory.d("test1", scanResult);
                    CommonUtils.showToast(ServiceLocator.getEncryptedDataService()
                            .decryptEntity(scanResult).getLOGINID());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到左按钮
     */
    public TextView getLeftButton() {
        // Gives callers outside the activity the title bar's current left button, which
        // updateTabView replaces on some tab changes.
        return mTitleBar.getLeftBtn();
    }

    final void checkAppUpdate() {
        // Only builds a LocationRequester with the context and handler; any outcome arrives later
        // through MainPageHandler.
        new LocationRequester(mContext, handler);
    }

    void queryNearbyShops(AddressDetile address) {
        OutPacketnearbyshopEntity outPacketnearbyshopEntity = new OutPacketnearbyshopEntity();
        outPacketnearbyshopEntity.setProvince(address.getProvince());
        outPacketnearbyshopEntity.setCity(address.getCity());
        outPacketnearbyshopEntity.setZone(address.getDistrict());
        // The coordinate is longitude, then a colon, then latitude: longitude 116.4 and latitude
        // 39.9 give "116.4:39.9". The zone field takes the district.
        outPacketnearbyshopEntity.setCoord(address.getLongitude() + ":"
                + address.getLatitude());

        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                outPacketnearbyshopEntity.getFunctionName(), requestsecurity,
                outPacketnearbyshopEntity);

        startDoHttp(1, Contant.MODULE_USER, postString,
                new ShopListCallback(this, outPacketnearbyshopEntity, address));
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // The superclass handles the picture first; uploadHeadPhoto then reads the inherited photo
        // field and does nothing when it is null.
        super.setPicToView(picdata);
        uploadHeadPhoto();
    }

    private void uploadHeadPhoto() {
        if (photo != null) {
            showProgress(null);
            HttpClient httpClient = new HttpClient();
            MultipartParams params = new MultipartParams();
            // The file name is "android" followed by the current epoch milliseconds, so a time of
            // 12345 gives "android12345".
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(ServiceLocator.getAccountState().getUser()
                    .getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.UserHead.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String postString = PostRequest.getPostString(
                    outPacket.getFunctionName(), requestsecurity, outPacket);
            params.put("body", postString);
            try {
                // If compression throws, the trace is printed and the post below is still sent,
                // without a "file" part.
                params.put("file", BitmapUtils.compressToStream(photo, 1.0F));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The multipart post goes to UPLOAD_FILE. The progress shown above is not dismissed in
            // this method.
            httpClient.post(Contant.UPLOAD_FILE, params, new UploadHeadCallback(this, outPacket));
        }
    }

    /**
     * Returns true only when the user and its login ID are both non-null; otherwise it starts
     * UserLoginActivity and returns false.
     */
    public boolean checkLoggedIn() {
        if (ServiceLocator.getAccountState().getUser() != null
                && ServiceLocator.getAccountState().getUser().getLoginID() != null) {
            return true;
        }
        startActivity(new Intent(mContext, UserLoginActivity.class));
        return false;
    }

    public static void destroyInstance() {
        if (instance != null) {
            // The exit flag is cleared first, so finish() closes only the main page instead of
            // ending the app.
            instance.disableExitOnFinish();
            instance.finish();
        }
    }

    @Override
    public void refresh2() {
        // The user is cleared and the current activity is sent to login with "login page not show
        // lockpage" set to true, then finished without exiting the app. The current activity must
        // be a MainPageActivity, or the casts throw ClassCastException.
        ServiceLocator.getAccountState().clearUser();
        ((MainPageActivity)BankApp.getInstance().currentActivity).disableExitOnFinish();
        ((MainPageActivity)BankApp.getInstance().currentActivity).startActivity((new Intent(
                BankApp.getInstance().currentActivity, UserLoginActivity.class)).putExtra(
                "login page not show lockpage", true));
        ((MainPageActivity)BankApp.getInstance().currentActivity).finish();
    }
}
