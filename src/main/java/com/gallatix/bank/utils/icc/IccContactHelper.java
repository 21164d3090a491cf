package com.gallatix.bank.utils.icc;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Counts the rows returned by the content URI held in contactUri, through one lazily created
 * shared instance.
 */
public class IccContactHelper {

    private final String tag = IccContactHelper.class.getSimpleName();
    private static IccContactHelper instance;

    private final String contactUri = "content://icc/adn";
    private final String defaultValue = "0";

    public static IccContactHelper getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new IccContactHelper();
        }
        return instance;
    }

    public int getContactCount(Activity act) {
        int count = 0;
        // 取得内容解析对象
        Uri uri = Uri.parse(contactUri);
        ContentResolver contentResolver = act.getContentResolver();
        if(contentResolver==null){
            return 0;
        }

        Cursor cursor = null;
        try {
            // Projection, selection and sort are all null, so all rows are requested just to count
            // them.
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
                cursor = null;
                // The cursor is closed before returning. A null resolver or a null cursor gives 0.
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the query throws, count is returned; it is still 0 unless getCount had already
            // succeeded.
            return count;
        }
        return 0;
    }

}
