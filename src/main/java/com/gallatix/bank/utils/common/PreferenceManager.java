/*
 * Reads and writes one private SharedPreferences file through the BankApp instance. save and get
 * take varargs where pair[0] is the key and pair[1] is the value or default, and the runtime type
 * of that second element picks the typed accessor. save commits with apply, so the write finishes
 * in the background.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallatix.bank.global.BankApp;

/**
 * 说明：SharedPreferences 读写，参数为 {key, value} 对；取值的类型由默认值的类型决定
 */
public class PreferenceManager {

    private static final String SP_NAME = "bank_preferences";

    private static SharedPreferences getSp() {
        return BankApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Object... pair) {
        // An empty call throws ArrayIndexOutOfBoundsException. With only a key, value is null and
        // a null string is written, which SharedPreferences treats as removing the key.
        String key = String.valueOf(pair[0]);
        Object value = pair.length > 1 ? pair[1] : null;
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or String, is stored as text: 1.5d becomes "1.5".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Object... pair) {
        String key = String.valueOf(pair[0]);
        Object def = pair.length > 1 ? pair[1] : null;
        SharedPreferences sp = getSp();
        // The stored type must match the default's type. A key saved as an Integer but read with a
        // Boolean default throws ClassCastException from SharedPreferences.
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // Anything that is not Boolean, Integer, Long or Float is read as a string, and the caller
        // casts the returned Object.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    public static String getValueByKey(String key) {
        // A missing key yields "" rather than null.
        return getSp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }
}
