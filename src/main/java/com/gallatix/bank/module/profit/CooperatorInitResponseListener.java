/*
 * Handles the server reply to a cooperator query for ProfitActivity. It hides the progress dialog
 * and decodes the reply with the request entity's function name. On a successful result it
 * replaces the contents of the activity's cooperators list and tells the adapter to redraw.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorBody;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorEntity;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.OutPacketcooperatorInitEntity;
import com.gallatix.bank.utils.common.LogFactory;

class CooperatorInitResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitActivity activity;
  final OutPacketcooperatorInitEntity entity;

  CooperatorInitResponseListener(ProfitActivity activity, OutPacketcooperatorInitEntity entity)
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
    InPacketCooperatorEntity inPacketEntity = (InPacketCooperatorEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());

    // A failed result leaves the list and the rows already shown untouched.
    if (!this.activity.praseResult(inPacketEntity))
      return;
    InPacketCooperatorBody body = inPacketEntity.getResponsebody();
    // The adapter holds the activity's list, so the records are copied into it.
    this.activity.cooperators.clear();
    // A null statistics list leaves the cooperators list empty instead of failing.
    if (body.getStatisList() != null)
      this.activity.cooperators.addAll(body.getStatisList());
    // The list object is changed in place rather than replaced, so the adapter has to be told
    // explicitly.
    this.activity.adapter.notifyDataSetChanged();
  }
}
