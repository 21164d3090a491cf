/*
 * Shows the cooperator back-office page: the provider's name and ID, the user's head portrait, and
 * up to six menu slots. installViews decodes the provider-init body passed as the JSON extra named
 * body, loads the head image through Volley and looks up every slot view, but binds no menu data.
 * onResume binds the menus from that decoded body each time the page resumes. If onStop recorded
 * that the whole app had gone to the background, the page instead returns to
 * ProfitApplyPageActivity and closes itself. Each slot is matched to a menu entry by a fixed
 * menu-type code.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.ProviderBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.List;

/**
 * 我的后台
 */
public class ProfitBackActivity extends AppBaseActivity implements
        View.OnClickListener {

    /**
     * Alias of the base class request queue, used only to build the image loader.
     */
    com.android.volley.RequestQueue requestQueue;
    ImageView headPortrait;

    TextView nameText;
    TextView idText;
    TextView profitTitle1, profitBody1, profitTitle2, profitBody2, profitTitle3, profitBody3,
            profitTitle4, profitBody4, profitTitle5, profitBody5, profitTitle6, profitBody6;
    Button enterButton1, enterButton2, enterButton3, enterButton4, enterButton5, enterButton6;
    ImageView profitImage1, profitImage2, profitImage3, profitImage4, profitImage5, profitImage6;
    LinearLayout profitLayout1, profitLayout2, profitLayout3, profitLayout4, profitLayout5, profitLayout6;
    com.android.volley.toolbox.ImageLoader imageLoader;
    /**
     * Replaced by the body's menu list on every bindMenus call.
     */
    private List<ProviderBody> menuItems;
    /**
     * Decoded once in installViews and reused by each later loadMenus call.
     */
    InPacketproviderInitBody providerBody;

    @Override
    protected void installViews() {

        setContentView(R.layout.module_wallet_profitback_view);
        Intent intent = getIntent();
        // Without an intent the page shows a parse-error toast and finishes instead of binding any
        // views.
        if (intent != null) {
            String str = intent.getStringExtra("body");
            Gson gson = new Gson();
            // Gson maps the JSON fields onto InPacketproviderInitBody; a missing extra yields a
            // null string, for which fromJson returns null.
            providerBody = gson.fromJson(str, InPacketproviderInitBody.class);

            headPortrait = (ImageView) findViewById(R.id.image_head_portrait_profitback);
            requestQueue = mRequestQueue;
            // The loader pairs the base request queue with the application-wide image cache, so a
            // head image fetched earlier can be served from memory.
            imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue,
                    BankApp.getInstance().getImageCache());
            String headUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
            // Without a head URL no request is made and the layout's own image stays; with one,
            // maletwo shows while loading and also on failure.
            if (headUrl != null) {
                com.android.volley.toolbox.ImageLoader.ImageListener headListener = com.android.volley.toolbox.ImageLoader.getImageListener(headPortrait,
                                R.drawable.maletwo,
                                R.drawable.maletwo);
                imageLoader.get(headUrl, headListener);
            }
            nameText = (TextView) findViewById(R.id.tv_head_name);
            idText = (TextView) findViewById(R.id.tv_head_id);
            nameText.setText(providerBody.getProviderName());
            // For example, provider code 8801 is shown as 服务商ID: 8801.
            idText.setText("服务商ID: " + providerBody.getProviderCode());
            // Each of the six slots has a title, a description, an enter button, an icon and a
            // clickable row; slot n uses the resource ids ending in n.
            profitTitle1 = (TextView) findViewById(R.id.tv_profitback_title_1);
            profitBody1 = (TextView) findViewById(R.id.tv_profitback_body_1);
            enterButton1 = (Button) findViewById(R.id.btn_profitback_enter_1);
            profitImage1 = (ImageView) findViewById(R.id.iv_profit_img1);
            profitLayout1 = (LinearLayout) findViewById(R.id.ll_profit1);
            profitTitle2 = (TextView) findViewById(R.id.tv_profitback_title_2);
            profitBody2 = (TextView) findViewById(R.id.tv_profitback_body_2);
            enterButton2 = (Button) findViewById(R.id.btn_profitback_enter_2);
            profitImage2 = (ImageView) findViewById(R.id.iv_profit_img2);
            profitLayout2 = (LinearLayout) findViewById(R.id.ll_profit2);
            profitTitle3 = (TextView) findViewById(R.id.tv_profitback_title_3);
            profitBody3 = (TextView) findViewById(R.id.tv_profitback_body_3);
            enterButton3 = (Button) findViewById(R.id.btn_profitback_enter_3);
            profitImage3 = (ImageView) findViewById(R.id.iv_profit_img3);
            profitLayout3 = (LinearLayout) findViewById(R.id.ll_profit3);
            profitTitle4 = (TextView) findViewById(R.id.tv_profitback_title_4);
            profitBody4 = (TextView) findViewById(R.id.tv_profitback_body_4);
            enterButton4 = (Button) findViewById(R.id.btn_profitback_enter_4);
            profitImage4 = (ImageView) findViewById(R.id.iv_profit_img4);
            profitLayout4 = (LinearLayout) findViewById(R.id.ll_profit4);
            profitTitle5 = (TextView) findViewById(R.id.tv_profitback_title_5);
            profitBody5 = (TextView) findViewById(R.id.tv_profitback_body_5);
            enterButton5 = (Button) findViewById(R.id.btn_profitback_enter_5);
            profitImage5 = (ImageView) findViewById(R.id.iv_profit_img5);
            profitLayout5 = (LinearLayout) findViewById(R.id.ll_profit5);
            profitTitle6 = (TextView) findViewById(R.id.tv_profitback_title_6);
            profitBody6 = (TextView) findViewById(R.id.tv_profitback_body_6);
            enterButton6 = (Button) findViewById(R.id.btn_profitback_enter_6);
            profitImage6 = (ImageView) findViewById(R.id.iv_profit_img6);
            profitLayout6 = (LinearLayout) findViewById(R.id.ll_profit6);
        } else {
            CommonUtils.showToast("数据解析异常");
            this.finish();
        }
    }

    /**
     * Binds from the stored body; because it runs from onResume, the menus are re-bound on every
     * resume, including the first one after installViews.
     */
    private void loadMenus() {
        bindMenus(providerBody);
    }

    @Override
    protected void registerEvents() {

    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText(R.string.string_bussnessId_string_bussnessId_BackManage);
        // The right title-bar action gets a MainPageClickListener bound to this activity, with
        // null as its first argument.
        mTitleBar
                .setRightAction(null,
                        new MainPageClickListener(
                                this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Walks the menu list once and compares each entry's menu type with six fixed codes. A match
     * fills the matching slot's title and description and sets that slot's fixed icon. It also
     * gives the enter button and the whole row separate listeners, each holding the entry and the
     * whole body. Slots with no matching entry keep their layout defaults and get no listener. If
     * two entries share a code, the later one wins because it overwrites the same views. Entries
     * with other codes are ignored, and every menuType must be non-null because equals is called
     * on it.
     */
    private void bindMenus(InPacketproviderInitBody in) {
        menuItems = in.getMenuIdList();


        for (int i = 0; i < menuItems.size(); i++) {     //menuItems.size()等于 menuIdList的长度
            if (menuItems.get(i).getMenuType().equals("1230020")) {     //获取menuType的信息 代表第一个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle1.setText(menuItems.get(i).getMenuName());
                profitBody1.setText(menuItems.get(i).getMenuDesc());
                profitImage1.setImageDrawable(getResources().getDrawable(R.drawable.icon_men01));
                // Button and row take listener instances of different classes, both built from the
                // same entry and body.
                enterButton1.setOnClickListener(new ProfitBackSearchOneFlag01ClickListener(this, item, in));
                profitLayout1.setOnClickListener(new ProfitBackSearchOneFlag01AltClickListener(this, item, in));
            }
            if (menuItems.get(i).getMenuType().equals("1230021")) {      //第二个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle2.setText(menuItems.get(i).getMenuName());
                profitBody2.setText(menuItems.get(i).getMenuDesc());
                profitImage2.setImageDrawable(getResources().getDrawable(R.drawable.icon_women01));
                enterButton2.setOnClickListener(new ProfitBackSearchOneFlag02ClickListener(this, item, in));
                profitLayout2.setOnClickListener(new ProfitBackSearchOneFlag02AltClickListener(this, item, in));
            }
            if (menuItems.get(i).getMenuType().equals("1230022")) {      //第三个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle3.setText(menuItems.get(i).getMenuName());
                profitBody3.setText(menuItems.get(i).getMenuDesc());
                profitImage3.setImageDrawable(getResources().getDrawable(R.drawable.icon_men02));
                enterButton3.setOnClickListener(new ProfitBackSearchTwoFlag01ClickListener(this, item, in));
                profitLayout3.setOnClickListener(new ProfitBackSearchTwoFlag01AltClickListener(this, item, in));
            }
            if (menuItems.get(i).getMenuType().equals("1230023")) {      //第四个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle4.setText(menuItems.get(i).getMenuName());
                profitBody4.setText(menuItems.get(i).getMenuDesc());
                profitImage4.setImageDrawable(getResources().getDrawable(R.drawable.icon_women02));
                enterButton4.setOnClickListener(new ProfitBackSearchTwoFlag02ClickListener(this, item, in));
                profitLayout4.setOnClickListener(new ProfitBackSearchTwoFlag02AltClickListener(this, item, in));
            }

            if (menuItems.get(i).getMenuType().equals("1230024")) {      //第5个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle5.setText(menuItems.get(i).getMenuName());
                profitBody5.setText(menuItems.get(i).getMenuDesc());
                profitImage5.setImageDrawable(getResources().getDrawable(R.drawable.icon_men03));
                enterButton5.setOnClickListener(new ProfitBackThreeFlag01ClickListener(this, item, in));
                profitLayout5.setOnClickListener(new ProfitBackThreeFlag01AltClickListener(this, item, in));
            }
            if (menuItems.get(i).getMenuType().equals("1230025")) {      //第6个选项
                final ProviderBody item = menuItems.get(i);
                profitTitle6.setText(menuItems.get(i).getMenuName());
                profitBody6.setText(menuItems.get(i).getMenuDesc());
                profitImage6.setImageDrawable(getResources().getDrawable(R.drawable.icon_women03));
                enterButton6.setOnClickListener(new ProfitBackThreeFlag02ClickListener(this, item, in));
                profitLayout6.setOnClickListener(new ProfitBackThreeFlag02AltClickListener(this, item, in));
            }

        }
    }

    /**
     * Package-private and not called in this class; it shows a one-button notice that viewing is
     * not permitted, stored in the inherited dialog field.
     */
    final void showNoPermissionDialog() {
        dialog = new ProfitBackNoticeDialog(this, mContext, "提示",
                "暂无查看权限!", getResources().getString(
                R.string.confirm));
        dialog.show();
    }


    /**
     * Stays true until onStop finds the app no longer in the foreground; onResume reads it to
     * choose between re-binding menus and leaving the page.
     */
    private boolean isAppForeground = true;

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop while the whole app is backgrounded clears the flag. A stop because another
        // screen of this app covers the page leaves it true, so returning from that screen just
        // re-binds the menus.
        if (!isAppRunningForeground()) {
            isAppForeground = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the background resets the flag first. It then starts
        // ProfitApplyPageActivity with CLEAR_TOP, which removes activities above an existing
        // instance of it in the task, and finishes this page, so the back-office view is not shown
        // again without going through the apply page.
        if (!isAppForeground) {
            isAppForeground = true;
            //回到前台
            Intent intent = new Intent(ProfitBackActivity.this, ProfitApplyPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            loadMenus();
        }

    }

    /**
     * Scans the running processes for one whose name equals this package name and whose importance
     * is IMPORTANCE_FOREGROUND. A process running under another name, such as one with a suffix
     * after a colon, does not match. A null process list yields false, which onStop treats as
     * being in the background.
     */
    public boolean isAppRunningForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String currentPackageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(currentPackageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
