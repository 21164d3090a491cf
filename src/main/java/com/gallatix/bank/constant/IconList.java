/*
 * Process-wide holder of function-icon lists keyed by string; setMap swaps in the caller's map as
 * a whole, and getMap returns that same object, so all callers share it.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;

import java.util.HashMap;
import java.util.List;

public class IconList {
    private static HashMap<String, List<FunctionList>> map = new HashMap<>();

    public static void setMap(HashMap<String, List<FunctionList>> map) {
        IconList.map = map;
    }

    public static HashMap<String, List<FunctionList>> getMap() {
        return map;
    }


}
