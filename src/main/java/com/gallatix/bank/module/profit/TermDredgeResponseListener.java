/*
 * Applies the terminal-activation reply to ProfitDetailSearchTwoActivity. After hiding the
 * progress dialog and decoding the reply with the request entity's function name, a successful
 * body updates the activity's stored dates and statistic day. Those values seed its next
 * DatePickerPopup. The body also refreshes the list, the three totals and the date labels.
 */
package com.gallatix.bank.module.profit;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.InPacketqueryTermDredgeBody;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.InPacketqueryTermDredgeEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.OutPacketqueryTermDredgeEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.QueryTermDredgeAdapter;

class TermDredgeResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitDetailSearchTwoActivity activity;
  final OutPacketqueryTermDredgeEntity entity;

  TermDredgeResponseListener(ProfitDetailSearchTwoActivity activity, OutPacketqueryTermDredgeEntity entity)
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

    InPacketqueryTermDredgeEntity inPacketEntity = (InPacketqueryTermDredgeEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketqueryTermDredgeBody body = inPacketEntity.getResponsebody();
      // firstEndDate keeps the end date of the first successful reply only; clearing firstLoad
      // here makes later replies leave it as it was.
      if (this.activity.firstLoad)
      {
        this.activity.firstEndDate = body.getEndDate();
        this.activity.firstLoad = false;
      }
      this.activity.startDate = body.getStartDate();
      this.activity.endDate = body.getEndDate();
      this.activity.statisDay = body.getStatisDay();
      this.activity.activateList = body.getActivateList();
      // A null or empty list removes the adapter, shows the tip layout and sets the count to "0".
      // Otherwise a new adapter wraps the list, so five entries show "5".
      if ((this.activity.activateList == null) || (this.activity.activateList.size() == 0))
      {
        this.activity.profitListView.setAdapter(null);
        this.activity.value1Text.setText("0");
        this.activity.profitTipLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.profitTipLayout.setVisibility(View.GONE);
        this.activity.adapter = new QueryTermDredgeAdapter(this.activity, this.activity.activateList);
        this.activity.profitListView.setAdapter(this.activity.adapter);
        this.activity.value1Text.setText("" + this.activity.activateList.size());
      }
      this.activity.title1Text.setText("服务商总数");
      this.activity.title2Text.setText("终端总数");
      this.activity.title3Text.setText("激活总数");
      // Terminal and activation totals are shown exactly as the server returned them.
      this.activity.value2Text.setText(body.getTermCount());
      this.activity.value3Text.setText(body.getTermDredgeCount());
      this.activity.startDateText.setText(body.getStartDate());
      this.activity.endDateText.setText(body.getEndDate());
    }
  }
}
