/*
 * Resolves a drawable name to its resource id in the app's own package; getIdentifier returns 0
 * when no drawable has that name.
 */
package com.gallatix.bank.utils;

import android.content.Context;

public class DrawableIdUtils {

    public static int getDrawableId(Context context, String icon_name) {
        int id = context.getResources().getIdentifier(icon_name, "drawable", context.getPackageName());
        return id;
    }

}
