/*
 * Builds string ids for screens from a class name plus a flattened Bundle, recovers the class from
 * such an id, and hands out page and timestamp ids. Ids from computeId have the form name + "-" +
 * key/value text, and getActClassByActId reads back only the part before the first "-".
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

public class ActivityIdHelper {
    private static String IdSplit = "-";
    public static Class<?> getActClassByActId(String id) {
		Class<?> clazz = null;
		try {
			// Class.forName needs a fully qualified name, so ids from computeId(Class, Bundle)
			// resolve here. Ids from generateActivityId start with a simple name and give null, as
			// does any unknown class, after its stack trace is printed.
			clazz = Class.forName(id.split(ActivityIdHelper.IdSplit)[0]);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}
    public static String computeId(Class<?> clazz, Bundle bundle) {
		String clazzName = clazz.getName();
		String bundleStr = bundleToString(bundle);
        return clazzName + IdSplit + bundleStr;
    }

    public static String computeId(String id, Bundle bundle) {
        String bundleStr = bundleToString(bundle);
        return id + IdSplit + bundleStr;
    }

    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is followed directly by its value's string form, with no separator. A null or
        // empty bundle yields "", giving an id such as "com.x.Foo-".
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                sb.append(key);
                sb.append(bundle.get(key));
            }
        }
        return sb.toString();
    }

	private static int mPageId = 0;
	/**
	 * 生产唯一id
	 */
	public static int generatePageId() {
		// Counts down from 0, so successive calls return -1, -2, -3 and so on for the life of the
		// process.
		return -- mPageId;
	}

    public static String generateActivityId(Activity activity) {
        String id = null;
        if(activity != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
            // The id is the simple class name, "-", then the current time down to the millisecond;
            // a null activity gives null.
            id = activity.getClass().getSimpleName() + "-" +sdf.format(Calendar.getInstance().getTime());
        }
        return id;
    }
}
