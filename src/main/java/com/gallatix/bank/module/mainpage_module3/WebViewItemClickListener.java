/*
 * Opens WebViewActivity for the string at the clicked pager position. The string goes in an extra
 * keyed by the simple class name "WebViewActivity".
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.OnPagerItemClickListener;

import java.util.List;

class WebViewItemClickListener implements OnPagerItemClickListener {
    final MainPageActivity_Three_Me meActivity;
    final List items;

    WebViewItemClickListener(MainPageActivity_Three_Me meActivity, List items) {
        this.meActivity = meActivity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items that StringUtil.isNotEmpty rejects open nothing. Each item is cast to String, so
        // items must hold strings and position must be a valid index.
        if (StringUtil.isNotEmpty((String) items.get(position))) {
            meActivity.getActivity().startActivity(new Intent(meActivity.getActivity(), WebViewActivity.class)
                    .putExtra(WebViewActivity.class.getSimpleName(), (String) items.get(position)));
        }
    }
}
