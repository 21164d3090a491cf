/*
 * Fills a store header inside an existing activity layout with the store's name, mobile, round
 * type icon, type label and address. For the logged-in store's own screens it also wires taps into
 * a popup menu or the collection screen. The constructor decides the data source: the current
 * login from the account state, or an owner-info packet shown either in the standard header or in
 * the new_store_head views. Every view lookup tolerates a missing view, so one class serves
 * several layouts. The popup's three listeners reach back into activity and popupWindow, which is
 * why those two fields are package-visible.
 */
package com.gallatix.bank.module.even;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.MyStoreHomeActivity;
import com.gallatix.bank.module.store.model.StoreType;
import com.gallatix.bank.module.wallet.WalletGatheringActivity;
import com.gallatix.bank.utils.bitmap.BitmapLoader;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoicePopup;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoHelper implements View.OnClickListener {

    private static String         TAG = StoreInfoHelper.class.getSimpleName();

    private Context               context;
    /**
     * Same object as context, cast once per constructor. Package-visible so the popup listeners
     * can start activities from it.
     */
    Activity                      activity;

    RequestQueue                  requestQueue;
    ImageLoader                   imageLoader;


    ImageView                     headImage;
    private List<PartButton>      partButtons;
    /**
     * Assigned by showPopupMenu before the menu is shown, so the menu's listeners can dismiss it.
     * Stays null until the first menu is built.
     */
    DownChoicePopup               popupWindow;

    private String                loginId;
    private InPacketloginBody    loginInfo;

    /**
     * Shows the logged-in store from the account state, with shopType choosing the head icon and
     * label. Only this constructor makes the header block and the collection entry clickable.
     */
    public StoreInfoHelper(Context context,String shopType){

        loginInfo = ServiceLocator.getAccountState().getLoginInfo();
        this.context = context;
        activity = (Activity) context;
        requestQueue = BankApp.getInstance().getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());

        View myStore = activity.findViewById(R.id.module_store_info_layout);
        if (myStore != null) {
            // A tap on the header block falls to the default branch of onClick and opens the popup
            // menu.
            myStore.setOnClickListener(this);
        }
        TextView storeName = (TextView) activity.findViewById(R.id.shop_name);
        if (null != storeName) {
            storeName.setText(ServiceLocator.getAccountState().getLoginInfo().getStoreName());
        }

        TextView storeMobil = (TextView) activity.findViewById(R.id.store_mobil);
        if (null != storeMobil) {
            storeMobil.setText(ServiceLocator.getAccountState().getLoginInfo().getMobile());
        }

        headImage = (ImageView) activity.findViewById(R.id.image_head_portrait_store);
        if (headImage != null) {

            ViewGroup.LayoutParams imgParams = headImage.getLayoutParams();
            // Makes the head view a square a quarter of the screen wide; for example, a 1080 px
            // wide screen gives 270 x 270.
            int width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
            imgParams.width = width;
            imgParams.height = width;
            headImage.setLayoutParams(imgParams);

            // An unknown code yields null, which leaves the layout's own icon and label untouched.
            StoreType type = StoreType.findByCode(shopType);

            if (null != type) {
                // The head icon resource must be a bitmap drawable, or this cast throws
                // ClassCastException.
                BitmapDrawable drawable = (BitmapDrawable) activity.getResources()
                    .getDrawable(type.getHeadIcon());

                // Scales without filtering to exactly the view's size, so the value passed to
                // toRoundBitmap is half that width, for example 135 for a 270 px image.
                Bitmap zomBitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), imgParams.width,
                    imgParams.height, false);
                Bitmap circleBitmap = BitmapLoader.toRoundBitmap(zomBitmap, (zomBitmap.getWidth() / 2));
                headImage.setImageBitmap(circleBitmap);
                TextView storeSate = (TextView) activity.findViewById(R.id.tv_head_portrait_store);
                if (null != storeSate) {
                    String storeStateName = type.getLabel();
                    // Here the type label is followed by a fixed suffix string, while both
                    // owner-info constructors show the label alone.
                    String state = storeStateName
                        + activity.getString(R.string.module_mystore_head_portrait_store_type_company);
                    storeSate.setText(state);
                }
            }
        }

        View getGoods = activity
            .findViewById(R.id.module_page_me_store_information_right_layout);
        if (getGoods != null) {
            // The collection entry responds only when the host is MyStoreHomeActivity; on any
            // other host it is hidden.
            if (context instanceof MyStoreHomeActivity) {
                getGoods.setOnClickListener(this);
            } else {
                getGoods.setVisibility(View.GONE);
            }

        }

        loginId = ServiceLocator.getAccountState().getLoginInfo().getLoginID();

        TextView addressView = (TextView) activity
            .findViewById(R.id.module_page_wallet_store_addr_messege);
        if (addressView != null) {
            // A non-empty store address gets the shop-address prefix. Otherwise only the
            // no-address text is shown, with no prefix.
            if (StringUtil.isNotEmpty(loginInfo.getStoreAddr())) {
                addressView.setText(ValueUtil.getString(R.string.string_shop_address)
                                    + loginInfo.getStoreAddr());
            } else {
                addressView
                    .setText(activity.getResources().getString(R.string.main_shop_not_address));
            }
        }

    }

    /**
     * Shows a store described by an owner-info packet rather than the current login. The
     * collection entry is always hidden and no click listener is registered, so this header cannot
     * open the popup or reach onClick.
     */
    public StoreInfoHelper(Context context,InPacketgetOwnerInfoBody loginInfo){

        this.context = context;
        activity = (Activity) context;
        requestQueue = BankApp.getInstance().getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());

        loginId = loginInfo.getLoginId();

        View myStore = activity.findViewById(R.id.module_store_info_layout);

        TextView storeName = (TextView) activity.findViewById(R.id.shop_name);
        if (null != storeName) {
            storeName.setText(loginInfo.getShopName());
        }

        TextView storeMobil = (TextView) activity.findViewById(R.id.store_mobil);
        if (null != storeMobil) {
            storeMobil.setText(loginInfo.getMobile());
        }

        headImage = (ImageView) activity.findViewById(R.id.image_head_portrait_store);
        if (headImage != null) {

            ViewGroup.LayoutParams imgParams = headImage.getLayoutParams();
            int width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
            imgParams.width = width;
            imgParams.height = width;
            headImage.setLayoutParams(imgParams);

            // The type code comes from the packet here, so the icon follows the displayed owner
            // rather than the login.
            StoreType type = StoreType.findByCode(loginInfo.getShopType());

            if (null != type) {
                BitmapDrawable drawable = (BitmapDrawable) activity.getResources()
                    .getDrawable(type.getHeadIcon());

                Bitmap zomBitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), imgParams.width,
                    imgParams.height, false);
                Bitmap circleBitmap = BitmapLoader.toRoundBitmap(zomBitmap, (zomBitmap.getWidth() / 2));
                headImage.setImageBitmap(circleBitmap);
                TextView storeSate = (TextView) activity.findViewById(R.id.tv_head_portrait_store);
                if (null != storeSate) {
                    storeSate.setText(type.getLabel());
                }
            }
        }

        View getGoods = activity
            .findViewById(R.id.module_page_me_store_information_right_layout);
        if (getGoods != null) {
            getGoods.setVisibility(View.GONE);
        }

        TextView addressView = (TextView) activity
            .findViewById(R.id.module_page_wallet_store_addr_messege);
        if (addressView != null) {
            // Unlike the login constructor, this one keeps the main_shop_address prefix in both
            // cases; an empty address shows the prefix followed by the no-address text.
            if (StringUtil.isNotEmpty(loginInfo.getShopAddress())) {
                addressView.setText(activity.getResources()
                    .getString(R.string.main_shop_address)
                                    + loginInfo.getShopAddress());

            } else {

                addressView
                    .setText(activity.getResources().getString(R.string.main_shop_address)
                             + activity.getResources().getString(R.string.main_shop_not_address));

            }
        }

    }

    /**
     * Binds the same packet data into the new_store_head views only. No address, collection entry
     * or listeners are handled, and requestQueue and imageLoader stay null with this constructor.
     */
    public StoreInfoHelper(Context context,InPacketgetOwnerInfoBody loginInfo,int mode){

        this.context = context;
        activity = (Activity) context;

        TextView storeName = (TextView) activity.findViewById(R.id.new_store_head_name_text);
        if (null != storeName) {
            storeName.setText(loginInfo.getShopName());
        }

        TextView storeMobil = (TextView) activity.findViewById(R.id.new_store_head_mobile_text);
        if (null != storeMobil) {
            storeMobil.setText(loginInfo.getMobile());
        }

        headImage = (ImageView) activity.findViewById(R.id.new_store_head_img);
        if (headImage != null) {

            ViewGroup.LayoutParams imgParams = headImage.getLayoutParams();
            int width = BankApp.getInstance().getDisplayMetrics().widthPixels / 4;
            imgParams.width = width;
            imgParams.height = width;
            headImage.setLayoutParams(imgParams);

            StoreType type = StoreType.findByCode(loginInfo.getShopType());

            if (null != type) {
                BitmapDrawable drawable = (BitmapDrawable) activity.getResources()
                    .getDrawable(type.getHeadIcon());

                Bitmap zomBitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), imgParams.width,
                    imgParams.height, false);
                Bitmap circleBitmap = BitmapLoader.toRoundBitmap(zomBitmap, (zomBitmap.getWidth() / 2));
                headImage.setImageBitmap(circleBitmap);
                TextView storeSate = (TextView) activity
                    .findViewById(R.id.new_store_head_type_text);
                if (null != storeSate) {
                    storeSate.setText(type.getLabel());
                }
            }
        }

    }

    /**
     * Builds a fresh three-entry menu on every call. popupWindow is assigned before the menu is
     * shown, which the entry listeners depend on to close it.
     */
    private void showPopupMenu() {
        partButtons = new ArrayList<PartButton>();
        String name = activity.getResources().getString(R.string.module_store_change_store_name);
        String type = activity.getResources().getString(R.string.module_store_change_store_type);
        String address = activity.getResources()
            .getString(R.string.module_store_change_store_address);
        partButtons.add(new PartButton(name, new ChangeStoreNameListener(this)));
        partButtons.add(new PartButton(type, new ChangeStoreTypeListener(this)));
        partButtons.add(new PartButton(address, new ChangeStoreAddressListener(this)));

        popupWindow = new DownChoicePopup(activity, partButtons, null, null, false);
        popupWindow.setAnimationStyle(R.anim.popup_up_in);
        // Anchors the popup on the window's decor view at the bottom-left corner.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0,
            popupWindow.getWidth());

    }

    /**
     * Only views registered by the login constructor arrive here. The collection entry has its own
     * case, and any other view, in practice the header block, opens the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.module_page_me_store_information_right_layout:
            // Certification status "1" opens the collection screen. Any other value, null
            // included, shows a tip through the host, which must be an AppBaseActivity for this
            // cast to succeed.
            if ("1".equals(ServiceLocator.getAccountState().getLoginInfo().getCertStatus())) {
                Intent gatherIntent = new Intent(context, WalletGatheringActivity.class);
                context.startActivity(gatherIntent);
            } else {
                AppBaseActivity appBaseActivity = (AppBaseActivity) context;
                appBaseActivity.showDialogTip(context.getResources()
                    .getString(R.string.main_me_getincome_nostore));
            }
            break;
        default:
            showPopupMenu();
            break;
        }

    }

    /**
     * Plays a short sound resource once, e.g. the payment notice on the collection screens.
     */
    public static void playMusic(Context context, int resId) {
        // MediaPlayer.create returns null when the resource cannot be prepared, in which case
        // nothing plays.
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }
}
