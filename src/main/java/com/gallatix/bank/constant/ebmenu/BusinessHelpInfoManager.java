/*
 * Persists the appInit help list as JSON in the app's private files directory and keeps a map from
 * business id to entry. saveHelpInfo writes the file, getTimestampFromHelpFile reads its stamp,
 * and initHelpByFile loads it into the map. getHelpInfo looks an entry up through
 * BusinessNameWithId's pairing of screen class and id, and returns null until initHelpByFile has
 * run over a saved file.
 */
package com.gallatix.bank.constant.ebmenu;

import android.content.Context;

import com.gallatix.bank.utils.common.LogFactory;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 业务帮助信息: appInit 返回的帮助列表保存在帮助文件中, 按业务编号取用.
 */
public class BusinessHelpInfoManager {

    private static final String HELP_FILE = "business_help.json";

    /**
     * 帮助文件的内容, 与 appInit 的 appHelp 同形.
     */
    static class HelpFile {
        List<HelpInfoEntity> helpList;
        String upTimestamp;
    }

    /**
     * Shared by all callers; replaced whole by initHelpByFile and never edited in place.
     */
    private static HashMap<String, HelpInfoEntity> helpMap = new HashMap<String, HelpInfoEntity>();

    private static HelpFile readHelpFile(Context context) {
        File file = new File(context.getFilesDir(), HELP_FILE);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            // The whole file is read into one buffer sized by its length; the loop repeats because
            // read may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            in.close();
            // Decodes only the bytes actually read as UTF-8; any I/O or parse exception is logged
            // and yields null, the same as a missing file.
            return new Gson().fromJson(new String(data, 0, off, "utf-8"), HelpFile.class);
        } catch (Exception e) {
            LogFactory.e("BusinessHelpInfoManager", "read help file: " + e);
            return null;
        }
    }

    /**
     * 帮助文件的时间戳, 没有帮助文件时为 null.
     */
    public static String getTimestampFromHelpFile(Context context) {
        HelpFile helpFile = readHelpFile(context);
        return helpFile == null ? null : helpFile.upTimestamp;
    }

    /**
     * 保存服务器下发的帮助信息(appHelp 的 json); upTimestamp 为空时取 json 中的时间戳.
     */
    public static void saveHelpInfo(Context context, String json, String upTimestamp) {
        try {
            HelpFile helpFile = new Gson().fromJson(json, HelpFile.class);
            // A non-null argument, even an empty one, replaces the stamp parsed from json.
            if (upTimestamp != null) {
                helpFile.upTimestamp = upTimestamp;
            }
            // Overwrites any previous help file; if parsing fails, the exception is logged and
            // nothing is written.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), HELP_FILE));
            out.write(new Gson().toJson(helpFile).getBytes("utf-8"));
            out.close();
        } catch (Exception e) {
            LogFactory.e("BusinessHelpInfoManager", "save help file: " + e);
        }
    }

    /**
     * 从帮助文件加载帮助信息.
     */
    public static void initHelpByFile(Context context) {
        HashMap<String, HelpInfoEntity> map = new HashMap<String, HelpInfoEntity>();
        HelpFile helpFile = readHelpFile(context);
        if (helpFile != null && helpFile.helpList != null) {
            for (HelpInfoEntity entity : helpFile.helpList) {
                // A repeated business id keeps the last entry in the list.
                map.put(entity.getBusinessId(), entity);
            }
        }
        // A missing or unreadable file leaves an empty map in place of the old one.
        helpMap = map;
    }

    /**
     * 界面类对应业务的帮助信息, 没有时为 null.
     */
    public static HelpInfoEntity getHelpInfo(Class cla) {
        for (BusinessNameWithId business : BusinessNameWithId.values()) {
            // A null cla never matches; the first business whose class matches and has an entry
            // wins.
            if (cla != null && cla.equals(business.getCla()) && helpMap.containsKey(business.getId())) {
                return helpMap.get(business.getId());
            }
        }
        return null;
    }
}
