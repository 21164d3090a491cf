// Stand-in for the Baidu map SDK (PoiSearch): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.StandInWorld;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Searches the places of the setting baidu.poi: by keyword in name or address, in the city asked
 *  (other cities' hits give AMBIGUOUS_KEYWORD with the city list), paged. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        List<PoiInfo> inCity = new ArrayList<PoiInfo>();
        List<CityInfo> otherCities = new ArrayList<CityInfo>();
        for (PoiInfo p : StandInWorld.pois()) {
            String k = option.keyword == null ? "" : option.keyword;
            if (!(p.name.contains(k) || p.address.contains(k))) continue;
            if (option.city == null || option.city.length() == 0 || p.city.contains(option.city) || option.city.contains(p.city)) {
                inCity.add(p);
            } else {
                CityInfo c = new CityInfo();
                c.city = p.city;
                // Each hit becomes its own CityInfo with num 1, so a city can repeat; the SDK
                // gives one entry per city with its count of hits.
                c.num = 1;
                otherCities.add(c);
            }
        }
        int from = option.pageNum * option.pageCapacity;
        if (from < inCity.size()) {
            result.pois = new ArrayList<PoiInfo>(inCity.subList(from, Math.min(inCity.size(), from + option.pageCapacity)));
        } else if (inCity.isEmpty() && !otherCities.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            result.suggestCities = otherCities;
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        StandInWorld.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        // This always returns true here; in the SDK the return value tells only whether the
        // request was sent.
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo p : StandInWorld.pois()) {
            if (p.uid.equals(option.uid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.name = p.name;
                result.address = p.address;
                result.location = p.location;
            }
        }
        StandInWorld.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
