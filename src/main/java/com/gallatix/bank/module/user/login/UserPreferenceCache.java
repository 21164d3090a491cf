/*
 * Reads and writes per-device values through PreferenceManager under fixed string keys. Lock key,
 * login type and head URL keys also get a username or mobile appended, so each user has a separate
 * entry. Getters for string values turn a stored empty string into null, so callers test for null
 * only. The same singleton also offers text encryption through the native gallatixJni bridge and a
 * masking helper for showing usernames.
 */
package com.gallatix.bank.module.user.login;

import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * Provides cached access to store in device preference values.
 *
 */
public class UserPreferenceCache {
  /**
   * Created on the first getInstance call and reused after that; the object holds no data of its
   * own, because every value lives in PreferenceManager.
   */
  private static UserPreferenceCache instance;
  public static UserPreferenceCache getInstance() {
    if (instance == null) {
      instance = new UserPreferenceCache();
    }
    return instance;
  }

  public void saveLockKey(String name, String lockKey) {
    // Saving a lock key also records the name as the last login username.
    PreferenceManager.save("lock sharedpreference key : " + name,lockKey);
    saveLastLoginUsername(name);
  }

  public String getLockKey(String name) {
    String val = (String) PreferenceManager.get("lock sharedpreference key : " + name, "");
    // An empty stored value and a missing key both come back as null, so clearLockKey reads back
    // as "no lock key".
    return (val == null || "".equals(val))?null:val;
  }

  public String getLoginType(String username) {
    // The username is appended with no separator, and "0" is returned when nothing was saved for
    // that user.
    return (String) PreferenceManager.get("login type" + username, "0");
  }

  public void saveLoginType(String username, String str) {
    PreferenceManager.save("login type" + username, str);
  }

  public void clearLockKey(String name) {
    // Clearing writes an empty string rather than removing the key, which also makes the name the
    // last login username.
    saveLockKey(name, "");
  }

  // -- last username login

  public void saveLastLoginUsername(String username) {
    String key = "last login username sp key";
    PreferenceManager.save(key, username);
  }
  public void saveLastLoginMemberCode(long memberCode){
    String key="last login member code sp key";
   // Stored as a long; getLastLoginMemberCode reads it back with a long default so the cast
   // matches.
   PreferenceManager.save(key,memberCode);
  }
  public String getLastLoginUsername() {
    String key = "last login username sp key";
    String value = (String) PreferenceManager.get(key, "");
    return value == null || "".equals(value)?null:value ;
  }
  public long getLastLoginMemberCode(){
    String key="last login member code sp key";
    // The default is cast to long so that the boxed value is a Long; a code that was never saved
    // returns 0.
    long value = (Long) PreferenceManager.get(key,(long)0);
    return value;
  }

  public String decryptText(String text) {
    return gallatixJni.decrypt(text);
  }

  public String encryptText(String text) {
    return gallatixJni.encrypt(text);
  }

  /**
   * 领示用户名,屏蔽中间位数
   */
  public String maskMiddle(String data) {
    // null and strings of length 2 or less are returned unchanged. For "13812345678" (length 11):
    // maskLength is 5, start is 3 and end is 8, so the result is "138*****678". For "abcd", the
    // result is "a**d".
    if (data != null) {
      if (data.length() > 2) {
        String maskCharacter = "*";
        int maskLength = data.length() / 2;
        int start = (data.length() - maskLength) / 2;
        int end = start + maskLength;
        String prefix = data.substring(0, start);
        for (int i = 0; i < maskLength; i++) {
          prefix = prefix + maskCharacter;
        }
        data = prefix + data.substring(end, data.length());
      }
    }
    return data;
  }

  /**
   * 保存用户头像链接
   */
  public void saveUserHeadUrl(String mobile, String url) {
    String key = "last login user's head sp key";
    // Each mobile gets its own head URL entry.
    key = key + mobile;
    PreferenceManager.save(key, url);
  }

  /**
   * 获取用户头像链接
   */
  public String getUserHeadUrl(String mobile) {
    String key = "last login user's head sp key";
    key = key + mobile;
    String value = (String) PreferenceManager.get(key, "");
    // Any value that StringUtil.isNotEmpty rejects is returned as null.
    if (!StringUtil.isNotEmpty(value)) {
      value = null;
    }
    return value;
  }
}
