/*
 * Pager item click handler. The tapped position indexes a list of strings, and a non-empty entry
 * opens WebViewActivity with that string as an extra keyed by that activity's simple class name.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.OnPagerItemClickListener;

import java.util.List;

class WebViewItemClickListener implements OnPagerItemClickListener {
	final MainPageActivity_Four_Me activity;
	final List list;

	WebViewItemClickListener(MainPageActivity_Four_Me activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onItemClick(View v, int position) {

		// Entries are cast to String, so the list must hold strings only, and position must be
		// within its bounds; an empty entry does nothing.
		if (StringUtil.isNotEmpty((String) list.get(position))) {
			activity.getActivity()
					.startActivity(
							new Intent(activity.getActivity(),
									WebViewActivity.class).putExtra(
									WebViewActivity.class.getSimpleName(),
									(String) list.get(position)));
		}
	}
}
