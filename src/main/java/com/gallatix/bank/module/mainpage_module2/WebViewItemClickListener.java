/*
 * Pager click handler for the DDF fragment. It opens WebViewActivity with the URL stored at the
 * clicked position in a raw list.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.OnPagerItemClickListener;

import java.util.List;

class WebViewItemClickListener implements OnPagerItemClickListener {
  final MainPageActivity_Two_DDF fragment;
  final List urls;
  WebViewItemClickListener(MainPageActivity_Two_DDF raw, List urlsRaw) {this.fragment=raw;this.urls=urlsRaw;}
  @Override
  public void onItemClick(View view, int position) {
    // Every element must be a String, or the cast throws. The position must be inside the list.
    // Only a URL that StringUtil.isNotEmpty accepts starts the activity.
    if (StringUtil.isNotEmpty((String) this.urls.get(position))) {
      // The URL goes in as an extra keyed by WebViewActivity's simple class name.
      this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(),
          WebViewActivity.class)
          .putExtra(WebViewActivity.class.getSimpleName(), (String) this.urls.get(position)));
    }
  }
}
