/*
 * Opens MapActivity with the shared MapEntity, either directly through showMap or once a position
 * arrives. As a Handler it receives the location result as a Message: what 1 carrying an
 * AddressDetile fills the entity and opens the map, and anything else closes the dialog and shows
 * a toast.
 */
package com.gallatix.bank.module.even;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.module.baidumap.MapActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.location.LocationRequester;

/**
 * 附近商户: opens the map of nearby shops, either at once or after locating the member.
 */
public class LocationClickListener extends Handler {

	final AppBaseActivity activity;
	final MapEntity mapEntity;

	/**
	 * The no-argument Handler constructor binds to the creating thread's Looper, so build this on
	 * a thread that has one, such as the main thread.
	 */
	public LocationClickListener(AppBaseActivity activity, MapEntity mapEntity) {
		this.activity = activity;
		this.mapEntity = mapEntity;
	}

	/**
	 * Asks for the current position; the map opens with it once it arrives.
	 */
	public void startLocating() {
		new LocationRequester(activity, this);
	}

	public void showMap() {
		activity.dismissDialog();
		activity.startActivity(new Intent(activity, MapActivity.class).putExtra(MapActivity.ENTITY_EXTRA, mapEntity));
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj instanceof AddressDetile) {
			// The detail is stored before the intent is built, so the map receives the located
			// entity.
			mapEntity.setDetile((AddressDetile) msg.obj);
			showMap();
		} else {
			activity.dismissDialog();
			CommonUtils.showToast(ValueUtil.getString(R.string.string_no_get_current_location));
		}
	}
}
