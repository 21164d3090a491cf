/*
 * Shows the logged-in user's split-profit list for a query flag and date range, and runs the query
 * again on every normal resume. installViews reads queryFlag, provider code and name, and title
 * from the intent, loads the user's avatar through a Volley ImageLoader, and binds the views.
 * onResume then calls queryProfitList with the current startDate and endDate, which sends the
 * packet with separate response and error listeners. The search button opens a DatePickerPopup
 * given the current search state and a listener bound to this activity. onStop and onResume share
 * wasInForeground: after the app has been in the background, the next resume sends the user to
 * ProfitApplyPageActivity and closes this screen.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.OutPacketgetProviderSplitProfitListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.ProfitListBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.datepicker.DatePickerPopup;
import com.gallatix.bank.widget.adapter.ProfitListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailSearchOneActivity extends AppBaseActivity implements
        View.OnClickListener {
    /**标识符*/
    String queryFlag;
    /**服务商编号*/
    String providerCode;
    /**服务名称*/
    String providerName;
    ImageView headImage;
    // volley 框架
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    TextView headNameView;
    TextView headIdView;
    TextView profitValue1View, profitValue2View, profitValue3View;
    TextView startDateView;
    TextView endDateView;
    TextView searchButton;
    private String titleName;
    ListView providerListView;
    List<ProfitListBody> profitList;
    ProfitListAdapter profitAdapter;
    /**
     * Not set in this class; these package-private fields start as null, and whatever they hold at
     * resume time is what gets queried.
     */
    String startDate;
    String endDate;
    String searchProviderCode;
    String searchQueryFlag;
    boolean loadOnResume = true;
    /**
     * Starts true, so the first onResume after creation runs the query instead of redirecting.
     */
    private boolean wasInForeground = true;
    LinearLayout tipLayout;

    @Override
    protected void installViews() {

        setContentView(R.layout.module_wallet_profitback_detail_one_view);
        // 解析界面传参
        Intent intent = getIntent();
        queryFlag = intent.getStringExtra("queryFlag");
        providerCode = intent.getStringExtra("providerCode");
        providerName = intent.getStringExtra("providerName");
        titleName = intent.getStringExtra("titleName");
        // 注册要用到的控件
        headImage = (ImageView) findViewById(R.id.image_head_portrait_profitback);
        // 使用界面的requestQueue
        requestQueue = mRequestQueue;
        // 创建imageLoader
        imageLoader = new ImageLoader(requestQueue, BankApp
                .getInstance().getImageCache());
        // 获取用户头像链接
        String imageUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
        // With a null URL no image request is made. Otherwise the maletwo drawable is shown both
        // while loading and on error.
        if (imageUrl != null) {
            // 获取imageListener
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(headImage,
                    R.drawable.maletwo, R.drawable.maletwo);
            // 加载图片
            imageLoader.get(imageUrl, imageListener);
        }
        // 注册分润列表
        providerListView = (ListView) findViewById(R.id.lv_providersplitprofit);
        // 分润列表集合
        profitList = new ArrayList<ProfitListBody>();
        // 注册顶部信息用到的控件
        headNameView = (TextView) findViewById(R.id.tv_head_name);
        headIdView = (TextView) findViewById(R.id.tv_head_id);
        // 注册控件用来显示  统计值1，统计值2，统计值3
        profitValue1View = (TextView) findViewById(R.id.tv_profit_two_value1);
        profitValue2View = (TextView) findViewById(R.id.tv_profit_two_value2);
        profitValue3View = (TextView) findViewById(R.id.tv_profit_two_value3);
        // 注册底部按钮用到的控件
        startDateView = (TextView) findViewById(R.id.tv_bottom_startdate);
        endDateView = (TextView) findViewById(R.id.tv_bottom_enddate);
        searchButton = (TextView) findViewById(R.id.tv_bottom_search);
        // 注册按钮点击事件
        searchButton.setOnClickListener(this);
        // 顶部提示信息
        tipLayout = (LinearLayout) findViewById(R.id.profit_tip_layout);

    }

    /**
     * Builds the packet from the session login ID, the intent's queryFlag and the given dates. It
     * serialises the packet with PostRequest.getPostString, keyed by the packet's function name
     * and using a fresh Requestsecurity. Callers choose the range, since the parameters shadow the
     * startDate and endDate fields.
     */
    final void queryProfitList(String startDate, String endDate) {
        OutPacketgetProviderSplitProfitListEntity packqueryProviderSplitProfitList = new OutPacketgetProviderSplitProfitListEntity();
        packqueryProviderSplitProfitList.setLoginID(ServiceLocator
                .getAccountState().getUser().getLoginID());
        packqueryProviderSplitProfitList.setQueryFlag(queryFlag);
        packqueryProviderSplitProfitList.setStartDate(startDate);
        packqueryProviderSplitProfitList.setEndDate(endDate);

        Requestsecurity requestsecurity = new Requestsecurity();
        String mJsonReq = PostRequest.getPostString(
                packqueryProviderSplitProfitList.getFunctionName(),
                requestsecurity, packqueryProviderSplitProfitList);
        LogFactory.d("test1", "map:" + mJsonReq);
        // A progress indicator is shown before sending. The response listener holds this activity
        // and the sent packet, and the error listener holds this activity.
        showProgress(null);
        startDoHttp(
                1,
                Contant.MODULE_USER,
                mJsonReq,
                new ProfitDetailSearchOneResponseListener(this,
                        packqueryProviderSplitProfitList),
                new ProfitDetailSearchOneErrorListener(this));

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
        // Every branch sets the same titleName, so the title is the intent's titleName whatever
        // queryFlag holds, including null.
        if (queryFlag != "" && queryFlag != null) {
            if (queryFlag.equals("01"))
                mTitleBar.setTitleText(titleName);
            else
                mTitleBar.setTitleText(titleName);
        }else{
            mTitleBar.setTitleText(titleName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_bottom_search:
                // The popup receives the current range, searchProviderCode, searchQueryFlag and a
                // listener that holds this activity. The listener reaches the package-private
                // fields through it.
                new DatePickerPopup(this, searchButton, startDate, endDate,
                        searchProviderCode, searchQueryFlag,
                        new ProfitDetailSearchOneListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If another activity of this app covers the screen, the process is still foreground and
        // the flag stays true. It turns false only when the whole app has left the foreground, for
        // example after Home is pressed.
        if (!isAppInForeground()) {
            wasInForeground = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the app goes to the background, so onStop sets the flag false. On return the
        // flag is set back to true, ProfitApplyPageActivity is started with CLEAR_TOP and this
        // screen finishes without querying.
        if (!wasInForeground) {
            wasInForeground = true;
            startActivity(new Intent(this, ProfitApplyPageActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            // Normal resume, including the first one after installViews; it runs the query again
            // with the current fields.
            queryProfitList(startDate, endDate);
        }

    }

    /**
     * Uses a local flag, so the wasInForeground field is not touched here. It returns true only
     * when a running process has this package's name as its process name and
     * IMPORTANCE_FOREGROUND; a null process list gives false.
     */
    public boolean isAppInForeground() {
        // 判断程序是否在前台运行
        boolean wasInForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                wasInForeground = true;
                break;
            }
        }
        return wasInForeground;
    }

}
