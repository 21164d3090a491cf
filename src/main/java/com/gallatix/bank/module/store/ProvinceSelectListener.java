/*
 * After a province is chosen, loads that province's cities into the activity and resets the city
 * view to the first city.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.openbank.City;
import com.gallatix.bank.entity.openbank.Province;
import com.gallatix.bank.widget.view.ChoiceActionListener;

/**
 * 级联回调
 */
class ProvinceSelectListener implements ChoiceActionListener {
    final StoreChoseOpenBankActivity activity;

    ProvinceSelectListener(StoreChoseOpenBankActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onAction() {
        activity.cities = ((Province) activity.provinces.get(activity.provinceView.getLastIndex())).getCities();
        activity.cityView.setLastIndex(0);
        // The chosen province's city list must not be empty, since index 0 is read here for the
        // displayed name.
        activity.cityView.setTextValue(((City) activity.cities.get(0)).getCITYNAME());
    }
}
