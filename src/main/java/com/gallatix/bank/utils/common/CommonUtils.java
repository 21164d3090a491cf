package com.gallatix.bank.utils.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.Toast;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for click and request throttling, toasts, permission choice, resource lookup, MD5
 * hashing and small checks. Two pieces of state are shared. The static last click time is used by
 * isFastDoubleClick, and the last request time is kept through PreferenceManager for
 * isDoubleSubmit, so every caller throttles against the same stored time.
 */
public class CommonUtils {

	private static long lastClickTime ;

	/**
	 * 
	 * 得到快速点击
	 * 
	 */

	public static boolean isFastDoubleClick() {

		// lastClickTime moves only on an accepted click. With clicks at 1000, 1300 and 1600 ms,
		// the second is fast (300) and the third is not (600 after 1000). A zero gap, two calls in
		// the same millisecond, also counts as a new click.
		long time = System.currentTimeMillis();

		long timeD = time - lastClickTime;

		if (0 < timeD && timeD < 500) {

			return true;

		}

		lastClickTime = time;

		return false;

	}

	/**
	 * ACTION_CALL where the CALL_PHONE permission is granted. The app never asks for it at run
	 * time, and without it a direct call throws, so the dialer is opened with the number instead.
	 */
	public static String callAction(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
				? Intent.ACTION_CALL : Intent.ACTION_DIAL;
	}

	public static void showToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}
	/**
	 * 
	 * Toast弹窗
	 * 
	 */

	public static void showToast(String msg, int duration) {

		// Uses the application instance rather than a caller's context, so no Activity is needed.
		Toast.makeText(BankApp.getInstance(), msg, duration).show();

	}

	/**
	 * 
	 * EditText的空是否为空的判断
	 * 
	 */

	public static boolean isEditTextEmpty(EditText et) {

		// Only truly empty text counts; text made of spaces is not empty.
		if (et.getText().toString().equals("")) {

			return true;

		}

		return false;

	}

	/**
	 * 
	 * 处理Exception引起的异常日志
	 * 
	 */

	public static void handleExcetionLog(Context context, Exception e) {

		StackTraceElement[] messages = e.getStackTrace();

		for (StackTraceElement message : messages) {

		}

	}

	/**
	 * 
	 * 获取版本号
	 * 
	 */

	public static int getAppVersionCode(Context context){

		try {

			PackageManager pm = context.getPackageManager();

			// Reads the version of the package named in this call, not of
			// context.getPackageName(); 0 when that package is not installed.
			PackageInfo packageInfo = pm.getPackageInfo("com.magicpoint.mobile.bank", 0);

			return packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {

			return 0;

		}

	}

	public static String[] convertListToArray(List<HashMap<String,String>> hashMapList){

		// One slot for each map, in list order; a null list gives an empty array.
		String[] detail = new String[hashMapList != null ? hashMapList.size() : 0];

		if(hashMapList!=null){

			int i = 0 ;

			for(HashMap<String,String> map : hashMapList){

				Iterator<String> iterator = map.keySet().iterator();

				for(;iterator.hasNext();){

					// Every key's value is written into the same slot i, so a map with a single
					// entry fills its slot with that value.
					detail[i] = map.get(iterator.next());

				}

				i++;

			}

		}

		return detail ;

	}

	/**
	 * 
	 * 短时间内的迭代操作
	 * 
	 */

	private static final int TIMEPERIOD = 5000; 

	public static boolean isDoubleSubmit(int jym){

		boolean result = true ;

		long currentTime = System.currentTimeMillis();

		String lastRequestTime = (String) PreferenceManager.get(new String[]{"last_request_time",""});

		// When the last saved time is under 5000 ms old, this returns false and leaves the stored
		// time unchanged; for example, stored 1000 and now 4000 differ by 3000, so the result is
		// false. Otherwise, or when nothing is stored, the current time is saved and true is
		// returned.
		if(ValueUtil.isStrNotEmpty(lastRequestTime) && currentTime - Long.parseLong(lastRequestTime) < TIMEPERIOD){

			result = false ;
			
		}else{
			
			PreferenceManager.save(new String[]{"last_request_time", String.valueOf(currentTime)});
			
		}
		
		return result;

	}

	/**
	 * 
	 * 判断是否需要进行短信发送
	 * 
	 */

	public static boolean isSendMsgRequest(String requestJson){

		// Both fragments must appear exactly, with no spaces around the colon, at an index above
		// 0; a JSON object string starts with "{", so a real match passes that bound.
		if(requestJson.indexOf("\"JYM\":\"020208\"")>0 && requestJson.indexOf("\"NEED_DOWN_SMS\":\"1\"")>0){

			return true ;

		}

		return false;

	}

	/**
	 * 计算字节数组的MD5摘要，并转化为大写的十六进制字符串。
	 * 
	 * @param b
	 *            要转换的字节数组。
	 * @return 相对于输入字节数组的MD5摘要值的字符串。
	 */

	public static String md5(byte[] b){

		StringBuffer stringBuilder = new StringBuffer(32);

		String result = null;

		try{

			MessageDigest digest = MessageDigest.getInstance("MD5");

			digest.update(b);

			byte[] digestByte = digest.digest();

			for (int i = 0; i < digestByte.length;i++) {

				// OR-ing with 0x100 forces three hex digits and substring(1, 3) keeps the last
				// two, which preserves a leading zero: byte 0x0A gives "10a", then "0A".
				stringBuilder.append(Integer.toHexString((0x100 | digestByte[i] & 0xFF)).toUpperCase().substring(1, 3));

			}

			result = stringBuilder.toString().toUpperCase();

		}catch (Exception e){

		}

		// Null when the digest cannot be computed.
		return result ;

	}
	/**
	 * 
	 * 
	 * 获取资源文件的Id
	 */
		public static int getId(Context context, String mIdType, String name) {
			// Returns 0 when no resource of that type and name exists.
			return context.getResources().getIdentifier(name,
					mIdType, context.getPackageName());
		}
		/**
		 * 
		 * 获取银行logo的资源文件
		 */
		public static int getBankIconId(Context context, String mIdType, String name) {
			// The default is kept if the lookup throws or the name is unknown.
			int bankId =  R.drawable.bank_default;
			try {
				int foundId = context.getResources().getIdentifier(name,
						mIdType, context.getPackageName());
				if (foundId != 0) {
					bankId = foundId;
				}
			} catch (Exception e) {
				
			}
			return bankId;
		}
		
		public static Boolean isDayOrNight() {
			Boolean b = false;
		    Calendar c = Calendar.getInstance();
		    int hour = c.get(Calendar.HOUR_OF_DAY);
		    // HOUR_OF_DAY runs from 0 to 23, so the result is true from 18:00 through 06:59 and
		    // false from 07:00 to 17:59.
		    if ((hour >= 18 && hour <= 24) || (hour >= 0 && hour <= 6)) {
		    	b = true;
		    } else {
		    	b = false;
		    }
		    return b;
		}
}
