/*
 * Reads device contacts into lists of ContactInfo through the ContentResolver. Phone contacts come
 * from the phone-number table, one entry per number row, and the contact photo is decoded when a
 * photo id is present. SIM contacts come from a separate provider URI and carry only a name and a
 * number. getAllContacts runs both readers and joins their results with phone entries first. Both
 * readers drop rows with an empty number.
 */
package com.gallatix.bank.utils.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactReader {

    /**
     * The column order fixes the cursor indexes used below: 0 is the name, 1 the number, 2 the
     * photo id and 3 the contact id. Reordering this array changes what every index-based read
     * returns.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * 获取手机通讯录联系人信息
     * @param context
     */
    public static List<ContactInfo> getPhoneContacts(Context context) {

        List<ContactInfo> list = new ArrayList<ContactInfo>();

        ContentResolver contentResolver = context.getContentResolver();

        // 获取手机联系人
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null,
                null, null);

        // A null cursor leads to an empty list.
        if (cursor != null) {

            // Each row is one phone number, so a contact with two numbers produces two entries
            // that share the same name and photo.
            while (cursor.moveToNext()) {

                // 得到手机号码
                String phoneNumber = cursor.getString(1);
                // 当手机号码为空或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                ContactInfo contactInfo = new ContactInfo();
                // 得到联系人名称
                String contactName = cursor.getString(0);
                // 得到联系人ID
                Long contactId = cursor.getLong(3);

                Bitmap contactPhoto = null;
                Long photoid = cursor.getLong(2);
                // Only a positive photo id leads to opening the contact's photo stream by contact
                // id and decoding it; otherwise the photo stays null.
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                }


                contactInfo.setName(contactName);
                contactInfo.setPhone(phoneNumber);
                contactInfo.setPhoto(contactPhoto);
                list.add(contactInfo);

            }

            cursor.close();
        }

        // The list is empty when the cursor is null or no row has a number.
        return list;
    }

    /**
     * 获取手机sim卡联系人信息
     * @param context
     */
    public static List<ContactInfo> getSimContacts(Context context) {

        List<ContactInfo> list = new ArrayList<ContactInfo>();

        ContentResolver resolver = context.getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        // Only the name and number at indexes 0 and 1 are read from these rows, so SIM entries
        // never get a photo.
        Cursor phoneCursor = resolver.query(uri,PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(1);
                //当手机号码为空或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                ContactInfo contactInfo = new ContactInfo();
                //得到联系人名称
                String contactName = phoneCursor.getString(0);

                contactInfo.setName(contactName);
                contactInfo.setPhone(phoneNumber);
                list.add(contactInfo);
            }

            phoneCursor.close();
        }

        return list;
    }

    /**
     * 获取所有联系人信息
     * @param context
     */
    public static List<ContactInfo> getAllContacts(Context context) {
        // Duplicates are not removed, so a number stored both on the phone and on the SIM appears
        // twice, with the phone entry first.
        List<ContactInfo> list = new ArrayList<ContactInfo>();

        List<ContactInfo> phoneContactList = getPhoneContacts(context);
        if(phoneContactList != null && phoneContactList.size() > 0)
            list.addAll(phoneContactList);

        List<ContactInfo> simContactList = getSimContacts(context);
        if(simContactList != null && simContactList.size() > 0)
            list.addAll(simContactList);

        return list;
    }

}
