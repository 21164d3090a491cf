/*
 * One row of the quick start list, built from a QuickStartItemData snapshot and drawn by the
 * adapter through createView. The constructor copies the data's fields and prepares a Volley
 * ImageLoader on the app-wide request queue and image cache. createView inflates or reuses a row,
 * rebinds the text, icon, visibility and background on every call, and installs an
 * ItemClickListener when a ViewClickListener has been set.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.AuditCheckClickListener;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;
import com.gallatix.bank.widget.view.CircleImageView;

public class QuickStartItem implements ViewCreator {
	private Context context;
	private String title;
	private String summary;
	private int iconRes;
	private String subtitle;
	private boolean rightButtonVisible;
	private String imageUrl;
	/**
	 * 0 means no custom background; createView then falls back to the white drawable.
	 */
	private int backgroundRes = 0;
	private boolean arrowVisible;
	// Volley
	RequestQueue requestQueue;
	ImageLoader imageLoader;
	private String certStatus;
	private String superCertStatus;
	/**
	 * Stays null until a setClickListener overload is called; a null listener means createView
	 * installs no click handler.
	 */
	ViewClickListener clickListener = null;

	/**
	 * The fields are copied once, so later setter calls on the data object do not change an item
	 * already built.
	 */
	public QuickStartItem(Context context, QuickStartItemData data) {
		this.context = context;
		this.title = data.getTitle();
		this.summary = data.getSummary();
		this.iconRes = data.getIconRes();
		this.subtitle = data.getSubtitle();
		this.imageUrl = data.getImageUrl();
		this.rightButtonVisible = data.isRightButtonVisible();
		this.backgroundRes = data.getBackgroundRes();
		this.arrowVisible = data.isArrowVisible();
		// Get Volley
		requestQueue = BankApp.getInstance().getRequestQueue();

		// Each item creates its own ImageLoader, but all of them share the app's request queue and
		// image cache.
		imageLoader = new ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
		// 从账户里面获取认证状态
		this.certStatus = ServiceLocator.getAccountState().getAccountInfo().getCertStatus();
		this.superCertStatus = ServiceLocator.getAccountState().getAccountInfo().getSuperCertStatus();

	}

	public QuickStartItem setClickListener(ViewClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	/**
	 * Assigning to the ViewClickListener field means AuditCheckClickListener must be a
	 * ViewClickListener subtype; this overload only fixes the parameter type for callers.
	 */
	public QuickStartItem setClickListener(AuditCheckClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	@Override
	public int getLayoutId() {
		// Returns the ordinal of QUICK_START_ITEM rather than a layout resource id.
		return ItemType.QUICK_START_ITEM.ordinal();
	}

	@Override
	public View createView(LayoutInflater inflater, View convertView, int position) {
		// A non-null convertView is assumed to carry an ItemViewHolder tag from an earlier call of
		// this method.
		ItemViewHolder holder;
		// First let's verify the convertView is not null
		if (convertView == null) {
			// This a new view we inflate the new layout
			convertView = inflater.inflate(R.layout.module_quick_start_view_item, null);

			// Now we need to setup a ViewHolder
			holder = new ItemViewHolder();
			holder.background = (LinearLayout) convertView.findViewById(R.id.quick_start_item_bg);
			holder.arrow = (ImageView) convertView.findViewById(R.id.quick_start_item_jiantou);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.quick_start_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.quick_start_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.quick_start_item_content);
			holder.rightButton = (ImageView) convertView.findViewById(R.id.quick_start_right_button);
			// Finally we save our ViewHolder in the convertView object
			convertView.setTag(holder);

		} else {
			// Reuse the recycled ViewHolder
			holder = (ItemViewHolder) convertView.getTag();

		}
		// Get text and set it to appView object
		holder.title.setText(title);
		// Every field is rebound on each call, so a recycled row never keeps another row's text,
		// icon or visibility.
		holder.content.setText(summary);

		// Get image and set it to appView object
		if (imageUrl != null) {
			// iconRes serves as both the placeholder and the error image while the URL loads; an
			// item that never set iconRes passes 0 here.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.icon, iconRes, iconRes);
			imageLoader.get(imageUrl, listener);
		} else {
			holder.icon.setImageResource(iconRes);
		}

		if (rightButtonVisible) {
			holder.rightButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the row layout keeps the same width whether or not
			// the button shows.
			holder.rightButton.setVisibility(View.INVISIBLE);

		}
		if (arrowVisible) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.INVISIBLE);
		}
		// The else branch resets recycled rows to white; without it a grey row's background could
		// carry over to a white one.
		if (backgroundRes > 0) {
			holder.background.setBackgroundResource(backgroundRes);
		} else {
			holder.background.setBackgroundResource(R.drawable.bg_quick_start_list_white);
		}
		if (clickListener != null) {
			// ItemClickListener reads the item's listener at click time, so the listener is not
			// captured here.
			convertView.setOnClickListener(new ItemClickListener(this));
		}
		return convertView;
	}
}
