/*
 * Fills the split-profit detail screen of ProfitDetailSearchOneNextActivity from the server reply.
 * On a successful result it replaces the transaction list and builds a new expandable adapter over
 * it. It then attaches a ProfitGroupClickListener and writes the provider name, three profit
 * totals and the activity's own start and end dates into the views.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.InPacketsplitProfitDetailBody;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.InPacketsplitProfitDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.OutPacketsplitProfitDetailEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.SplitProfitExpandableAdapter;

class SplitProfitDetailResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitDetailSearchOneNextActivity activity;
  final OutPacketsplitProfitDetailEntity entity;

  SplitProfitDetailResponseListener(ProfitDetailSearchOneNextActivity activity, OutPacketsplitProfitDetailEntity entity)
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

    InPacketsplitProfitDetailEntity inPacketEntity = (InPacketsplitProfitDetailEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketsplitProfitDetailBody body = inPacketEntity.getResponsebody();
      // transList is replaced before the adapter and group listener are created, because
      // ProfitGroupClickListener reads it through this listener's activity on each click.
      this.activity.transList = body.getSplitProfitTransList();
      this.activity.detailAdapter = new SplitProfitExpandableAdapter(this.activity, this.activity.transList);
      this.activity.detailListView.setAdapter(this.activity.detailAdapter);
      this.activity.detailAdapter.notifyDataSetChanged();
      this.activity.detailListView.setOnGroupClickListener(new ProfitGroupClickListener(this));
      this.activity.headNameView.setText(this.activity.providerName);
      this.activity.profitValue1View.setText(body.getSplitAmountCount());
      this.activity.profitValue2View.setText(body.getTransAmount());
      this.activity.profitValue3View.setText(body.getSplitProfitAmount());
      // These dates come from the activity's own fields, not from the reply, unlike the terminal
      // and active-code listeners.
      this.activity.startDateView.setText(this.activity.startDate);
      this.activity.endDateView.setText(this.activity.endDate);
    }
  }
}
