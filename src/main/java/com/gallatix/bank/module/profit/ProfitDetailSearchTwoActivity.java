/*
 * Shows one service provider's terminal activation statistics for a date range. installViews reads
 * the query flag, provider code, provider name and title from the starting intent, fills the
 * header and loads the user's avatar through Volley. onResume then sends the query through
 * queryData, and TermDredgeResponseListener fills the list, totals and date labels and stores the
 * returned dates back into this activity. The search button opens a DatePickerPopup seeded with
 * those stored dates, and a chosen range calls queryData again.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.OutPacketqueryTermDredgeEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.QueryTermDredgeBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.datepicker.DatePickerPopup;
import com.gallatix.bank.widget.adapter.QueryTermDredgeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfitDetailSearchTwoActivity extends AppBaseActivity
  implements View.OnClickListener
{
  /**
   * Sent to the server with each request and compared with "01" in initTitleBar.
   */
  private String queryFlag;
  private String providerCode;
  private String providerName;
  private String titleName;
  ImageView headPortrait;
  com.android.volley.RequestQueue requestQueue;
  com.android.volley.toolbox.ImageLoader imageLoader;
  TextView nameText;
  TextView idText;
  ListView profitListView;
  TextView title1Text;
  TextView title2Text;
  TextView title3Text;
  TextView value1Text;
  TextView value2Text;
  TextView value3Text;
  TextView startDateText;
  TextView endDateText;
  TextView searchButton;
  LinearLayout profitTipLayout;
  /**
   * Starts as an empty list and is replaced by each reply's list, which may be null.
   */
  List<QueryTermDredgeBody> activateList;
  QueryTermDredgeAdapter adapter;
  /**
   * True until the first successful reply, which copies its end date into firstEndDate and clears
   * this flag.
   */
  boolean firstLoad = true;
  /**
   * Cleared in onStop when no foreground process of this package is found, and read and reset in
   * onResume.
   */
  private boolean inForeground = true;
  /**
   * These four are set from each successful reply and are null until then, so the first query from
   * onResume passes null start and end dates.
   */
  String firstEndDate;
  String startDate;
  String endDate;
  String statisDay;

  /**
   * Reads the intent extras and binds the views; queryData and TermDredgeResponseListener rely on
   * the fields set here.
   */
  protected void installViews()
  {
    setContentView(R.layout.module_wallet_profitback_detail_two_view);

    Intent intent = getIntent();
    this.queryFlag = intent.getStringExtra("queryFlag");
    this.providerCode = intent.getStringExtra("providerCode");
    this.providerName = intent.getStringExtra("providerName");
    this.titleName = intent.getStringExtra("titleName");

    this.headPortrait = ((ImageView)findViewById(R.id.image_head_portrait_profitback));
    this.requestQueue = this.mRequestQueue;
    this.imageLoader = new com.android.volley.toolbox.ImageLoader(this.requestQueue, BankApp.getInstance().getImageCache());
    String str = ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl();
    // The avatar is requested only when a head URL exists, and R.drawable.maletwo is shown both
    // while loading and on error.
    if (str != null)
    {
      com.android.volley.toolbox.ImageLoader.ImageListener imageListener = com.android.volley.toolbox.ImageLoader.getImageListener(this.headPortrait, R.drawable.maletwo, R.drawable.maletwo);
      this.imageLoader.get(str, imageListener);
    }

    this.nameText = ((TextView)findViewById(R.id.tv_head_name));
    this.idText = ((TextView)findViewById(R.id.tv_head_id));
    this.nameText.setText(this.providerName);
    this.idText.setText("服务商ID: " + this.providerCode);

    this.profitListView = ((ListView)findViewById(R.id.lv_profit_two));
    this.title1Text = ((TextView)findViewById(R.id.tv_profit_two_title1));
    this.title2Text = ((TextView)findViewById(R.id.tv_profit_two_title2));
    this.title3Text = ((TextView)findViewById(R.id.tv_profit_two_title3));
    this.value1Text = ((TextView)findViewById(R.id.tv_profit_two_value1));
    this.value2Text = ((TextView)findViewById(R.id.tv_profit_two_value2));
    this.value3Text = ((TextView)findViewById(R.id.tv_profit_two_value3));
    this.startDateText = ((TextView)findViewById(R.id.tv_bottom_startdate));
    this.endDateText = ((TextView)findViewById(R.id.tv_bottom_enddate));
    this.searchButton = ((TextView)findViewById(R.id.tv_bottom_search));
    this.searchButton.setOnClickListener(this);

    this.profitTipLayout = ((LinearLayout)findViewById(R.id.profit_tip_layout));
    this.activateList = new ArrayList();
  }

  /**
   * Builds the terminal-activation request from the login ID, query flag and given dates, shows a
   * progress dialog and posts it. TermDredgeResponseListener handles the reply and dismisses the
   * dialog.
   */
  final void queryData(String start, String end)
  {
    OutPacketqueryTermDredgeEntity entity = new OutPacketqueryTermDredgeEntity();
    entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
    entity.setQueryFlag(this.queryFlag);
    entity.setStartDate(start);
    entity.setEndDate(end);
    Requestsecurity requestsecurity = new Requestsecurity();
    // The entity's function name builds the post body here and also selects how the listener
    // decodes the reply.
    String str = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
    LogFactory.d("test1", "map:" + str);
    showProgress(null);
    startDoHttp(1, Contant.MODULE_USER, str, new TermDredgeResponseListener(this, entity));
  }

  protected void registerEvents()
  {
  }

  protected void initTitleBar()
  {
    super.initTitleBar();
    // 0 and 8 are View.VISIBLE and View.GONE, so the first two title-bar views are shown and the
    // third is hidden.
    this.mTitleBar.setViewsVisibility(0, 0, 8);
    // Both branches set the same title, so titleName is shown whatever queryFlag holds.
    if ((this.queryFlag != "") && (this.queryFlag != null) && (this.queryFlag.equals("01")))
    {
      this.mTitleBar.setTitleText(this.titleName);
    }
    else
    {
      this.mTitleBar.setTitleText(this.titleName);
      return;
    }
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_bottom_search:
      // The popup receives the dates from the last reply, which are null before any reply. A
      // chosen range comes back through ProfitDetailSearchTwoListener into queryData.
      new DatePickerPopup(this, this.searchButton, this.startDate, this.endDate, this.statisDay, this.firstEndDate, new ProfitDetailSearchTwoListener(this));
    }
  }

  protected void onStop()
  {
    super.onStop();
    // The flag is cleared only when the whole app has left the foreground, not when another of its
    // own screens covers this one.
    if (!isAppInForeground())
      this.inForeground = false;
  }

  protected void onResume()
  {
    super.onResume();
    // After a trip to the background the data is not reloaded. ProfitApplyPageActivity is
    // restarted with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
    if (!this.inForeground)
    {
      this.inForeground = true;
      startActivity(new Intent(this, ProfitApplyPageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
      finish();
    }
    else
    {
      // Every normal resume, the first start included, reloads with the last dates from the
      // server, or with null dates before any reply.
      queryData(this.startDate, this.endDate);
    }
  }

  /**
   * Scans the running processes for one named after this package whose importance is 100,
   * RunningAppProcessInfo.IMPORTANCE_FOREGROUND. A null process list or no match gives false.
   */
  public boolean isAppInForeground()
  {
    ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService("activity");
    String str = getApplicationContext().getPackageName();
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    if (processes != null)
    {
      Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
      ActivityManager.RunningAppProcessInfo processInfo;
      do
      {
        if (!iterator.hasNext())
          return false;
        processInfo = iterator.next();
      } while ((!processInfo.processName.equals(str)) || (processInfo.importance != 100));
      return true;
    }
    return false;
  }
}
