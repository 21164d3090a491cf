/*
 * Fills the user's profile area of an AppBaseActivity from the current login. This covers the head
 * image loaded through Volley, real name and mobile, certification badge, message-center icon,
 * medal, credit and experience values, and an address label that AddressHandler later updates from
 * a location request. Taps on these views go to onClick, which requires a login and otherwise
 * opens the matching screen or the head picker. The first instance in a process whose layout has
 * the background block also loads a configured background image through its own queue and an
 * eight-entry bitmap cache exposed via ImageCacheAdapter, then applies the configured font colour.
 */
package com.gallatix.bank.module.even;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.module.mainpage.AuditCheckClickListener;
import com.gallatix.bank.module.medalapply.MedalApplayActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;
import com.gallatix.bank.utils.AssetUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.location.LocationRequester;

public class UserInfoHelper implements View.OnClickListener {

    private static String            TAG              = UserInfoHelper.class.getSimpleName();

    private Context                  context;
    /**
     * Package-visible because AddressHandler reads it to dismiss the dialog and to fetch string
     * resources.
     */
    AppBaseActivity                  activity;

    RequestQueue                     requestQueue;
    ImageLoader                      imageLoader;


    /**
     * Static, so the background image and font colour are applied only by the first instance in
     * the process that finds the background layout; later instances skip both.
     */
    private static boolean           firstLoad        = true;
    /**
     * Created only in the first-load branch. putBitmap and getBitmap are reached only through the
     * adapter made in that same branch, so the cache exists whenever they run.
     */
    private LruCache<String, Bitmap> bitmapCache      = null;
    private String                   cacheKey         = "";
    private final String             imageKey         = "image";

    private TextView                 medalView;                //勋章

    private TextView                 creditView;              //信用

    private TextView                 expView;                //经验

    /**
     * Initialised with the instance, before the constructor body runs, so it is ready when the
     * location request is started there.
     */
    Handler                          messageHandler   = new AddressHandler(this);

    /**
     * Package-visible so AddressHandler can replace its text with the resolved address.
     */
    TextView                         addressView;
    LinearLayout                     addressLayout;

    private TextView                 medalText;                //勋章

    private TextView                 creditText;              //信用

    private TextView                 expText;                //经验
    private TextView                 realNameView;
    private TextView                 mobileView;

    ImageView                        headImage;

    /**
     * Static and reassigned by every constructor, so all instances, including their onClick, see
     * the most recent login's data.
     */
    private static InPacketloginBody loginInfo;

    /**
     * Must be built after the activity's content view is set, since every view is looked up here;
     * the location request started near the end reports back through messageHandler.
     */
    public UserInfoHelper(AppBaseActivity activity){
        loginInfo = ServiceLocator.getAccountState().getLoginInfo();
        this.context = activity;
        this.activity = activity;
        requestQueue = BankApp.getInstance().getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
        cacheKey = AssetUtil.AppStorage.getPicPath();

        medalView = (TextView) this.activity.findViewById(R.id.xunzhang_tv_);
        creditView = (TextView) this.activity.findViewById(R.id.xinyong_tv_);
        expView = (TextView) this.activity.findViewById(R.id.jingyan_tv_);
        
        LinearLayout layout = (LinearLayout) this.activity.findViewById(R.id.module_user_user_to_look_information1);
        ViewGroup myInformation = (ViewGroup) this.activity
            .findViewById(R.id.module_user_user_head_img);
        headImage = (ImageView) this.activity.findViewById(R.id.image_head_portrait);
        if (headImage != null) {
            headImage.setOnClickListener(this);
            ViewGroup.LayoutParams imgParams = headImage.getLayoutParams();
            // Makes the head view a square a quarter of the screen wide, for example 270 x 270 on
            // a 1080 px screen.
            int width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
            imgParams.width = width;
            imgParams.height = width;
            headImage.setLayoutParams(imgParams);

            String headUrl = ServiceLocator.getAccountState().getLoginInfo().getUserHeadUrl();

            // With no URL, the layout's own image stays. With a URL, maletwo shows while loading
            // and again if the load fails.
            if (headUrl != null) {

                ImageLoader.ImageListener listener = ImageLoader.getImageListener(headImage, R.drawable.maletwo,
                    R.drawable.maletwo);
                imageLoader.get(headUrl, listener);
            }
        }

        // Assigns realNameView and mobileView, which applyTextColor relies on later.
        bindUserTexts(this.activity);

        ImageView realName = (ImageView) activity.findViewById(R.id.module_user_user_vip_img);

        if (realName != null) {
            // Only status "1" switches the badge image. App module 2 uses the second image and
            // every other module the default one. The click listener is set whatever the status.
            if ("1".equals(loginInfo.getSuperCertStatus())) {
                if (Contant.getAppModule() == 1) {
                    realName.setImageResource(R.drawable.realname_have);
                } else if (Contant.getAppModule() == 2) {
                    realName.setImageResource(R.drawable.realname_have_2);
                } else {
                    realName.setImageResource(R.drawable.realname_have);
                }
            }
            realName.setOnClickListener(new AuditCheckClickListener(activity));
        }

        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(context,
            R.anim.message_scale);
        ImageView messageCenter = (ImageView) activity
            .findViewById(R.id.module_user_user_mail_img);
        // With no notice or no date, the layout's icon stays. A date equal to the one saved in
        // AppSettings shows the plain icon without animation; any other date shows the highlighted
        // icon with the scale animation.
        if (loginInfo.getSysMsg() != null
            && loginInfo.getSysMsg().getNoticeNewsDate() != null) {
            if (messageCenter != null
                && loginInfo.getSysMsg().getNoticeNewsDate()
                    .equals(AppSettings.getInstance().getSystemInfo())) {
                messageCenter.setImageResource(R.drawable.mail_info);
                messageCenter.clearAnimation();
            } else if (messageCenter != null && animationSet != null) {
                messageCenter.setImageResource(R.drawable.mail_info_show);
                messageCenter.setAnimation(animationSet);
                animationSet.start();
            }
        }

        if (messageCenter != null) {
            messageCenter.setOnClickListener(this);
        }

        ViewGroup xunzhang = (ViewGroup) activity.findViewById(R.id.module_user_user_xunzhang);
        if (xunzhang != null) {
            xunzhang.setOnClickListener(this);
        }
        medalText = (TextView) activity.findViewById(R.id.xunzhang_tv);
        if (medalText != null && StringUtil.isNotEmpty(loginInfo.getUserHaveMedal())) {
            medalText.setText(loginInfo.getUserHaveMedal());
        }

        ViewGroup xingyongLevel = (ViewGroup) activity
            .findViewById(R.id.module_user_user_xingyong_level);
        if (xingyongLevel != null) {
            xingyongLevel.setOnClickListener(this);
        }
        creditText = (TextView) activity.findViewById(R.id.xinyong_tv);
        if (creditText != null && StringUtil.isNotEmpty(loginInfo.getUserLevel())) {
            // A level of "3", for example, shows as "Lv 3".
            creditText.setText("Lv " + loginInfo.getUserLevel());
        }

        ViewGroup jingyanzhi = (ViewGroup) activity
            .findViewById(R.id.module_user_user_jingyanzhi);
        if (jingyanzhi != null) {
            jingyanzhi.setOnClickListener(this);
        }
        expText = (TextView) activity.findViewById(R.id.jingyan_tv);
        // Both values must be non-empty, although only the current value is displayed.
        if (expText != null && StringUtil.isNotEmpty(loginInfo.getNowLevelValue())
            && StringUtil.isNotEmpty(loginInfo.getNowLevelGapValue())) {
            expText.setText(loginInfo.getNowLevelValue());
        }
        
        addressLayout = (LinearLayout) activity.findViewById(R.id.user_address_layout);
        if (addressLayout != null){
            activity.findViewById(R.id.user_address_layout).setOnClickListener(this);
        }
        addressView = (TextView) activity.findViewById(R.id.module_page_wallet_store_addr_messege);
        if (addressView != null) {
            // Starts as the label, " : " and the not-found text, and stays so until AddressHandler
            // receives a resolved address.
            addressView.setText(activity.getResources().getString(R.string.main_me_not_address)
                                + " : "
                                + activity.getResources().getString(R.string.main_me_not_find_address));
            if (null != appConfig.getInstance().getFontColor()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                addressView.setTextColor(Color.parseColor(appConfig.getInstance().getFontColor()));
            }
        }

        // Results arrive at messageHandler: what 1 updates addressView, and what 2 dismisses the
        // dialog and shows a toast.
        new LocationRequester(activity, messageHandler);

        if (null != layout && firstLoad) {
            // LruCache without a sizeOf override counts entries, so at most 8 bitmaps are kept and
            // the least recently used one is dropped first.
            bitmapCache = new LruCache<String, Bitmap>(8);
            ImageLoader.ImageListener listener = new BackgroundImageListener(layout, R.drawable.main_day_bg,
                R.drawable.main_day_bg);
            new Volley();
            // Uses a queue separate from the app-wide one, paired with a cache that this helper
            // backs through ImageCacheAdapter.
            RequestQueue mRequestQueue = Volley.newRequestQueue(activity);
            ImageCacheAdapter adapter = new ImageCacheAdapter(this);
            ImageLoader imageLoader = new ImageLoader(mRequestQueue, adapter);
            // The background URL is read from preferences under this key.
            String url = PreferenceManager.getValueByKey("oem_mainbg_url_name");
            imageLoader.get(url, listener);
            // Cleared right after the request is queued, so later instances do not repeat the load
            // even if it fails.
            firstLoad = false;

            if (null != appConfig.getInstance().getFontColor()) {
                // Applied only in this branch, after bindUserTexts has assigned the name and
                // mobile views.
                int color = Color.parseColor(appConfig.getInstance().getFontColor());
                applyTextColor(color);
            }
        }
    }

    /**
     * Keeps the first bitmap stored for a URL. Later puts for the same URL, and puts with a null
     * bitmap, are ignored. Synchronized with getBitmap on this instance.
     */
    public synchronized void putBitmap(String url, Bitmap bitmap) {
        if (bitmapCache.get(url) == null && null != url && null != bitmap) {
            bitmapCache.put(url, bitmap);
        }
    }

    /**
     * Returns the cached bitmap, or null when none is stored for the URL.
     */
    public synchronized Bitmap getBitmap(String url) {
        Bitmap bitmap = bitmapCache.get(url);
        return null == url ? null : bitmap;
    }

    /**
     * All eight views must exist in the layout, because none of them is null-checked here.
     */
    private void applyTextColor(int color) {
        medalView.setTextColor(color);
        creditView.setTextColor(color);
        expView.setTextColor(color);
        medalText.setTextColor(color);
        creditText.setTextColor(color);
        expText.setTextColor(color);
        realNameView.setTextColor(color);
        mobileView.setTextColor(color);
    }

    /**
     * A null or empty real name falls back to the not-certified text.
     */
    private void bindUserTexts(Activity activity) {
        realNameView = (TextView) activity.findViewById(R.id.page_grade_user_realyname);
        if (realNameView != null) {
            String realyName = loginInfo.getRealName();
            if (null != realyName && realyName.length() > 0) {
                realNameView.setText(realyName);
            } else {
                realNameView
                    .setText(context.getResources().getString(R.string.module_store_realnamme_attestation_not_user));
            }
        }
        mobileView = (TextView) activity.findViewById(R.id.page_grade_user_mobile_value);
        if (mobileView != null) {

            mobileView.setText(loginInfo.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        // Without login info or a login ID, any tap opens the login screen and calls
        // mainPageActivityDestory instead of performing the view's action.
        if (ServiceLocator.getAccountState().getLoginInfo() == null
            || ServiceLocator.getAccountState().getLoginInfo().getLoginID() == null) {
            Intent loginIntent = new Intent(context, UserLoginActivity.class);
            context.startActivity(loginIntent);
            Contant.mainPageActivityDestory();
        } else {
            switch (v.getId()) {
            case R.id.image_head_portrait: //点击修改头像.
                pickHeadImage();
                break;
            case R.id.user_address_layout:
            	CommonUtils.showToast(ValueUtil.getString(R.string.string_address_layout));
            	break;
            case R.id.module_user_user_mail_img: //消息中心.
                // Saves a new notice date before opening the message center, so the next
                // constructor call shows the plain icon without animation.
                if (loginInfo.getSysMsg() != null
                    && loginInfo.getSysMsg().getNoticeNewsDate() != null
                    && !loginInfo.getSysMsg().getNoticeNewsDate()
                        .equals(AppSettings.getInstance().getSystemInfo())) {
                    AppSettings.getInstance()
                        .setSystemInfo(loginInfo.getSysMsg().getNoticeNewsDate());
                }
                Intent messageIntent = new Intent(activity, UserMessageCenter_NewActivity.class);
                activity.startActivity(messageIntent);
                break;
            case R.id.module_user_user_xunzhang: //勋章.
                activity.startActivity(new Intent(activity, MedalApplayActivity.class));
                break;
            case R.id.module_user_user_xingyong_level: //信用等级.
                activity.startActivity(new Intent(activity, QueryLevelActivity.class));
                break;
            case R.id.module_user_user_jingyanzhi: //经验值.
                activity.startActivity(new Intent(activity, QueryExpActivity.class));
                break;
            }
        }

    }

  
    
    private void pickHeadImage() {
        // The head view is handed to the activity's image field before the pick dialog opens.
        activity.image = headImage;
        activity.ShowPickDialog();
    }

}
