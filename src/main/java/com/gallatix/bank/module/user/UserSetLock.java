/*
 * Runs the gesture-pattern screen for one user: creating and confirming a new pattern, logging in
 * or unlocking with a stored one, and checking the old one before an update. The static
 * gestureState is set by initState from the intent or UserPreferenceCache. It picks the title in
 * initTitleBar, the layout in updateViewsForState and the branch taken in onPatternDetected. Drawn
 * cells become digits 0-8 and are then encrypted by cellsToPassword, and all comparisons use the
 * decrypted forms. Wrong patterns count down remainingAttempts through showPatternError until
 * isLockedOut disables input. Saving a new pattern and logging in each post a request through
 * startDoHttp to response listener classes.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.OutPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhresetspecialloginway.OutPacketresetSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AccountState;
import com.gallatix.bank.module.lockpattern.widget.DisplayMode;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView.Cell;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView_v14;
import com.gallatix.bank.module.lockpattern.widget.OnPatternListener;
import com.gallatix.bank.module.marker.ModuleMarker;
import com.gallatix.bank.module.user.login.LoginSuccessHandler;
import com.gallatix.bank.module.user.login.UserPreferenceCache;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 用户登录成功后的手势密码模块代码
 */
public class UserSetLock extends AppBaseActivity implements View.OnClickListener, OnPatternListener {

    private static final String TAG = UserSetLock.class.getSimpleName();

    ModuleMarker loadCallback;
    LockPatternView_v14 lockPatternView;
    private ViewGroup fonterLayout;
    private ViewGroup smallLayout;
    private CircleImageView headImage;// 头像
    private TextView titleText;
    private TextView messageText;
    private TextView forgetPasswordText;
    private TextView loginByOtherText;

    RequestQueue requestQueue;
    ImageLoader imageLoader;

    // set lock
    String userName;
    String savedPassword;
    /**
     * Static, so it is shared by every instance of this screen; onPatternDetected and the update
     * and confirm paths change it as the user moves between steps.
     */
    private static LockState gestureState;

    /**
     * Set true on each resume and cleared after the masked user name is written once.
     * onPatternDetected ends by calling updateViewsForState, so without this flag every pattern
     * would blank messageText just after showPatternError had set an error there.
     */
    private static Boolean shouldRefreshTitle;

    private final int maxAttempts = 4;
    /**
     * Starts at 5. showPatternError first asks isLockedOut (which trips at 1 or less) and then
     * decrements, so four wrong patterns show counts 4, 3, 2, 1 and the fifth locks the view.
     */
    private int remainingAttempts = maxAttempts + 1;

    /**
     * Encrypted digit string of the first entry of a new pattern; showStoredPattern also rewrites
     * it on every added cell while in the first-entry state.
     */
    private String firstPassword = "";

    /**
     * 手势密码的lock image
     */
    private ImageView cellImage0;
    private ImageView cellImage1;
    private ImageView cellImage2;
    private ImageView cellImage3;
    private ImageView cellImage4;
    private ImageView cellImage5;
    private ImageView cellImage6;
    private ImageView cellImage7;
    private ImageView cellImage8;

    /**
     * Copy of the last pattern that matched the stored key; loginBySpecialWay encodes it again
     * after the security request, so it must be filled by loginWithPattern first.
     */
    private List<Cell> patternCells;

    // login callback
    LoginSuccessHandler callback ;


    public UserSetLock() {
        super();
        // Both handlers are bound to this activity; loginHandler receives the result of
        // requestGetSecurity started by loginWithPattern.
        uiHandler = new UserSetLockHandler(this);
        loginHandler = new LockHandler(this);
    }

    Handler uiHandler;
    Handler loginHandler;

    @Override
    protected void initTitleBar() {
        // initState runs here and is where gestureState is first assigned; updateViewsForState in
        // onResume switches on it, so this must have run before the first resume.
        super.initTitleBar();
        initState();

        switch (gestureState) {
            case NOT_HAVE_PASS_FIRST:
                // When the extra "zhuce" is true, the right title button is shown and wired to
                // LockHomeClickListener; otherwise the third view is hidden.
                boolean zhuce = getIntent().getBooleanExtra("zhuce", false);
                if (zhuce) {
                    mTitleBar.setRightButton(R.string.module_gestrue_set_password_right, new LockHomeClickListener(this));
                    mTitleBar.setViewsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                } else {
                    mTitleBar.setViewsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
                }
                mTitleBar.setTitleText(R.string.module_gestrue_set_password);
                break;
            case HAVE_PASS_LOGIN:
                mTitleBar.setViewsVisibility(View.GONE, View.VISIBLE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_plesase_unlock);
                break;
            case HAVE_PASS_LOCK:
                mTitleBar.setViewsVisibility(View.GONE, View.VISIBLE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_plesase_unlock);
                break;

            // Unlike the login and lock states, the update state keeps the first title-bar view
            // visible.
            case UPDATE_GESTRUE:
                mTitleBar.setViewsVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_update_password);
                break;
            default:
                break;
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_gestrue_lock);
        lockPatternView = (LockPatternView_v14) this.findViewById(R.id.user_lock);
        headImage = (CircleImageView) this.findViewById(R.id.image_head_portrait);
        ViewGroup.LayoutParams layoutParam = headImage.getLayoutParams();
        // The head image is a square a quarter of the screen width, e.g. a 1080 px wide display
        // gives 270 x 270.
        layoutParam.width = layoutParam.height = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;

        fonterLayout = (ViewGroup) this.findViewById(R.id.module_user_gestrue_fonter);
        smallLayout = (ViewGroup) this.findViewById(R.id.module_user_gester_small);

        titleText = (TextView) this.findViewById(R.id.module_user_gestrue_title);

        messageText = (TextView) this.findViewById(R.id.module_user_gestrue_messege);
        forgetPasswordText = (TextView) findViewById(R.id.module_user_gester_forget_password);
        loginByOtherText = (TextView) findViewById(R.id.module_user_gester_login_byother);
        // 网络引擎 netLoader
        requestQueue = mRequestQueue;
        // Backed by the activity's request queue and the app-wide image cache; refreshUserHead
        // loads the avatar through it.
        imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());

        cellImage0 = (ImageView) this.findViewById(R.id.img_0);
        cellImage1 = (ImageView) this.findViewById(R.id.img_1);
        cellImage2 = (ImageView) this.findViewById(R.id.img_2);

        cellImage3 = (ImageView) this.findViewById(R.id.img_3);
        cellImage4 = (ImageView) this.findViewById(R.id.img_4);
        cellImage5 = (ImageView) this.findViewById(R.id.img_5);
        cellImage6 = (ImageView) this.findViewById(R.id.img_6);
        cellImage7 = (ImageView) this.findViewById(R.id.img_7);
        cellImage8 = (ImageView) this.findViewById(R.id.img_8);

    }


    @Override
    protected void onResume() {
        super.onResume();
        shouldRefreshTitle = true;
        loadCallback = new UserSetLockListener(this);
        // Re-renders on every resume so the layout matches gestureState, which may have changed
        // while the screen was away.
        updateViewsForState();
    }

    @Override
    protected void registerEvents() {
        lockPatternView.setOnPatternListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginByOtherText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.module_user_gester_forget_password:
                // Both links log out and open UserLoginActivity with CLEAR_TOP, which removes
                // activities above an existing login instance, then close this screen.
                AccountState.getInstance().logout();
                Intent intentWork = new Intent(this, UserLoginActivity.class);
                // 传递标记位如果没有startactivity不需要写
                intentWork.putExtra("login page not show lockpage", true);
                // 限制产生两个页面
                intentWork.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentWork);
                finish();
                break;
            case R.id.module_user_gester_login_byother:
                AccountState.getInstance().logout();
                Intent intentWork2 = new Intent(this, UserLoginActivity.class);
                // 传递标记位如果没有startactivity不需要写
                intentWork2.putExtra("login page not show lockpage", true);
                // 限制产生两个页面
                intentWork2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentWork2);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Name lookup order: the intent extra, then the last logged-in user name. The stored key is
     * read only when a name was found; otherwise the name becomes "???" and savedPassword is left
     * unchanged. An empty key selects first-time setup, and anything else selects pattern login.
     */
    private void initState() {
        // get username
        Bundle bundle = null;
        Intent objIntent = this.getIntent();
        if (null != objIntent) {
            bundle = objIntent.getExtras();
            if (null != bundle) {
                userName = bundle.getString("user name intent key");
            }
        }

        // if not found in Intent, get from cache
        if (userName == null || "".equals(userName)) {
            UserPreferenceCache cache = UserPreferenceCache.getInstance();
            userName = cache.getLastLoginUsername();
        }

        if (userName != null && !"".equals(userName)) {
            UserPreferenceCache cache = UserPreferenceCache.getInstance();
            savedPassword = cache.getLockKey(userName);
        } else {
            userName = "???";
        }

        if (StringUtil.isEmpty(savedPassword)) {
            // otherwise go to create page
            gestureState = LockState.NOT_HAVE_PASS_FIRST;
        } else {
            // if have saved pattern, go to input pattern page
            gestureState = LockState.HAVE_PASS_LOGIN;
        }

        // Whenever the intent carries any extras, the state comes from its "state" entry and
        // replaces the choice above, so callers passing extras must also pass a state.
        if (null != bundle) {
            gestureState = (LockState) bundle.getSerializable("state");
        }
    }

    /**
     * Takes the logged-in user's avatar URL, or the cached URL for userName if that is empty.
     * Volley shows the maletwo drawable while loading and on error, and a null URL skips loading.
     */
    public void refreshUserHead() {
        headImage.setVisibility(View.VISIBLE);
        String url = AccountState.getInstance().getLoginUser().getUserHeadUrl();
        if (url == null || "".equals(url)) {
            UserPreferenceCache usercache = UserPreferenceCache.getInstance();
            url = usercache.getUserHeadUrl(userName);
        }
        // net headimage
        if (url != null) {
            com.android.volley.toolbox.ImageLoader.ImageListener objImageListener = ImageLoader.getImageListener(headImage,// 视图
                    R.drawable.maletwo,// 默认图片
                    R.drawable.maletwo);// 出错的时候设置的图片
            imageLoader.get(url, objImageListener);
        }
    }

    /**
     * Setup, confirm and update states hide the avatar and footer and show the small nine-dot
     * preview. Login and lock states show the avatar and footer instead. Called on resume and
     * after every finished pattern.
     */
    private void updateViewsForState() {
        switch (gestureState) {
            case NOT_HAVE_PASS_FIRST:
                headImage.setVisibility(View.GONE);
                fonterLayout.setVisibility(View.GONE);
                smallLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.module_gester_input_password_once);
                break;

            case HAVE_PASS_LOGIN:
                refreshUserHead();

                fonterLayout.setVisibility(View.VISIBLE);
                smallLayout.setVisibility(View.GONE);
                if (shouldRefreshTitle) {
                    titleText.setText(UserPreferenceCache.getInstance().maskMiddle(userName));
                    messageText.setText("");
                    shouldRefreshTitle = false;
                }
                break;
            case HAVE_PASS_LOCK:
                refreshUserHead();

                fonterLayout.setVisibility(View.VISIBLE);
                smallLayout.setVisibility(View.GONE);
                if (shouldRefreshTitle) {
                    titleText.setText(UserPreferenceCache.getInstance().maskMiddle(userName));
                    messageText.setText("");
                    shouldRefreshTitle = false;
                }
                // Only the lock state relabels the other-login link with the relogin text.
                loginByOtherText.setText(getResources().getString(R.string.module_gestrue_relogin));
                break;

            case UPDATE_GESTRUE:
                headImage.setVisibility(View.GONE);
                fonterLayout.setVisibility(View.GONE);
                smallLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.module_gester_update_gester_password);
                break;

            case NOT_HAVE_PASS_SECOND:
                headImage.setVisibility(View.GONE);
                fonterLayout.setVisibility(View.GONE);
                smallLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.module_gester_input_again);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    /**
     * Only during first entry: on each added cell the preview is reset to the unmarked drawable
     * and then the cells of the partial pattern are marked again.
     */
    @Override
    public void onPatternCellAdded(List<Cell> pattern) {
        if (gestureState == LockState.NOT_HAVE_PASS_FIRST) {
            resetCellImages();
            showStoredPattern(pattern);
        }
    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        messageText.setText("");

        // The update state skips the length check, so a short pattern goes straight to
        // isPatternCorrect and counts as a wrong attempt.
        switch (gestureState) {
            case NOT_HAVE_PASS_FIRST:
                if (isPatternLongEnough(pattern)) {
                    // save first password
                    firstSetGesturePassword(pattern);
                }
                break;

            case HAVE_PASS_LOGIN:
                if (isPatternLongEnough(pattern)) {
                    loginWithPattern(pattern);
                }
                break;
            case HAVE_PASS_LOCK:
                if (isPatternLongEnough(pattern)) {
                    unlockWithPattern(pattern);
                }
                break;

            case UPDATE_GESTRUE:
                updateGesturePassword(pattern);
                break;

            case NOT_HAVE_PASS_SECOND:
                if (isPatternLongEnough(pattern)) {
                    confirmGesturePassword(pattern);
                }
                break;
            default:
                break;
        }
        // Re-renders because the handlers above may have moved gestureState to another step.
        updateViewsForState();
    }

    /**
     * Requires at least four cells. A shorter pattern shows the set-alert text through
     * showPatternError, which does not decrement remainingAttempts for that message but can still
     * trigger the lockout.
     */
    private boolean isPatternLongEnough(List<Cell> pattern) {
        boolean ret = true;
        if (pattern.size() < 4) {
            showPatternError(R.string.module_gester_set_alert);
            ret = false;
        }
        return ret;
    }

    /**
     * Set true by showStoredPattern once the preview holds four or more digits; while true,
     * showPatternError leaves the marked preview cells in place.
     */
    boolean keepCellsOnError = false;

    private void resetCellImages() {
        cellImage0.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage1.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage3.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage4.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage5.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage6.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage7.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
        cellImage8.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_yes));
    }

    /**
     * A correct old pattern moves to first-entry setup with attempts reset to 5, the same as the
     * initial value. A wrong one costs an attempt and clears the preview.
     */
    private void updateGesturePassword(List<Cell> pattern) {
        if (isPatternCorrect(pattern)) {
            gestureState = LockState.NOT_HAVE_PASS_FIRST;
            remainingAttempts = 5;
            CommonUtils.showToast(getResources().getString(R.string.module_gester_update_gester_sucessed));
            updateViewsForState();
        } else {
            showPatternError(R.string.module_gester_password_error);
            resetCellImages();
        }
    }

    /**
     * Both entries are ciphertext from cellsToPassword, so they are compared after decryption. A
     * match saves the pattern through the server. A mismatch shows an error, clears the pattern
     * after 2 s and restarts setup at the first entry. In both branches the activity title is then
     * set to the encrypted second entry.
     */
    private void confirmGesturePassword(List<Cell> pattern) {
        String password = cellsToPassword(pattern).trim();
        LogFactory.d(TAG, "setGesterPasswordAgain1");
        LogFactory.d(TAG, "setGesterPasswordAgain1");
        LogFactory.d(TAG, "setGesterPasswordAgain2");
        String s1 = UserPreferenceCache.getInstance().decryptText(firstPassword);
        String s2 = UserPreferenceCache.getInstance().decryptText(password);
        if (s1.equals(s2)) {
            saveGesturePassword(password);
        } else {
            messageText.setText(R.string.module_gester_input_again_error);
            clearPatternAfterDelay();
            remainingAttempts = 5;
            gestureState = LockState.NOT_HAVE_PASS_FIRST;
        }
        setTitle(password);
    }

    /**
     * The decrypted first entry is encrypted by PinEncryptor with the member code plus "1". Its
     * pin goes into the reset packet, and its mac and random sign the request.
     * SetLockResponseListener receives the packet and the encrypted password to handle the reply.
     */
    private void saveGesturePassword(String password) {
        showProgress(null);
        CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(
                AccountState.getInstance().getLoginUser().getMemberCode() + "1",
                UserPreferenceCache.getInstance().decryptText(firstPassword));

        OutPacketresetSpecialLoginWayEntity outFunc = new OutPacketresetSpecialLoginWayEntity();
        outFunc.setMemberCode(AccountState.getInstance().getLoginUser().getMemberCode());
        outFunc.setType("1");
        outFunc.setFingerPwd(result.getPin());

        Requestsecurity sig = new Requestsecurity();
        sig.setData(result.getMac());
        sig.setRandom(result.getRandom());

        String str = PostRequest.getPostString(outFunc.getFunctionName(), sig,
                outFunc);

        LogFactory.d("test1", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, str, new SetLockResponseListener(this, outFunc, password));
    }

    /**
     * Keeps the encrypted first entry, clears the drawn pattern after 2 s and switches to the
     * confirm step with attempts reset.
     */
    private void firstSetGesturePassword(List<Cell> pattern) {
        firstPassword = cellsToPassword(pattern).trim();
        clearPatternAfterDelay();
        remainingAttempts = 5;
        gestureState = LockState.NOT_HAVE_PASS_SECOND;
    }

    /**
     * Decrypts the encoded partial pattern back to digits and marks the matching preview images.
     * For example, cells (0,0),(1,1),(2,2) give "048", so images 0, 4 and 8 get the marked
     * drawable.
     */
    private void showStoredPattern(List<Cell> pattern) {
        firstPassword = cellsToPassword(pattern).trim();

        String pss = UserPreferenceCache.getInstance().decryptText(firstPassword);
        if (pss.length() >= 4) {
            keepCellsOnError = true;
        }

        if (pss != null && pss != "") {
            for (int i = 0; i < pss.length(); i++) {
                if (pss.charAt(i) == '0') {
                    cellImage0.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '1') {
                    cellImage1.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '2') {
                    cellImage2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '3') {
                    cellImage3.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '4') {
                    cellImage4.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '5') {
                    cellImage5.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '6') {
                    cellImage6.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '7') {
                    cellImage7.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                } else if (pss.charAt(i) == '8') {
                    cellImage8.setBackgroundDrawable(getResources().getDrawable(R.drawable.gestrue_password_small_no));
                }

            }
        }
    }

    /**
     * On a match the cells are copied into patternCells before the security request, because
     * loginBySpecialWay reads them later; onPatternDetected has already ensured at least four
     * cells.
     */
    private void loginWithPattern(List<Cell> pattern) {
        if (isPatternCorrect(pattern)) {
            LogFactory.e("loginPassProcess", "pattern:" + pattern.size());
            if (pattern.size() >= 4) {
                patternCells = new ArrayList<Cell>();
                for (Cell cell :
                        pattern) {
                    patternCells.add(cell);
                }
            }
            LogFactory.e("loginPassProcess", "mPattern:" + patternCells.size());
            requestGetSecurity(loginHandler, null);

        } else {
            showPatternError(R.string.module_gester_password_error);
        }
    }

    /**
     * Builds the pattern-login packet. The digits are encrypted with the last member code plus
     * "1", and both loginID and mobile are set to userName. Location fields are added only when a
     * location is known, with coordinates as "longitude:latitude". presetLoginId is also set on
     * UserLoginCheckActivity before the request is posted.
     */
    final void loginBySpecialWay() {
        dismissDialog();
        showProgress(ValueUtil.getString(R.string.string_user_set_lock_tip02));

        CryptoResult result = PinEncryptor.getInstance().noCardEncrypt(
                UserPreferenceCache.getInstance().getLastLoginMemberCode() + "1",
                UserPreferenceCache.getInstance().decryptText(cellsToPassword(patternCells)));

        OutPacketloginBySpecialLoginWayEntity outFunc = new OutPacketloginBySpecialLoginWayEntity();
        outFunc.setMemberCode(UserPreferenceCache.getInstance().getLastLoginMemberCode());
        outFunc.setType("1");
        outFunc.setLoginID(userName);
        outFunc.setMobile(userName);
        outFunc.setFingerPwd(result.getPin());
        outFunc.setCreateChannel("APP");

        if (BankApp.getInstance().getLocation() != null) {
            outFunc.setCoord(BankApp.getInstance().getLocation().getLongitude() + ":" + BankApp.getInstance().getLocation().getLatitude());
            outFunc.setCity(BankApp.getInstance().getLocation().getCity());
            outFunc.setZone(BankApp.getInstance().getLocation().getDistrict());
            outFunc.setProvince(BankApp.getInstance().getLocation().getProvince());
            outFunc.setLocateSource(BankApp.getInstance().getLocation().getSDKName());
            outFunc.setAddress(BankApp.getInstance().getLocation().getAddress());
        }

        UserLoginCheckActivity.presetLoginId = userName;

        Requestsecurity sig = new Requestsecurity();
        sig.setData(result.getMac());
        sig.setRandom(result.getRandom());

        String str = PostRequest.getPostString(outFunc.getFunctionName(), sig,
                outFunc);

        startDoHttp(1, Contant.MODULE_USER, str, new LoginBySpecialWayListener(this, outFunc));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1001 is handled: login is completed first, then the
        // protocol confirmation is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:// 来自用户协议
                    // 执行跳转逻辑
                    completeLogin(callback);
                    submitProtocolConfirm();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the protocol confirmation for the logged-in user.
     */
    public void submitProtocolConfirm() {
        // The protocol number comes from the "protocol_no" preference, and the security block is
        // left empty, with no mac or random set.
        OutPacketcfmProtocolEntity outFunc = new OutPacketcfmProtocolEntity();
        outFunc.setpNo(PreferenceManager.getValueByKey("protocol_no"));
        outFunc.setLoginID(AccountState.getInstance().getLoginUser().getLoginID());
        Requestsecurity sig = new Requestsecurity();
        String str = PostRequest.getPostString(outFunc.getFunctionName(), sig, outFunc);
        startDoHttp(1, Contant.MODULE_USER, str,
                new CfmProtocolResponseListener2(this, outFunc));
    }

    // 完成用户的登录跳转操作
    void completeLogin(LoginSuccessHandler objCallBack) {
        // The callback runs first. If no LOGIN_ID is stored, or it matches userName, only LOGIN_ID
        // is saved. For a different user the two stored menu lists are cleared and MENU_CONFIG is
        // set true before saving, so a change of user resets those menus.
        objCallBack.onLoginSuccess();
        Object[] objLogin = {"LOGIN_ID", userName};
        String userLoginId = PreferenceManager.getValueByKey("LOGIN_ID");
        if (userLoginId == null || "".equals(userLoginId)) {
            PreferenceManager.save(objLogin);
        } else {
            if (userName.equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
                PreferenceManager.save(objLogin);
            } else {
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, Boolean.valueOf(true)});
                PreferenceManager.save(objLogin);
            }
        }
        finish();
    }

    /**
     * A correct pattern just shows a toast and closes the screen; nothing is sent to the server on
     * this path.
     */
    private void unlockWithPattern(List<Cell> pattern) {
        if (isPatternCorrect(pattern)) {

            showToast(R.string.alert_unlock_sucessed);
            this.finish();
        } else {
            showPatternError(R.string.module_gester_password_error);
            resetCellImages();
        }
    }

    /**
     * Does nothing once isLockedOut reports true. Otherwise it shows the Wrong mode and schedules
     * LockIdleTask on a Timer thread after 2000 ms. Only the password-error message costs an
     * attempt, and it shows the new count between two strings, e.g. 5 becomes 4 and the text is
     * prefix + "4" + suffix.
     */
    private void showPatternError(int messageId) {
        if (!isLockedOut()) {
            lockPatternView.setDisplayMode(DisplayMode.Wrong);

            new Timer().schedule(new LockIdleTask(this), 2000);
            if (messageId == R.string.module_gester_password_error) {
                remainingAttempts = remainingAttempts - 1;
                messageText.setText(getResources().getString(R.string.module_gester_password_error) + remainingAttempts
                        + getResources().getString(R.string.module_gester_password_error_end));
            } else
                messageText.setText(messageId);
            if (keepCellsOnError) {

            } else
                resetCellImages();
        }
    }

    /**
     * @return true if unlock attempts have been exceeded
     */
    private boolean isLockedOut() {
        boolean ret = false;
        // Trips at 1 or less and disables the pattern view. In the update state only a message is
        // shown; in every other state the user is also logged out and sent to the login page.
        if (remainingAttempts <= 1) {
            lockPatternView.setEnabled(false);
            ret = true;
            if (gestureState == LockState.UPDATE_GESTRUE) {
                messageText.setText(getResources().getString(R.string.module_gester_password_error_over_5_update));
            } else {
                messageText.setText(getResources().getString(R.string.module_gester_password_error_over_5));

                gotoLoginPage();
            }
        }

        return ret;
    }


    /**
     * Same logout and CLEAR_TOP launch as the onClick links, but this screen is not finished here.
     */
    private void gotoLoginPage() {
        AccountState.getInstance().logout();
        Intent intentWork = new Intent(this, UserLoginActivity.class);
        // 传递标记位如果没有startactivity不需要写
        intentWork.putExtra("login page not show lockpage", true);
        // 限制产生两个页面
        intentWork.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentWork);
    }

    public void clearPatternAfterDelay() {
        // Schedules LockKeepAliveTask on a new Timer thread after 2000 ms.
        new Timer().schedule(new LockKeepAliveTask(this), 2000);
    }

    private boolean isPatternCorrect(List<Cell> pattern) {
        // Reloads the stored key when it is empty, for example after it was set during this
        // session. A null key always fails, and otherwise the decrypted stored and drawn digit
        // strings are compared.
        if (StringUtil.isEmpty(savedPassword)) {
            savedPassword = UserPreferenceCache.getInstance().getLockKey(userName);
        }
        boolean ret = false;

        if (null != savedPassword && UserPreferenceCache.getInstance().decryptText(savedPassword)
                .equals(UserPreferenceCache.getInstance().decryptText(cellsToPassword(pattern)))) {
            ret = true;
        }

        return ret;
    }

    private String cellsToPassword(List<Cell> pattern) {

        if (pattern != null) {
            LogFactory.e("cellsToString", "pattern : " + pattern.size());
        }

        String result = "";
        // Maps a cell to row * 3 + column, so (0,1),(1,1),(2,1) become "147"; the digit string is
        // then encrypted before being returned.
        int keys[][] = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}};

        for (Cell cell : pattern) {
            result += String.valueOf(keys[cell.getRow()][cell.getColumn()]);
        }

        return UserPreferenceCache.getInstance().encryptText(result);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // For Back: in the lock state super.onKeyDown is skipped and false is returned, so Back
        // does not close the screen. In the login state exitApp runs instead, and every other
        // state uses the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 监听按键
            if (gestureState == LockState.HAVE_PASS_LOCK) {
            } else {
                if (gestureState == LockState.HAVE_PASS_LOGIN) {
                    exitApp();
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }
}
