/*
 * Opens the link stored at the tapped pager position in WebViewActivity, passing it as an extra
 * keyed by that activity's simple class name; empty entries are ignored.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.OnPagerItemClickListener;

import java.util.List;

class WebLinkItemClickListener implements OnPagerItemClickListener {
    final MainDDFFragment fragment;
    /**
     * Raw list whose entries are cast to String on each tap; position must be a valid index.
     */
    final List items;

    WebLinkItemClickListener(MainDDFFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        //打开对应的链接
        if (StringUtil.isNotEmpty((String) items.get(position))) {
            // The fragment's host activity both builds and starts the intent.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WebViewActivity.class)
                    .putExtra(WebViewActivity.class.getSimpleName(), (String) items
                            .get(position)));
        }
    }
}
