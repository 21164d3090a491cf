/*
 * Applies the server reply to an active-code query to the fields and views of
 * ProfitDetailSearchThreeActivity. The reply is decoded by the activity using the function name of
 * the request entity, then checked with praseResult. Only on success are the date range, statistic
 * option and activation list stored on the activity and the summary, list and date views
 * refreshed.
 */
package com.gallatix.bank.module.profit;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.InPacketqueryActiveCodeDredgeBody;
import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.InPacketqueryActiveCodeDredgeEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.OutPacketqueryActiveCodeDredgeEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.ActiveCodeDredgeAdapter;

class ActiveCodeDredgeResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitDetailSearchThreeActivity activity;
  final OutPacketqueryActiveCodeDredgeEntity entity;

  ActiveCodeDredgeResponseListener(ProfitDetailSearchThreeActivity activity, OutPacketqueryActiveCodeDredgeEntity entity)
  {
    this.activity = activity;
    this.entity = entity;
  }

  public void onResponse(Object response)
  {
    handleResponse((String)response);
  }

  public void handleResponse(String response)
  {
    this.activity.dismissDialog();
    LogFactory.d("test1", "response:" + response);

    // The request entity's function name selects how the reply is decoded, so this listener has to
    // be built with the same entity that was sent.
    InPacketqueryActiveCodeDredgeEntity inPacketEntity = (InPacketqueryActiveCodeDredgeEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketqueryActiveCodeDredgeBody body = inPacketEntity.getResponsebody();
      // loadOnResume is cleared after the first successful reply, so queryDetail keeps that
      // reply's end date and later replies leave it unchanged while the flag stays false.
      if (this.activity.loadOnResume)
      {
        this.activity.queryDetail = body.getEndDate();
        this.activity.loadOnResume = false;
      }
      this.activity.startDate = body.getStartDate();
      this.activity.endDate = body.getEndDate();
      this.activity.searchOption = body.getStatisDay();
      this.activity.activeCodeList = body.getActivateList();
      // A null or empty list removes the adapter, shows the tip layout and sets the first count to
      // "0". Otherwise a new adapter wraps the list and the count is its size, so three entries
      // show "3".
      if ((this.activity.activeCodeList == null) || (this.activity.activeCodeList.size() == 0))
      {
        this.activity.tipLayout.setVisibility(View.VISIBLE);
        this.activity.profitListView.setAdapter(null);
        this.activity.value1View.setText("0");
      }
      else
      {
        this.activity.tipLayout.setVisibility(View.GONE);
        this.activity.activeCodeAdapter = new ActiveCodeDredgeAdapter(this.activity, this.activity.activeCodeList);
        this.activity.profitListView.setAdapter(this.activity.activeCodeAdapter);
        this.activity.value1View.setText("" + this.activity.activeCodeList.size());
      }
      this.activity.title1View.setText("服务商总数");
      this.activity.title2View.setText("激活码总数");
      this.activity.title3View.setText("激活码激活总数");
      // The code and activation totals are shown as the server returned them, with no local
      // calculation.
      this.activity.value2View.setText(body.getActiveCodeCount());
      this.activity.value3View.setText(body.getActiveCodeDredgeCount());
      this.activity.startDateView.setText(body.getStartDate());
      this.activity.endDateView.setText(body.getEndDate());
    }
  }
}
