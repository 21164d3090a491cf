/*
 * Shows the More screen: a column of menu rows, a version row and a logout button, all handled by
 * one onClick. installViews inflates the layout, groups the rows for the host's
 * megerFragmentMenuLine, and shows the newhand-guide row only for channel OEM0001. onClick first
 * requires a logged-in user. It then opens the screen for the tapped row, logs out, or sends a
 * version check through checkApkUpgrade, whose reply goes to ApkUpgradeResponseListener.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.device.DeviceMyDeviceActivity;
import com.gallatix.bank.module.more.ContactOursActivity;
import com.gallatix.bank.module.more.FocusActivity;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.more.ShareDDFActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.widget.view.FormLineItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is an activity: installViews builds it, and the activity itself is the click listener
 * for every row.
 */
public class MainPageActivity_Three_More extends AppBaseActivity implements OnClickListener {

    /**安全中心*/
    private FormLineItemView safetyItem;
    /**设备管理*/
    private FormLineItemView deviceManagementItem;
    /**投诉建议*/
    private FormLineItemView suggestItem;
    /**联系我们*/
    private FormLineItemView contactOursItem;
    /**版本信息*/
    private FormLineItemView versionItem;
    /**扫码下载*/
    private FormLineItemView shareItem;
    /**用户协议*/
    private FormLineItemView userAgreementItem;
    /**新手指南*/
    private FormLineItemView newhandGuideItem;
    /**钱包收益*/
    private FormLineItemView walletProfitItem;

    /**
     * The screen that sends the version check and shows its answer: this screen itself, as the
     * other home pages' More fragments take the activity they are attached to.
     */
    AppBaseActivity host = this;

    @Override
    public void installViews() {
        // The layout's content view is given a white background after inflation.
        setContentView(R.layout.fragment_more_two);
        findViewById(R.id.content).setBackgroundColor(
                getResources().getColor(R.color.white));

        // 页面初始化
        safetyItem = (FormLineItemView) findViewById(R.id.module_page_more_safety);
        deviceManagementItem = (FormLineItemView) findViewById(R.id.module_page_more_device_management);
        suggestItem = (FormLineItemView) findViewById(R.id.module_page_more_suggest);
        contactOursItem = (FormLineItemView) findViewById(R.id.module_page_more_contact_ours);
        versionItem = (FormLineItemView) findViewById(R.id.module_page_more_version_information);
        shareItem = (FormLineItemView) findViewById(R.id.module_page_more_shareddf);
        userAgreementItem = (FormLineItemView) findViewById(R.id.module_page_more_user_agreement);
        newhandGuideItem = (FormLineItemView)findViewById(R.id.module_page_more_newhand_guide);
        walletProfitItem = (FormLineItemView)findViewById(R.id.module_page_wallet_profit);
        // The rows are put in two groups: contact, suggestion, share and, on one channel, the
        // guide row; then safety and user agreement. Each group is passed to
        // megerFragmentMenuLine.
        List<FormLineItemView> list = new ArrayList<FormLineItemView>();
        list.add(contactOursItem);
        list.add(suggestItem);
        list.add(shareItem);
        // Only channel OEM0001 shows the guide row. The share row hands its bottom margin to the
        // guide row, so the group's bottom gap sits under its last visible row. Otherwise the
        // guide row is hidden and its margin goes to the share row.
        if(Contant.MOBILE_CHANNEL.equals("OEM0001")){
            list.add(newhandGuideItem);
            // Example: a share-row margin of 20 becomes 0, and the guide row's margin becomes 20.
            LinearLayout.LayoutParams layoutParams =(LayoutParams) shareItem.getLayoutParams();
            int margens = layoutParams.bottomMargin;
            layoutParams.bottomMargin =0;
            shareItem.setLayoutParams(layoutParams);
            newhandGuideItem.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams2 =(LayoutParams) newhandGuideItem.getLayoutParams();
            layoutParams2.bottomMargin = margens;
            newhandGuideItem.setLayoutParams(layoutParams2);
        }else{
            LinearLayout.LayoutParams layoutParams2 =(LayoutParams) newhandGuideItem.getLayoutParams();
            int margens2 = layoutParams2.bottomMargin;
            layoutParams2.bottomMargin =0;
            newhandGuideItem.setLayoutParams(layoutParams2);
            newhandGuideItem.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams =(LayoutParams) shareItem.getLayoutParams();
            layoutParams.bottomMargin = margens2;
            shareItem.setLayoutParams(layoutParams);
        }

        List<FormLineItemView> safetyList = new ArrayList<FormLineItemView>();
        safetyList.add(safetyItem);
        safetyList.add(userAgreementItem);
        ((AppBaseActivity) mContext).megerFragmentMenuLine(list);
        ((AppBaseActivity) mContext).megerFragmentMenuLine(safetyList);

        // Every row and the logout button share this activity's onClick, which dispatches on the
        // view id.
        shareItem.setOnClickListener(this);
        userAgreementItem.setOnClickListener(this);
        contactOursItem.setOnClickListener(this);
        suggestItem.setOnClickListener(this);
        safetyItem.setOnClickListener(this);
        deviceManagementItem.setOnClickListener(this);
        newhandGuideItem.setOnClickListener(this);
        walletProfitItem.setOnClickListener(this);

        String ver = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            ver =  "(" + info.versionName + ")";
        } catch (NameNotFoundException e) {
        }

        // The version row shows a string resource; tapping it starts the upgrade check.
        versionItem.setMessageAndRightHtml("",  getString(R.string.comment_version_stat));
        versionItem.setOnClickListener(this);

        Button bt_module_page_more_loginout = (Button) findViewById(R.id.bt_module_page_more_loginout);
        bt_module_page_more_loginout.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every tap, logout included, first needs a current user with a login ID. Without one, the
        // login screen opens, Contant.mainPageActivityDestory runs, and the tapped row's action is
        // skipped.
        if (ServiceLocator.getAccountState().getCurrentUser() == null ||
                ServiceLocator.getAccountState().getCurrentUser().getLoginID() == null) {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
            return;
        }

        switch (v.getId()) {
            case R.id.bt_module_page_more_loginout:
                // Logout opens the login screen with that extra set to true, shows a success
                // toast, and only then clears the session through logout.
                startActivity(new Intent(mContext, UserLoginActivity.class)
                        .putExtra("login page not show lockpage", true));
                CommonUtils.showToast(mContext.getResources().getString(R.string.alert_loginout_success));
                ServiceLocator.getAccountState().logout();
                break;
            case R.id.module_page_more_contact_ours:
                startActivity(new Intent(mContext, ContactOursActivity.class));
                break;
            case R.id.module_page_wallet_profit:
                //钱包收益中心
                startActivity(new Intent(mContext, ProfitApplyPageActivity.class));
                break;
            case R.id.module_page_more_suggest:
                startActivity(new Intent(mContext, SuggestionActivity.class));
                break;
            case R.id.module_page_more_shareddf:
                startActivity(new Intent(mContext, ShareDDFActivity.class));
                break;
            case R.id.module_page_more_newhand_guide:
                startActivity(new Intent(mContext, FocusActivity.class));
                break;
            case R.id.module_page_more_device_management:
                startActivity(new Intent(mContext, DeviceMyDeviceActivity.class));
                break;
            case R.id.module_page_more_safety:
                startActivity(new Intent(mContext, SafetyCentreActivity.class));
                break;
            case R.id.module_page_more_user_agreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            case R.id.module_page_more_version_information:
            	checkApkUpgrade();
                break;
        }
    }

    /**
     * 检查apk升级
     */
    public void checkApkUpgrade(){
        // host starts out as this activity. The check shows a progress dialog with no message,
        // builds a packet with sysType "1" and the version from PhoneUtil, and posts it to
        // Contant.MODULE_USER with id 1.
        if (host!=null) {
            host.showProgress(null);
            OutPacketapkUpgradeEntity out = new OutPacketapkUpgradeEntity();
            out.setSysType("1");
            out.setVersion(PhoneUtil.getVersionName());
            Requestsecurity security = new Requestsecurity();
            String requestBody = PostRequest.getPostString(
                    out.getFunctionName(), security, out);
            // POST APK UPGRADE REQUEST
            host.startDoHttp(1,
                    Contant.MODULE_USER, requestBody,
                    new ApkUpgradeResponseListener(this, out));
        }
    }


    public void refresh3() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh3 is empty, so resuming the screen only runs the superclass behaviour.
        refresh3();
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar shows the fixed text "更多" instead of a string resource.
        mTitleBar.setTitleText("更多");
    }

}
