/*
 * Holds the icon and label views of one sliding menu row for reuse.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	public ImageView icon;
	public TextView text;

}
