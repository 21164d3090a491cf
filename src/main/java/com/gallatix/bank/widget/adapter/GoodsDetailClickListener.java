/*
 * Opens a goods item's detail when its details label is tapped. Detail type "01" treats
 * goodsDetail as a URL and opens CommonWebViewActivity with that URL and the goods name as title.
 * Any other type treats goodsDetail as text and shows it in the adapter's shared dialog with the
 * item's image, name and price.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class GoodsDetailClickListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	/**
	 * Fixed at bind time; the list entry is read only when the click happens.
	 */
	final int position;

	GoodsDetailClickListener(GoodsAdapter adapter , int pos) {

		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {

		// equals is called on the detail type, so a null type throws.
		if (adapter.goodsList.get(position)
				.getDetailType().equals("01")) {

			String url = adapter.goodsList
					.get(position).getGoodsDetail();
			String title = adapter.goodsList
					.get(position).getGoodsName();
			// The toast does not end the method; whether the page opens depends only on the title
			// check below.
			if (ValueUtil.isStrEmpty(url)) {

				CommonUtils.showToast("链接为空");
			}
			if (!ValueUtil.isStrEmpty(title)) {
				// The progress indicator is shown only when the context is an AppBaseActivity; any
				// other context just starts the activity.
				if (adapter.context instanceof AppBaseActivity) {
					((AppBaseActivity) adapter.context)
							.showProgress(null);
				}
				adapter.context.startActivity(new Intent(
						adapter.context, CommonWebViewActivity.class)
						.putExtra("url", url).putExtra("title", title));
			}
		} else {

			String content = adapter.goodsList
					.get(position).getGoodsDetail();
			if (ValueUtil.isStrEmpty(content)) {

				CommonUtils.showToast("内容为空");
			} else {
				String name = adapter.goodsList
						.get(position).getGoodsName();
				String price = adapter.goodsList
						.get(position).getGoodsPrice();
				String url = adapter.goodsList
						.get(position).getGoodsImgUrl();

				// No button listener is passed, so the dialog only displays the content.
				adapter.showDialog(url, name, price, content, null);

			}

		}

	}
}
