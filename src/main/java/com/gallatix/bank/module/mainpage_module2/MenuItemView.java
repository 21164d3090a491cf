/*
 * Adapter row creator for the sliding menu: it shows an icon and a label and, when an OnMenuAction
 * is set, makes the row run that action on click.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;

public class MenuItemView implements ViewCreator {
	
	private int iconRes;
	private String label;
	
	private Context context;
	
	/**
	 * Set through setListener before the row is bound; createView checks it on each bind.
	 */
	OnMenuAction listener = null;
	
	public MenuItemView(Context context, int iconRes, String label) {
		this.iconRes = iconRes;
		this.context = context;
		this.label = label;
	}
	
	public MenuItemView setListener(OnMenuAction listener) {
		this.listener = listener;
		return this;
	}
	
	@Override
	public int getLayoutId() {
		// The ordinal of the item type serves as the row's view type id.
		return ItemType.SLIDING_MENU_STRING_ITEM.ordinal();
	}

	@Override
	public View createView(LayoutInflater inflater, View v,
			int index) {
		ItemViewHolder holder;
		// A new row is inflated and its views are cached in a tag holder; a recycled row reuses
		// the holder, which assumes it came from this same layout.
		if (v == null) {
			v = inflater.inflate(R.layout.slidingmenu_item_view_string,
					null);
			holder = new ItemViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.item_img);
			holder.text = (TextView) v.findViewById(R.id.item_body);
			v.setTag(holder);
		} else {
			holder = (ItemViewHolder) v.getTag();
		}
		
		holder.icon.setBackgroundResource(iconRes);
		holder.text.setText(label);
		
		// With no listener, any click listener left on a recycled row is cleared.
		if (listener != null) {
			// A new click listener is attached on every bind, replacing any left from the row's
			// previous use.
			v.setOnClickListener(new MenuItemClickListener(this));
		} else {
			v.setOnClickListener(null);
			v.setClickable(false);
		}
		
		return v;
	}

}
