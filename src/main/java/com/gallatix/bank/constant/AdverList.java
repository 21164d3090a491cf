/*
 * Process-wide store of advertisement lists keyed by string; setList replaces any list under the
 * same key, and getMap returns the map itself rather than a copy.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;

import java.util.HashMap;
import java.util.List;

public class AdverList {
    private static HashMap<String, List<adverList>> map = new HashMap<>();

    public static void setList(String key, List<adverList> list) {
        map.put(key, list);
    }

    public static HashMap<String, List<adverList>> getMap() {
        return map;
    }
}
