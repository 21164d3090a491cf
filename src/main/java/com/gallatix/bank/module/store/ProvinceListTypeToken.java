/*
 * A Gson type token for List<Province>, so JSON can be parsed into a typed province list; it holds
 * the activity but never uses it.
 */
package com.gallatix.bank.module.store;

import com.google.gson.reflect.TypeToken;
import com.gallatix.bank.entity.openbank.Province;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<Province>> {
    final StoreChoseOpenBankActivity activity;
    ProvinceListTypeToken(StoreChoseOpenBankActivity activity1) {
        super();
        activity = activity1;
    }
}
