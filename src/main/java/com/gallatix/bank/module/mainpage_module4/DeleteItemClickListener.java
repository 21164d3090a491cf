/*
 * Handles the delete tap on one draggable grid item. A default item is refused with a toast, and
 * any other item is removed by passing its item view to the activity.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

class DeleteItemClickListener implements View.OnClickListener {

	final MainPageActivity_Four_Me activity;
	final FunctionList item;
	final DraggableItemView adapter;

	DeleteItemClickListener(MainPageActivity_Four_Me activity,
			FunctionList item,
			DraggableItemView gridview) {
		this.activity = activity;
		this.item = item;
		this.adapter = gridview;
	}

	@Override
	public void onClick(View v) {
		// Default entries are never removed here; the toast is the item's display name followed by
		// the failure text.
		if (item.isDefault()) {
			CommonUtils.showToast(item.getDisplayName()
					+ activity.getResources().getString(
							R.string.navigation_page_icon_delete_failed));
		} else {
			activity.removeMenuItem(adapter);
		}
	}
}
