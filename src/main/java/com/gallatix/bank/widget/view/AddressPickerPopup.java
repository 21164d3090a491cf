/*
 * Builds a bottom popup with three linked wheels for province, city and district, filled from the
 * city provider's province tree. loadAddressData flattens that tree into a province array and two
 * name-keyed maps. updateCities and updateDistricts rebuild the lower wheels whenever a higher
 * wheel moves, and they keep the selected* fields in step with the wheels. The confirm button
 * joins the non-empty selections into the result view and passes all three raw values to the
 * callback; the close button and a release above the panel only dismiss.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.BaiduMapArea;
import com.gallatix.bank.entity.baiduMap.BaiduMapCity;
import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.wheel.widget.OnWheelChangedListener;
import com.gallatix.bank.widget.wheel.widget.WheelView;
import com.gallatix.bank.widget.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPickerPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

	private Context context;

	View contentView;

	/**
	 * Optional; confirm skips it when null. It receives province, city and district, where city
	 * and district may be empty strings.
	 */
	OnThreeStringsListener callback;

	public void setCallback(OnThreeStringsListener callback) {
		this.callback = callback;
	}

	protected String[] provinces;
	/**
	 * Maps a province name to its city names; provinces whose sub list is null or empty, or whose
	 * type is neither 0 nor 1, get no entry.
	 */
	protected Map<String, String[]> provinceCities = new HashMap<String, String[]>();
	/**
	 * Maps a city name to its district names. Keys are names only, so two cities with the same
	 * name end up with the list stored last.
	 */
	protected Map<String, String[]> cityDistricts = new HashMap<String, String[]>();

	protected String selectedProvince;
	/**
	 * Empty string, not null, when the current province has no city list.
	 */
	protected String selectedCity;
	/**
	 * Starts empty. updateDistricts and a district-wheel change in onChanged assign it.
	 */
	protected String selectedDistrict = "";

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	private TextView closeBtn;
	private TextView sureBtn;

	/**
	 * May be null; confirm then only reaches the callback.
	 */
	TextView resultView;

	public AddressPickerPopup(Context context, TextView resultView) {
		super(context);
		this.context = context;
		this.resultView = resultView;

		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.sys_switch_addr_pop_view, null);

		provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
		closeBtn = (TextView) contentView.findViewById(R.id.tv_module_addr_pops_close);
		sureBtn = (TextView) contentView.findViewById(R.id.tv_module_addr_pops_sure);
		closeBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);

		provinceWheel.addChangedListener(this);
		cityWheel.addChangedListener(this);
		districtWheel.addChangedListener(this);

		// Runs after the wheels are looked up and the listeners attached, since it fills and
		// positions all three wheels.
		setupWheels();

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input such as back.
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		this.contentView.setOnTouchListener(new AddressPickerTouchListener(this));

	}

	private void setupWheels() {
		loadAddressData();
		// Only the province adapter is set once; the city and district adapters are replaced on
		// every change.
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
		updateDistricts();
	}

	/**
	 * Type 1 means each sub entry is a city with its own areas as districts. Type 0 makes the
	 * province its own only city, with its sub entries as districts, so "X" with subs a, b gives
	 * X→[X] and X→[a, b].
	 */
	private void loadAddressData() {
		List<BaiduMapProvince> list = ServiceLocator.getCityProvider().getProvinces();
		provinces = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			provinces[i] = list.get(i).getName();
			List<BaiduMapCity> listCity = list.get(i).getSub();
			if (null != listCity && listCity.size() > 0 && list.get(i).getType() == 1) {
				String[] cities = new String[listCity.size()];
				for (int j = 0; j < listCity.size(); j++) {
					cities[j] = listCity.get(j).getName();

					List<BaiduMapArea> listArea = listCity.get(j).getSub();
					// A city without areas is still listed but gets no district entry, so its
					// district wheel shows one blank item.
					if (null != listArea && listArea.size() > 0) {
						String[] districts = new String[listArea.size()];
						for (int k = 0; k < listArea.size(); k++) {
							districts[k] = listArea.get(k).getName();
						}
						cityDistricts.put(cities[j], districts);
					}
				}
				provinceCities.put(provinces[i], cities);
			} else if (null != listCity && listCity.size() > 0 && list.get(i).getType() == 0) {
				// the province acts as its own single city; its sub entries become districts
				String[] areas = new String[listCity.size()];
				provinceCities.put(provinces[i], new String[] { provinces[i] });

				for (int j = 0; j < listCity.size(); j++) {
					areas[j] = listCity.get(j).getName();
				}
				cityDistricts.put(provinces[i], areas);
			}
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each wheel refreshes only the wheels below it; a province change reaches districts
		// through updateCities.
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			String[] district = cityDistricts.get(selectedCity);
			// The bound check ignores a position past the current district list.
			if (null != district && newValue < district.length)
				selectedDistrict = district[newValue];
		}
	}

	/**
	 * Rebuilds the city wheel for the current province, resets it to the first city, then
	 * refreshes districts so all three selections match.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];

		String[] cities = provinceCities.get(selectedProvince);
		// Falls back to one blank item so the wheel is never empty; updateDistricts then leaves
		// selectedCity "" because the map has no list to index.
		if (cities == null) {
			cities = new String[] { "" };
		}

		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	private void updateDistricts() {
		int cCurrent = cityWheel.getCurrentItem();

		// Reads the map rather than the wheel, so the blank fallback item is never taken as a
		// city.
		String[] cities = provinceCities.get(selectedProvince);

		String[] districts = null;
		selectedCity = "";
		if (null != cities && cCurrent < cities.length) {
			// Assigned only when the province has cities; otherwise it stays empty.
			selectedCity = cities[cCurrent];

			districts = cityDistricts.get(selectedCity);
		}

		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, districts));
		districtWheel.setCurrentItem(0);
		// Keeps selectedDistrict equal to the wheel's first item after a reset, which may be "".
		selectedDistrict = districts[0];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_module_addr_pops_close:
			dismiss();
			break;
		// Only non-empty parts are joined, province and city each followed by a suffix string; for
		// a type-0 province "P" the text is P+tip01, P+tip02, then the district.
		case R.id.tv_module_addr_pops_sure:
			if (null != resultView) {
				StringBuffer sb = new StringBuffer();
				if (!StringUtil.isEmpty(selectedProvince)) {
					sb.append(selectedProvince + ValueUtil.getString(R.string.string_SelectWherePopupWindow_tip01));
				}
				if (!StringUtil.isEmpty(selectedCity)) {
					sb.append(selectedCity + ValueUtil.getString(R.string.string_SelectWherePopupWindow_tip02));
				}
				if (!StringUtil.isEmpty(selectedDistrict)) {
					sb.append(selectedDistrict);
				}
				resultView.setText(sb.toString());

			}

			// The callback gets the raw values, empty strings included, not the joined text.
			if (null != callback) {
				callback.onValues(selectedProvince, selectedCity, selectedDistrict);
			}

			dismiss();
			break;
		default:
			break;
		}

	}

}
