/*
 * Resolves and creates the app's storage directories, and reads and writes text files and assets
 * on top of FileUtil. The three path methods share one rule. When external storage is unmounted,
 * badly removed, removed or read-only, they use the app's internal files directory; otherwise they
 * use the app's folder under Android/data on external storage. Each path ends in DDF plus a
 * subfolder taken from a string resource, and the directory is made if absent. Protocol config
 * files live in the getFilePath directory and are decrypted when read.
 */
package com.gallatix.bank.utils.file;

import android.content.Context;
import android.os.Environment;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.security.ConfigCipher;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AppStorage extends FileUtil {


    /**
     * Decodes the asset with the platform default charset. Any failure is printed and gives null.
     */
    static public String readAsset(Context context, String path) {
        String result = null;
        try {

            InputStream is = context.getAssets().open(path);
            byte[] bytes = FileUtil.readAllBytes(is);

            result = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static public String getFilePath() {
        String sdStatus = Environment.getExternalStorageState();
        String path;
        // Any other state, such as mounted, selects external storage.
        if (Environment.MEDIA_UNMOUNTED.equals(sdStatus) || Environment.MEDIA_BAD_REMOVAL.equals(sdStatus)
                || Environment.MEDIA_REMOVED.equals(sdStatus) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
            path = BankApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_file_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getFilePath", "path=" + path);
        } else {
            // Gives <external root>/Android/data/<package>/DDF/<configured subfolder>.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + appDataSubdir() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_file_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getFilePath", "path=" + path);
        }

        return path;
    }


    private static String appDataSubdir() {
        return File.separator + "Android" + File.separator + "data" + File.separator
                + BankApp.getInstance().getPackageName();
    }

    /**
     * 获取crash存储路径
     */
    public static String getCrashLogPath() {
        // Uses the same storage choice as getFilePath, but ends in the crash subfolder.
        String path = null;

        String sdStatus = Environment.getExternalStorageState();
        if (Environment.MEDIA_UNMOUNTED.equals(sdStatus) || Environment.MEDIA_BAD_REMOVAL.equals(sdStatus)
                || Environment.MEDIA_REMOVED.equals(sdStatus) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
            path = BankApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_crash_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getCrashLogPath", "path=" + path);
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + appDataSubdir() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_crash_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getCrashLogPath", "path=" + path);
        }

        return path;
    }

    /**
     * Uses the same storage choice as getFilePath, but ends in the picture subfolder.
     */
    static public String getPicPath() {
        String path;

        String sdStatus = Environment.getExternalStorageState();
        if (Environment.MEDIA_UNMOUNTED.equals(sdStatus) || Environment.MEDIA_BAD_REMOVAL.equals(sdStatus)
                || Environment.MEDIA_REMOVED.equals(sdStatus) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
            path = BankApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_pic_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getPicPath", "path=" + path);
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + appDataSubdir() + File.separator + "DDF" + File.separator + ValueUtil.getString(R.string.config_pic_path);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            LogFactory.e("getPicPath", "path=" + path);
        }
        return path;
    }

    static public String readFileText(Context context, String path) {
        String result = null;
        try {
            // FileUtil.readFile returns null for a missing file, which makes the String
            // constructor throw. That exception is caught too, so a missing file or any read error
            // gives null.
            byte[] bytes = FileUtil.readFile(path, context);
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String readProtocolConfig(ProtocolConfig protocolConfig) {
        String result;
        // The existence check uses the full path, but the read goes through readFileText, which
        // opens the app-private file of the same name.
        String path = getFilePath() + File.separator + protocolConfig.getFileName();
        File file = new File(path);
        if (file.exists()) {
            result = ConfigCipher.decrypt(AppStorage.readFileText(BankApp.getInstance(), file.getAbsolutePath()));
        } else {
            // When no file exists, a fixed default string is returned without decryption.
            result = "1234567890";
        }

        return result;
    }


    public static void writeProtocolConfig(ProtocolConfig protocolConfig, String content) {
        // Empty content is skipped, so an existing file is never overwritten with nothing. Content
        // is written as given, with no ConfigCipher step, in private mode.
        if (StringUtil.isNotEmpty(content)) {
            String path = getFilePath() + File.separator + protocolConfig.getFileName();
            try {
                FileUtil.writeFile(path, content.getBytes("utf-8"), BankApp.getInstance(), Context.MODE_PRIVATE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
