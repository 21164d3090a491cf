/*
 * Works out the app's storage root paths once, when the class loads, and offers static helpers
 * built on them. These helpers build paths, create directories and files, read and write bytes,
 * streams and short arrays, report free and total space, delete files and directories, list and
 * sort directory contents, and read assets. The static initializer fills the root fields from the
 * external storage state, a mount table, and the application's files and cache directories.
 * Methods that take a StorageMedia turn it into a root through getRootDir and append dir and file
 * name to it. Writers check the medium's free space before opening output and wrap I/O failures in
 * RuntimeException.
 */
package com.gallatix.bank.utils.common;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import org.apache.http.util.EncodingUtils;

public class FileHelper {
    private static final String TAG = FileHelper.class.getSimpleName();
    /**
     * Absolute external storage directory with a trailing separator, or DataFilesRoot when storage
     * was not mounted at class load.
     */
    private static String InternalSdRoot;//内部SDCard根路径
    /**
     * Starts equal to InternalSdRoot and is replaced only by a mount-table path that differs from
     * the external storage path.
     */
    private static String ExternalSdRoot;//外部SDCard根路径
    /**
     * App files directory with a trailing separator; the shared_prefs, databases, lib and data
     * roots are derived from it by text substitution.
     */
    private static String DataFilesRoot;
    private static String DataCacheRoot;//缓存目录
    private static String DataLibRoot;//lib目录
    private static String DataRoot;// 应用数据根目录
    private static String DataFilesSharePreRoot;// 此键值对存储在此目录下
    private static String DataFilesDataBaseRoot;// 数据库目录
    /**
     * Overwritten by every hasSdCard call, which reads it straight back.
     */
    private static String SDState;// 这只是状态的参数
    /**
     * Set only during class initialization, so it does not follow later mount or unmount events,
     * unlike hasSdCard.
     */
    private static boolean hasSd = false;//是否有内置SDCard
    /**
     * True only when the two SD roots ended up different after initialization.
     */
    private static boolean hasExternalSd = false;//是否有外置SDCard

    static {
        // Runs once, before any static method is used, and calls BankApp.getInstance() for the
        // files and cache directories, so the application object must already exist when this
        // class is first touched.
        initDeviceSdCardPath();
    }

    /**
     * 获取某种类型存储下的根路径
     *
     * @param media -内置外置存储
     */
    public static String getRootDir(StorageMedia media) {

        // Each StorageMedia constant maps to exactly one cached field; a null media matches no
        // branch.
        String dir = null;
        if (media == StorageMedia.INTERNAL_SD) {
            dir = InternalSdRoot;
        } else if (media == StorageMedia.EXTERNAL_SD) {
            dir = ExternalSdRoot;
        } else if (media == StorageMedia.DATA_SHARE_PRE) {
            dir = DataFilesSharePreRoot;
        } else if (media == StorageMedia.DATA_DATABASE) {
            dir = DataFilesDataBaseRoot;
        } else if (media == StorageMedia.DATA_FILES) {
            dir = DataFilesRoot;
        } else if (media == StorageMedia.DATA_LIB) {
            dir = DataLibRoot;
        } else if (media == StorageMedia.DATA) {
            dir = DataRoot;
        } else if (media == StorageMedia.DATA_CACHE) {
            dir = DataCacheRoot;
        }

        // Reached when media is null or its field was never set; the call throws instead of
        // returning a null path.
        if (dir == null) {
            throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip01));
        }
        return dir;
    }

    /**
     * 获取某种类型存储下的根路径
     *
     * @param media -内置外置存储类型
     */
    public static File getRootDirForFile(StorageMedia media) {
        // Throws in the same cases as getRootDir.
        return new File(getRootDir(media));
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 初始化设备的SDCard状态
     */
    @SuppressWarnings("all")
    private static void initDeviceSdCardPath() {
        // Only MEDIA_MOUNTED counts; read-only or unmounted states leave hasSd false and trigger
        // the files-directory fallback below.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            hasSd = true;
        }
        // sdPath keeps no trailing separator, because it is compared as-is against mount-table
        // paths, while the stored roots get one appended.
        String sdPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        InternalSdRoot = sdPath + File.separator;
        // 获取外置SDCard路径
        ExternalSdRoot = InternalSdRoot;

        // Two sources are tried in turn: the vold.fstab config when it exists, otherwise
        // /proc/mounts.
        File mounts = new File("/system/etc/vold.fstab");

        if (mounts.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(
                        new FileReader(mounts));
                String line = null;
                List<String[]> sdList = new ArrayList<String[]>();
                while ((line = bufferedReader.readLine()) != null) {
                    // A dev_mount line is split on single spaces; the fifth token must contain
                    // "mmc" for the line to count, and the third token is taken as its mount
                    // point.
                    if (line.startsWith("dev_mount")) {
                        String[] fields = line.trim().split(" ");
                        // A dev_mount line with fewer than five tokens throws here; the catch
                        // below logs it and ExternalSdRoot keeps the internal root.
                        int index = fields[4].indexOf("mmc");
                        if (index > -1) {
                            sdList.add(fields);
                        }
                        // Scanning stops after two matching lines, so at most two candidates are
                        // compared.
                        if (sdList.size() == 2) {
                            break;
                        }
                    }
                }
                // The first candidate whose mount point differs from sdPath becomes the external
                // root; if every candidate equals sdPath, both roots stay equal.
                for (String[] fields : sdList) {
                    String path = fields[2];
                    if (!path.equals(sdPath)) {
                        ExternalSdRoot = path + File.separator;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        } else {
            List<String> dirsList = new ArrayList<String>();
            try {
                // Fallback source when vold.fstab does not exist; the vold-backed block devices
                // listed in the kernel mount table are read instead.
                File mounts_ = new File("/proc/mounts");//SDCard获取
                if (mounts_.exists()) {
                    Scanner scanner = new Scanner(mounts_);
                    while (scanner.hasNext()) {
                        String line = scanner.nextLine();
                        // Only lines for vold block devices are used, and the second
                        // space-separated token is the mount point.
                        if (line.startsWith("/dev/block/vold/")) {
                            String[] lineElements = line.split(" ");
                            String element = lineElements[1];
                            dirsList.add(element);
                        }
                    }
                    // Same choice as the fstab branch, the first mount point not equal to sdPath,
                    // but with no limit on how many candidates are collected.
                    for (String dir : dirsList) {
                        if (!dir.equals(sdPath)) {
                            ExternalSdRoot = dir + File.separator;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Failures here propagate, unlike the fstab branch. Because this runs in the
                // static initializer, the class then fails to initialize.
                throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip01));
            }
        }

        // Roots from here on depend only on the application context, not on external storage.
        DataFilesRoot = BankApp.getInstance().getFilesDir()
                .getAbsolutePath()
                + File.separator;

        // Every "files" in the path is replaced, for example "/data/data/pkg/files/" becomes
        // "/data/data/pkg/shared_prefs/"; databases and lib are derived the same way.
        DataFilesSharePreRoot = DataFilesRoot.replaceAll("files",
                "shared_prefs");
        DataFilesDataBaseRoot = DataFilesRoot.replaceAll("files",
                "databases");
        DataLibRoot = DataFilesRoot.replaceAll("files", "lib");
        // Taken directly from getCacheDir rather than derived from the files path.
        DataCacheRoot = BankApp.getInstance().getCacheDir().getAbsoluteFile()
                + File.separator;

        // Dropping "files/" leaves the app data directory, e.g. "/data/data/pkg/files/" becomes
        // "/data/data/pkg/".
        DataRoot = DataFilesRoot.replaceAll("files/", "");

        // With no mounted storage at load time, both SD constants resolve to the app files
        // directory, so callers asking for SD storage still get a path.
        if (hasSd == false) {
            InternalSdRoot = DataFilesRoot;
            ExternalSdRoot = InternalSdRoot;
        }
        // Computed after the fallback, so it is false whenever hasSd was false.
        hasExternalSd = !ExternalSdRoot.equals(InternalSdRoot);
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 判断是否存在SDCard
     *
     * @return
     */
    public static boolean hasSdCard() {
        // Queries the live mount state on every call, unlike the hasSd flag fixed at class load.
        SDState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(SDState);
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 判断是否存在外置SDCard
     *
     * @return
     */
    public static boolean hasExternalSdCard() {
        // Value fixed at class load; later card insertion or removal is not reflected.
        return hasExternalSd;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 判断是否可以写SDCard
     *
     * @return
     */
    public static boolean isCanWrite() {
        // Checks the external storage directory itself, even when the SD roots fell back to the
        // files directory.
        return Environment.getExternalStorageDirectory().canWrite();
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 创建文件
     *
     * @param dirPathstr
     * @param fileName
     * @param location
     */
    public static File createFile(String dirPathstr, String fileName,
                                  StorageMedia location) {

        // A null or empty dir becomes "", so the file lands directly under the root. The File
        // constructor collapses the doubled separator that "root/" + "" + "/" produces.
        if (!StringHelper.hasLength(dirPathstr)) {
            dirPathstr = "";
        }
        // 创建文件夹
        createDir(dirPathstr, location);
        // createNewFile does nothing to an existing file, so existing content is kept; callers
        // that write decide whether to truncate.
        File file = new File(getRootDir(location) + dirPathstr + File.separator
                + fileName);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            // I/O failures, such as a missing parent directory, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 创建指定目录名
     *
     * @param dirPathstr
     * @param location
     */
    public static File createDir(String dirPathstr, StorageMedia location) {

        if (!StringHelper.hasLength(dirPathstr)) {
            dirPathstr = "";
        }
        // mkdirs also creates any missing intermediate directories.
        File dir = new File(getRootDir(location) + dirPathstr + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Null signals that the directory could not be created.
        return dir.exists() ? dir : null;
    }

    /**
     * Goes through getFilePath, so the directory is created as a side effect, but the file itself
     * is not.
     */
    public static File getFilePathForFile(String dir, String fileName,
                                          StorageMedia location) {
        String filePath = getFilePath(dir, fileName, location);
        File file = new File(filePath);
        return file;
    }

    /**
     * Returns null when the file is missing or cannot be opened, so callers must null-check; the
     * stream they get must be closed by them.
     */
    public static FileInputStream getFilePathForFileInputStream(String dir,
                                                                String fileName, StorageMedia location) {
        String filePath = getFilePath(dir, fileName, location);
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
        }
        return fileInputStream;
    }

    /**
     * Same null-on-missing contract for a raw path, with no directory creation.
     */
    public static FileInputStream getFilePathForFileInputStream(String pathName) {
        File file = new File(pathName);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
        }
        return fileInputStream;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 指定文件路径
     *
     * @param dirPathstr
     * @param fileName
     * @param location
     */
    public static String getFilePath(String dirPathstr, String fileName,
                                     StorageMedia location) {

        if (!StringHelper.hasLength(dirPathstr)) {
            dirPathstr = "";
        }
        // Creates the directory as a side effect, even when the caller only wanted a path.
        File file = new File(getRootDir(location) + dirPathstr);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Root + dir + separator + name, e.g. root "/sdcard/", dir "img", name "a.png" gives
        // "/sdcard/img/a.png".
        return getRootDir(location) + dirPathstr + File.separator + fileName;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 指定目录路径
     *
     * @param dirPathstr
     * @param location
     */
    public static String getDirPath(String dirPathstr, StorageMedia location) {

        if (!StringHelper.hasLength(dirPathstr)) {
            dirPathstr = "";
        }
        // Unlike createDir, no trailing separator is appended: root "/sdcard/" with dir "img"
        // gives "/sdcard/img".
        String dirPath = getRootDir(location) + dirPathstr;
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 指定目录路径
     *
     * @param dirPathstr
     * @param location
     */
    public static File getDirPathForFile(String dirPathstr, StorageMedia location) {
        // The directory is created by getDirPath before the File is built.
        String dirPath = getDirPath(dirPathstr, location);
        File file = new File(dirPath);
        return file;
    }

    /**
     * 字符串截取
     *
     * @param filePath 完整路径
     */
    public static String getSaveFileDir(String filePath) {
        // Keeps everything before the last "/", e.g. "/sdcard/img/a.png" gives "/sdcard/img". A
        // path without "/" makes lastIndexOf return -1, and substring then throws.
        String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }


    /**
     * 根据分隔符获取文件文件名
     *
     * @param filePath
     * @param reg
     * @return
     */
    public static String getFilename(String filePath, String reg) {
        // reg is matched literally, not as a regex; "a/b/c.png" with "/" gives "c.png", and when
        // reg is absent the whole path is returned.
        return filePath.substring(filePath.lastIndexOf(reg) + 1);
    }


    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取指定存储空间的可用空间大小
     *
     * @param location -存储类型
     */
    public static long getAvailableSize(StorageMedia location) {
        File file = new File(getRootDir(location));
        StatFs statFs = new StatFs(file.getPath());
        // Both factors are longs before multiplying, so large volumes don't overflow int; e.g.
        // 4096 × 1,000,000 blocks = 4,096,000,000 bytes.
        long nBlockSize = statFs.getBlockSize();// 获取block的SIZE
        long nAvailableBlock = statFs.getAvailableBlocks();// 获取可供程序使用的Block的数量
        long nSize = nBlockSize * nAvailableBlock;/* 计算剩余大小(字节) */
        return nSize;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取指定存储空间的总大小
     *
     * @param location -存储类型
     */
    public static long getTotalSize(StorageMedia location) {
        // Same computation over all blocks rather than only those available to the app.
        File file = new File(getRootDir(location));
        StatFs statFs = new StatFs(file.getPath());
        long nBlockSize = statFs.getBlockSize();// 获取block的SIZE
        long nTotalBlocks = statFs.getBlockCount();// 获取BLOCK总数
        long nSize = nBlockSize * nTotalBlocks;/* 计算总容量大小(字节) */
        return nSize;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 保存（写）文件
     *
     * @param dir      文件夹路径
     * @param fileName 文件名称
     * @param buf      文件内容(字节数组)
     * @param location -存储类型
     */
    public static File write(String dir, String fileName, byte[] buf,
                             StorageMedia location) {
        // Overwrite mode: the existing file content is replaced.
        return write(dir, fileName, buf, location, false);
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 保存（写）文件
     *
     * @param dir      文件夹路径
     * @param fileName 文件名称
     * @param buf      文件内容(字节数组)
     * @param location 存储类型
     * @param append   是否追加模式
     */
    public static File write(String dir, String fileName, byte[] buf,
                             StorageMedia location, boolean append) {
        OutputStream out = null;
        if (!StringHelper.hasLength(dir)) {
            dir = "";// 存放在文件夹存储空间的根目录
        }

        // Null content is rejected before any directory or file is touched.
        if (buf == null) {
            throw new RuntimeException(ValueUtil
                    .getString(R.string.string_FileHelper_tip02));
        }

        try {
            // 可使用空间不足
            if (buf.length >= getAvailableSize(location)) {
                return null;
            }
            // 创建目录
            createDir(dir, location);
            // 创建文件
            File file = createFile(dir, fileName, location);

            // createFile never truncates, so this flag decides the outcome: false replaces
            // existing content, true adds to its end.
            out = new BufferedOutputStream(new FileOutputStream(file, append));

            out.write(buf);
            out.flush();

            return file;
        } catch (Exception e) {
            // Every failure in the try, including from getAvailableSize and createFile, surfaces
            // as RuntimeException.
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    // Close failures are only printed, so a file that was already flushed is still
                    // returned.
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将字节数组写入指定文件(覆盖模式)
     */
    public static File write(File file, byte[] buf,
                             StorageMedia location) {
        // location is used only for the space check; the file is written where it is, and no
        // directories are created, so a missing parent surfaces as a wrapped
        // FileNotFoundException.
        if (buf == null) {
            throw new RuntimeException(ValueUtil
                    .getString(R.string.string_FileHelper_tip02));
        }

        OutputStream out = null;

        try {
            // 可使用空间不足
            if (buf.length >= getAvailableSize(location)) {
                return null;
            }

            out = new BufferedOutputStream(new FileOutputStream(file, false));

            out.write(buf);
            out.flush();

            return file;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 读取文件
     *
     * @param dir      文件夹路径
     * @param fileName 文件名称
     * @param location -存储类型
     */
    public static byte[] read(String dir, String fileName,
                              StorageMedia location) {

        if (!StringHelper.hasLength(dir)) {
            dir = "";
        }

        // Unlike getFilePath, reading does not create the directory.
        File file = new File(getRootDir(location) + dir + File.separator
                + fileName);
        byte[] buf = null;
        // A missing file yields null here, whereas read(File) throws for the same case.
        if (file.exists()) {

            InputStream out = null;

            try {
                out = new BufferedInputStream(new FileInputStream(file));
                // The buffer is sized from available() on the freshly opened stream and filled
                // with one read call; an empty file gives an empty array.
                buf = new byte[out.available()];

                out.read(buf);

            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return buf;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取文件的byte数组
     *
     * @param path
     * @return
     */
    public static byte[] read(String path) {
        // Delegates to read(File), so a missing path throws.
        File file = new File(path);

        return read(file);
    }

    public static byte[] read(File file) {

        InputStream out = null;
        // The exception message is the resource text followed by the absolute path.
        if (!file.exists()) {
            throw new RuntimeException(ValueUtil
                    .getString(R.string.string_FileHelper_tip03)
                    + file.getAbsolutePath());
        }
        try {
            out = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[out.available()];

            out.read(buf);
            return buf;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // Unlike the dir/name read, a close failure here is thrown rather than
                    // printed.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取文件的base64文件源
     *
     * @param dir
     * @param fileName
     * @param location
     * @return
     */
    public static String readForBase64(String dir, String fileName,
                                       StorageMedia location) {
        // getFilePath creates the directory first; a missing file then throws from read.
        String filePath = getFilePath(dir, fileName, location);
        return readForBase64(filePath);
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取文件的base64文件源
     *
     * @param pathName
     * @return
     */
    public static String readForBase64(String pathName) {
        // Throws when the file is missing, through read(File), before any encoding happens.
        return StringHelper.bytesToBase64(read(pathName));
    }

    public static String readForBase64(File file) {
        return StringHelper.bytesToBase64(read(file));
    }

    /**
     * 将本地FILE 读取为Bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap readForBitmap(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 将本地FILE 读取为Bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap readForBitmapCut(String path) {
        // 创建位图
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Null lets the decoder choose the pixel format.
        options.inPreferredConfig = null;
        // Decodes at a quarter of each dimension, one sixteenth of the pixels; e.g. a 4000×3000
        // image becomes 1000×750.
        options.inSampleSize = 4;

        return BitmapFactory.decodeFile(path, options);
    }

    public static File write(String dir, String fileName, InputStream buf,
                             StorageMedia location) {
        BufferedOutputStream out = null;
        File file = null;
        try {
            // 可使用空间不足
            if (buf.available() < getAvailableSize(location)) {
                createDir(dir, location);
                file = createFile(dir, fileName, location);

                // Opened without append, so an existing file is overwritten.
                out = new BufferedOutputStream(new FileOutputStream(file));

                // Copies in 4096-byte chunks until read returns -1, so the whole stream is copied
                // even past the size available() first reported.
                byte[] bytes = new byte[4096];
                int len = 0;
                while ((len = buf.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }

                out.flush();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return file;
    }

    /**
     * 将short数组按大端字节序写入文件
     */
    public static File write(String dir, String fileName, short[] buf,
                             StorageMedia location) {
        OutputStream out = null;
        File file = null;
        try {
            // 可使用空间不足
            int length = buf.length * 2;
            if (length < getAvailableSize(location)) {
                createDir(dir, location);
                file = createFile(dir, fileName, location);

                out = new BufferedOutputStream(new FileOutputStream(file));

                // Each value is written high byte first, one two-byte array per element.
                for (short s : buf) {
                    byte[] bs = toBytes(s);
                    out.write(bs);
                }

                out.flush();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return file;
    }

    private static byte[] toBytes(short value) {
        byte[] buf = new byte[2];
        // The mask keeps only the low 8 bits after the shift: 0x1234 becomes {0x12, 0x34} and -1
        // becomes {0xFF, 0xFF}.
        buf[0] = (byte) ((value >> 8) & 0x000000FF);
        buf[1] = (byte) (value & 0x000000FF);
        return buf;
    }

    public static File write(String dirPath, InputStream appendFile,
                             StorageMedia location, boolean append) {
        OutputStream out = null;
        // dirPath is used as the full file path, not a directory; location is only used for the
        // space check.
        File file = new File(dirPath);
        try {
            // 可使用空间不足
            if (appendFile.available() < getAvailableSize(location)) {
                /**
                 * 表示创建一个空文件。创建之前先检查该file是否存在，存在返回false，不存在返回true。
                 *
                 * @return false:文件已经存在，创建不成功。 true:该file不存在，创建成功
                 */
                if (!file.exists()) {
                    // Parent directories are not created, so a missing parent makes createNewFile
                    // throw, and the error is wrapped below.
                    file.createNewFile();
                }

                // append true adds the stream to the end of an existing file; false replaces its
                // content.
                out = new BufferedOutputStream(new FileOutputStream(file, append));

                byte[] bytes = new byte[4096];
                int len = 0;
                while ((len = appendFile.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }

                out.flush();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return file;
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        // True only when an existing non-directory file was deleted; a null path, a missing file
        // or a directory all give false.
        boolean flag = false;
        if (null != filePath) {
            File file = new File(filePath);
            if (null != file) {
                // 判断是文件还是目录
                if (file.exists() && !file.isDirectory()) {
                    flag = file.delete();
                }
            }
        }
        return flag;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String dir, String fileName,
                                     StorageMedia location) {

        if (!StringHelper.hasLength(dir)) {
            dir = "";
        }

        // getDirPath creates the directory if missing, even though only a delete is intended.
        String dirPath = FileHelper.getDirPath(dir, location);

        // "/" is added because getDirPath returns the directory without a trailing separator.
        File file = new File(dirPath + "/" + fileName);

        if (file.exists() && !file.isDirectory()) {
            boolean flag = file.delete();
            return flag;
        }
        return false;
    }

    /**
     * 获取目录下的所有文件的路径
     *
     * @param dir
     */
    public static void displayDirectory(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                // Depth-first: a subdirectory's contents are logged before the subdirectory's own
                // path. listFiles returning null, for a non-directory or an I/O error, is skipped.
                for (File file : files) {
                    //对每个文件进行判断，如果是一个下级目录，则要递归处理，如果是文件，就直接打印输出
                    if (file.isDirectory()) {
                        displayDirectory(file);
                        Log.e(TAG, file.getAbsolutePath());
                    } else if (file.isFile()) {
                        Log.e(TAG, file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 删除目录
     */
    public static void deleteDirectory(File dir) {
        if (dir.exists()) {
            // Children are removed before their parent, because File.delete fails on a non-empty
            // directory.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirectory(file);
                        file.delete();
                    } else if (file.isFile()) {
                        file.delete();
                    }
                }
            }
            // The directory itself goes last; results of every delete are ignored, so partial
            // failures are silent.
            dir.delete();
        }
    }

    public static boolean exists(String maxFileSize) {
        // True for any existing path, file or directory.
        File file = new File(maxFileSize);
        return file.exists();
    }

    /**
     * <p>Title:</p>
     * <p/>
     * Description: 获取指定目录下的所有文件列表，并根据修改日期从大到小排序
     */
    public static File[] getFileFolderChildorderByDateDesc(String folderPath) {
        File dir = new File(folderPath);
        // Null when folderPath is not a directory or cannot be listed, and that null is returned
        // unchanged.
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // 差值
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff < 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }
            });
        }
        return files;
    }

    /**
     * 以utf-8读取assets中的文件内容
     */
    public static String readFromAssetsForString(String fileName) {
        try {
            AssetManager am = BankApp.getInstance().getResources().getAssets();
            InputStream is = am.open(fileName);
            // Buffer sized from available() and filled with one read, then decoded as UTF-8.
            byte[] b = new byte[is.available()];
            is.read(b);
            return EncodingUtils.getString(b, "utf-8");
        } catch (Exception e) {
            // Asset lookup failures, such as a missing name, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each constant selects one cached root in getRootDir.
     */
    public enum StorageMedia {
        INTERNAL_SD, //内部存储sd卡
        EXTERNAL_SD, //外部存储sd卡
        DATA_SHARE_PRE, //SharedPreferences目录
        DATA_DATABASE, //数据库
        /**
         * Root of the app files directory, from which the shared_prefs, databases, lib and data
         * roots are derived.
         */
        DATA_FILES,
        DATA_LIB, //lib目录
        DATA, //数据
        DATA_CACHE //缓存
    }

}
