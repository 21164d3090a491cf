/*
 * Loads the partner page into the WebView of ProfitApplyPageActivity once a provider reply is
 * decoded with the request entity's function name and accepted by praseResult. On each successful
 * reply the WebView is looked up and configured through ViewUtil. It then loads the URL from the
 * reply, or a fixed partner page when that URL is null or empty.
 */
package com.gallatix.bank.module.profit;

import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderBody;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;
import com.gallatix.bank.utils.common.ViewUtil;

class WebUrlResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitApplyPageActivity activity;
  final OutPacketisProviderEntity entity;

  WebUrlResponseListener(ProfitApplyPageActivity activity, OutPacketisProviderEntity entity)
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
    InPacketisProviderEntity inPacketEntity = (InPacketisProviderEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketisProviderBody body = inPacketEntity.getResponsebody();
      this.activity.webView = ((WebView)this.activity.findViewById(R.id.wv_profit));
      ViewUtil.setWebViewSetting(this.activity.webView);
      // The null check comes before the length check, so a missing URL falls back to the fixed
      // page instead of throwing.
      if ((body.getWebUrl() == null) || (body.getWebUrl().length() == 0))
        this.activity.webView.loadUrl("https://www.partner-site.example/profit/html/partner.html");
      else
        this.activity.webView.loadUrl(body.getWebUrl());
    }
  }
}
