/*
 * Keeps, per phone number, two most-recent-first lists of ids in preferences, one for buy records
 * and one for gain records, each saved as a single comma-joined string under a key made of a fixed
 * prefix plus the phone. The add methods read the current string, move or insert the id at the
 * front and save the whole string back. The get methods split that string and return at most the
 * first maxSize ids. Both kinds share the same delimiter and cap but never touch each other's key.
 */
package com.gallatix.bank.module.wallet.store;

import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentRecordStore {

    /**
     * Created by getInstance on its first call and returned on every later call.
     */
    private static RecentRecordStore instance;
    /**
     * The phone number is appended to each prefix, so every phone has its own buy list and its own
     * gain list.
     */
    private final String buyKeyPrefix = "i want to buy sp key";
    private final String gainKeyPrefix ="i want to gain money sp key";
    private final String delimiter = ",";
    /**
     * The cap is applied only when reading; the add methods save the full list without trimming
     * it.
     */
    private final int maxSize = 4;

    public RecentRecordStore() {
    }

    public static RecentRecordStore getInstance() {
        if (instance == null) {
            instance = new RecentRecordStore();
        }
        return instance;
    }

    // Puts the given id at the front of the stored comma-separated list
    public void addBuyRecord(String phone, String orderId) {
        String value = readBuyValue(phone);

        String newValue;
        boolean isExist = false;

        // readBuyValue has already turned an empty stored string into null, so this branch runs
        // only when a stored list exists.
        if (StringUtil.isNotEmpty(value)) {
            if (value.contains(delimiter)) {
                String[] orderIdList = value.split(delimiter);

                newValue = "";
                // Rebuilds the list: a matching id is prepended to what has been built so far and
                // every other id is appended, so the id ends up first and the rest keep their
                // order. Example: stored "a,b,c" with orderId "b" gives "a,", then "b,a,", then
                // "b,a,c,".
                for (String anOrderIdList : orderIdList) {
                    if (anOrderIdList.equals(orderId)) {
                        newValue = anOrderIdList + "," + newValue;
                        isExist = true;
                    } else {
                        newValue += anOrderIdList + ",";
                    }
                }

                // A new id is prepended, e.g. "a,b,c" with "d" becomes "d,a,b,c,".
                if (!isExist) {
                    newValue = orderId + "," + newValue;
                }

                // Every path through the loop leaves a trailing delimiter, which is cut off here
                // before saving.
                if (newValue.endsWith(delimiter)) {
                    newValue = newValue.substring(0, newValue.length() - 1);
                }

                PreferenceManager.save(new Object[]{buyKeyPrefix + phone,newValue});
            } else {
                // A single stored id needs no split: the same id is saved unchanged, and a
                // different one becomes "orderId,value".
                if (value.equals(orderId)) {
                    PreferenceManager.save(new Object[]{buyKeyPrefix + phone,orderId});
                } else {
                    newValue = orderId + "," + value;
                    PreferenceManager.save(new Object[]{buyKeyPrefix + phone,newValue});
                }
            }
        } else {
            // Nothing is stored yet, so the list becomes just this id.
            PreferenceManager.save(new Object[]{buyKeyPrefix + phone,orderId});
        }
    }

    // Returns at most maxSize entries, or null when nothing is stored
    public List<String> getBuyRecords(String phone) {
        List<String> buyRecords = null;
        String value = readBuyValue(phone);

        if (StringUtil.isNotEmpty(value)) {
            buyRecords = new ArrayList<>();
            // split drops trailing empty strings, and the loop returns as soon as maxSize ids are
            // collected; e.g. "d,a,b,c,e" yields [d, a, b, c].
            if (value.contains(delimiter)) {
                String[] phoneList = value.split(delimiter);
                for (String aPhoneList : phoneList) {
                    if (buyRecords.size() < maxSize) {
                        buyRecords.add(aPhoneList);
                    } else {
                        return buyRecords;
                    }
                }
            } else {
                buyRecords.add(value);
            }
        }
        return buyRecords;
    }

    private String readBuyValue(String phone) {
        // The key is passed together with an empty string to the preference read, and any value
        // StringUtil counts as empty comes back as null, so callers only test one case.
        String value = (String) PreferenceManager.get(new Object[]{buyKeyPrefix + phone,""});
        if (!StringUtil.isNotEmpty(value)) {
            value = null;
        }
        return value;
    }


    // Puts the given id at the front of the stored comma-separated list
    public void addGainRecord(String phone, String orderId) {
        String value = readGainValue(phone);

        String newValue;
        boolean isExist = false;

        if (StringUtil.isNotEmpty(value)) {
            if (value.contains(delimiter)) {
                String[] orderIdList = value.split(delimiter);

                newValue = "";
                // Same move-to-front rebuild as in addBuyRecord: an existing id is pulled to the
                // front and a new one is prepended.
                for (String anOrderIdList : orderIdList) {
                    if (anOrderIdList.equals(orderId)) {
                        newValue = anOrderIdList + "," + newValue;
                        isExist = true;
                    } else {
                        newValue += anOrderIdList + ",";
                    }
                }

                if (!isExist) {
                    newValue = orderId + "," + newValue;
                }

                if (newValue.endsWith(delimiter)) {
                    newValue = newValue.substring(0, newValue.length() - 1);
                }

                PreferenceManager.save(new Object[]{gainKeyPrefix + phone,newValue});
            } else {
                if (value.equals(orderId)) {
                    PreferenceManager.save(new Object[]{ gainKeyPrefix+ phone,orderId});
                } else {
                    newValue = orderId + "," + value;
                    // The literal equals gainKeyPrefix, so this writes to the same key as the
                    // other gain branches.
                    PreferenceManager.save(new Object[]{"i want to gain money sp key" + phone,newValue});
                }
            }
        } else {
            PreferenceManager.save(new Object[]{gainKeyPrefix + phone,orderId});
        }
    }

    // Returns at most maxSize entries, or null when nothing is stored
    public List<String> getGainRecords(String phone) {
        List<String> gainRecords = null;
        String value = readGainValue(phone);

        if (StringUtil.isNotEmpty(value)) {
            gainRecords = new ArrayList<>();
            if (value.contains(delimiter)) {
                String[] phoneList = value.split(delimiter);
                // Same cap as getBuyRecords: at most maxSize ids, in stored order, newest first.
                for (String aPhoneList : phoneList) {
                    if (gainRecords.size() < maxSize) {
                        gainRecords.add(aPhoneList);
                    } else {
                        return gainRecords;
                    }
                }
            } else {
                gainRecords.add(value);
            }
        }
        return gainRecords;
    }

    private String readGainValue(String phone) {
        // Reads the gain key; empty values come back as null, as in readBuyValue.
        String value = (String) PreferenceManager.get(new Object[]{gainKeyPrefix + phone,""});
        if (!StringUtil.isNotEmpty(value)) {
            value = null;
        }
        return value;
    }
}
