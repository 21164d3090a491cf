/*
 * Receives the province, city and district chosen in the address picker and stores them on
 * BaiduMapActivity, where the city later scopes the POI search.
 */
package com.gallatix.bank.module.baidumap;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.OnThreeStringsListener;

class CityPickedCallback implements OnThreeStringsListener {
	final CityPickerClickListener parent;

	CityPickedCallback(CityPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onValues(String province, String city, String district) {

		parent.activity.province = province;
		// The city is stored with a suffix appended: the picked value followed by the
		// string_baidumap_city text.
		parent.activity.city = city + ValueUtil.getString(R.string.string_baidumap_city);
		parent.activity.district = district;
	}
}
