/*
 * Builds the "me" page header inside an existing AppBaseActivity. The constructor finds views by
 * id, fills them from the logged-in user's login body and wires row clicks to detail screens. It
 * also fires two server requests whose listeners receive this view so they can fill the device
 * count and the experience bar. Finally it starts a LocationRequester with the AddressHandler2
 * held in handler, which writes the address into addressText. Step order in the constructor
 * matters, because userInfo is read right after it is assigned.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.OutPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.device.DeviceMyDeviceActivity;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.module.mainpage_module3.TextRoundCornerProgressBar;
import com.gallatix.bank.module.medalapply.MedalApplayActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.location.LocationRequester;

public class MeHeaderView implements View.OnClickListener{
    private static String TAG = MeHeaderView.class.getSimpleName();
    private LinearLayout medalLayout;
    private LinearLayout levelLayout;
    private LinearLayout expLayout;
    private LinearLayout deviceLayout;
    ImageView headImage;
    private TextView medalCountText;
    private TextView levelText;
    /**
     * Package-visible so AddressHandler2 can close this activity's dialog and read its resources.
     */
    AppBaseActivity activity;
    private TextView mobileText;
    LinearLayout addressLayout;
    private ImageView passIcon;

    private Context context;
    /**
     * Static, so every MeHeaderView shares it, and each new constructor call replaces it.
     */
    private static InPacketloginBody userInfo;
    com.android.volley.RequestQueue requestQueue;
    /**
     * Package-visible because AddressHandler2 overwrites its text when a location arrives.
     */
    TextView addressText;
    com.android.volley.toolbox.ImageLoader imageLoader;
    private String addressCache="";

    public MeHeaderView(AppBaseActivity activity) {
        // Avatar loading uses the app-level request queue and image cache from BankApp.
        requestQueue = BankApp.getInstance().getRequestQueue();
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
        this.context = activity;

        this.activity = activity;
        medalLayout = (LinearLayout)activity.findViewById(R.id.ll_item_xunzhang_four);
        levelLayout = (LinearLayout)activity.findViewById(R.id.ll_item_level_four);
        expLayout = (LinearLayout)activity.findViewById(R.id.ll_item_exp_four);
        deviceLayout = (LinearLayout)activity.findViewById(R.id.ll_item_device_four);
        
        LinearLayout loginsuccess = (LinearLayout)activity.findViewById(R.id.module_user_user_to_look_information1);
        headImage = (ImageView)activity.findViewById(R.id.image_head_portrait_four);
       if(headImage!=null){
           headImage.setOnClickListener(this);
           ViewGroup.LayoutParams layoutParams=  headImage.getLayoutParams();
           // Makes the avatar square at a quarter of the screen width. For example, 1080 px wide
           // gives 270 x 270 px; integer division drops any remainder.
           layoutParams.height=layoutParams.width= (BankApp.getInstance().getDisplayMetrics().widthPixels/4);
           headImage.setLayoutParams(layoutParams);
           String head  = AppGlobal.getInstance().getLoginBody().getUserHeadUrl();
           // With a URL, Volley loads the image into headImage and shows maletwo both while
           // loading and on error. Without a URL, the layout's default image stays.
           if(head!=null) {
               com.android.volley.toolbox.ImageLoader.ImageListener imageListener = com.android.volley.toolbox.ImageLoader.getImageListener(headImage, R.drawable.maletwo, R.drawable.maletwo);
               imageLoader.get(head, imageListener);
           }
       }
        // Must be assigned before refreshMobileAndCert, which calls userInfo.getMobile() without a
        // null check.
        userInfo = AppGlobal.getInstance().getLoginBody();
        refreshMobileAndCert(activity);
        
        //Medal
        ViewGroup medalContainer = (ViewGroup)activity.findViewById(R.id.ll_item_xunzhang_four);
        if (medalContainer != null) {
            medalContainer.setOnClickListener(this);
        }

        medalCountText = (TextView) activity.findViewById(R.id.item_body_xunzhang_count_four);
        if (medalCountText != null) {
            // The count is wrapped in Chinese text, so 3 shows as 已获得3枚. An empty count leaves the
            // layout text.
            String medalCount = userInfo.getUserHaveMedal();
            if (StringUtil.isNotEmpty(medalCount)) {
                medalCountText.setText("已获得" + medalCount + "枚");
            }
        }

        //Level
        ViewGroup levelContainer = (ViewGroup)activity.findViewById(R.id.ll_item_level_four);
        if (levelContainer != null) {
            levelContainer.setOnClickListener(this);
        }
        levelText = (TextView)activity.findViewById(R.id.item_body_level_num_four);
        if (levelText != null) {
            String levelNum = userInfo.getUserLevel();
            if (StringUtil.isNotEmpty(levelNum)) {
                // For example, level 5 shows as Lv.5.
                levelText.setText("Lv." + levelNum);
            }
        }

        //Exp
        ViewGroup expContainer = (ViewGroup)activity.findViewById(R.id.ll_item_exp_four);
        TextRoundCornerProgressBar progressBar = (TextRoundCornerProgressBar)activity.findViewById(R.id.textprogress_exp_four);
        if (expContainer != null) {
            expContainer.setOnClickListener(this);
        }
        // Both requests need a login ID. Without one, the experience bar and device count stay as
        // laid out.
        if (userInfo != null && userInfo.getLoginID() != null) {
            loadExperience(progressBar);
        }

        //设备
        ViewGroup deviceContainer = (ViewGroup)activity.findViewById(R.id.ll_item_device_four);
        TextView deviceCountText = (TextView)activity.findViewById(R.id.item_body_level_device_four);
        if (deviceContainer != null) {
            deviceContainer.setOnClickListener(this);
        }
        if (userInfo != null && userInfo.getLoginID() != null) {
            loadDeviceCount(deviceCountText);
        }

        //地址
        addressLayout=(LinearLayout)activity.findViewById(R.id.user_address_layout_four);
        if(addressLayout!=null)
            activity.findViewById(R.id.user_address_layout_four).setOnClickListener(this);
        addressText = (TextView) activity.findViewById(R.id.module_page_wallet_store_addr_messege_four);
        if(addressText!=null) {
            // A placeholder of "label : not found" stays until AddressHandler2 replaces it with
            // "label : address".
            addressText.setText(activity.getResources().getString(R.string.main_me_not_address) + " : " + activity.getResources().getString(R.string.main_me_not_find_address));
            // The configured font color is applied only when one is set. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (appConfig.getInstance().getFontColor() != null) {
                addressText.setTextColor(Color.parseColor(appConfig.getInstance().getFontColor()));
            }
        }
        // handler is a field initializer, so it already holds an AddressHandler2 here even though
        // it is declared below the constructor.
        new LocationRequester(activity, handler);
      
    }

    
    @Override
	public void onClick(View v) {
		 // Each stat row opens its detail screen, and the avatar opens the activity's image
		 // picker.
		 switch (v.getId()) {
         case R.id.image_head_portrait_four:
             showHeadPickDialog();
             break;
         case R.id.ll_item_level_four:
             activity.startActivity(new Intent(activity, QueryLevelActivity.class));
             break;
         case R.id.ll_item_xunzhang_four:
             activity.startActivity(new Intent(activity, MedalApplayActivity.class));
             break;
         case R.id.ll_item_exp_four:
             activity.startActivity(new Intent(activity, QueryExpActivity.class));
             break;
         case R.id.ll_item_device_four:
             activity.startActivity(new Intent(activity, DeviceMyDeviceActivity.class));
             break;
         default:
             break;
     }
	}
    
    
	/**
	 * Stores headImage in the activity's image field before ShowPickDialog runs, so the picker
	 * works against this avatar.
	 */
	private void showHeadPickDialog() {
		activity.image=headImage;
		activity.ShowPickDialog();
		
	}
	
	

	private void refreshMobileAndCert(Activity activity) {
        mobileText = (TextView)activity.findViewById(R.id.page_grade_user_mobile_value_four);
        if (mobileText != null) {
            mobileText.setText(userInfo.getMobile());
        }
        passIcon=(ImageView)activity.findViewById(R.id.img_pass_icon_four);
       // The pass icon needs both certification statuses to equal "1". A null user, a null status
       // or any other value shows passnot.
       if(userInfo!=null&&userInfo.getCertStatus()!=null&&userInfo.getSuperCertStatus()!=null&&userInfo.getCertStatus().equals("1")&&userInfo.getSuperCertStatus().equals("1")){
           passIcon.setBackgroundResource(R.drawable.pass);
       }else{
           passIcon.setBackgroundResource(R.drawable.passnot);
       }
    }

    /**
     * Builds a device-list request for the logged-in ID and posts it. DeviceListResponseListener
     * receives this view and deviceText to show the result. Unlike loadExperience, this method
     * shows no progress first.
     */
    private void loadDeviceCount(TextView deviceText) {
        OutPacketgetDeviceListEntity outPacketgetDeviceListEntity = new OutPacketgetDeviceListEntity();
        outPacketgetDeviceListEntity.setLoginId(
                AppGlobal.getInstance().getLoginBody().getLoginID()
        );
        Requestsecurity requestsecurity = new Requestsecurity();
        String post = PostRequest.getPostString(outPacketgetDeviceListEntity.getFunctionName(), requestsecurity, outPacketgetDeviceListEntity);
        activity.startDoHttp(1, Contant.MODULE_USER, post, new DeviceListResponseListener(this, outPacketgetDeviceListEntity, deviceText));
    }

    /**
     * Shows the activity's progress, then posts the experience query. QueryExpResponseListener
     * receives this view and progressBar and fills the bar from the reply.
     */
    public void loadExperience(TextRoundCornerProgressBar progressBar) {
        OutPacketqueryExpEntity entity = new OutPacketqueryExpEntity();
        entity.setLoginID(AppGlobal.getInstance().getLoginBody().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String post = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        activity.showProgress(null);
        activity.startDoHttp(1, Contant.MODULE_USER, post, new QueryExpResponseListener(this, entity, progressBar));
    }
    
    
	 /**
	  * Created with the instance, before the constructor body runs, and bound to this header.
	  */
	 Handler handler = new AddressHandler2(this);

}
