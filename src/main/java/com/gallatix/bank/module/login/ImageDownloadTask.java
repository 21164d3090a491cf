/*
 * Downloads one image over HTTP into a fixed file under an "image" folder. The constructor builds
 * the URL and file name. onPreExecute runs on the UI thread to choose the folder and prepare an
 * empty target file. doInBackground then fetches the bytes with a 5-second connect timeout and
 * writes them. I/O errors are printed and swallowed, so the caller gets no result either way.
 */
package com.gallatix.bank.module.login;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.file.AppStorage;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<Void, Void, Void> {
    final ShowNewFunctionActivity activity;
    private URL url;

    private File imageFile;
    private String fileName;
    private String imageDirPath;


    /**
     * @param url      图片路径
     * @param fileName 自定义的文件名
     */
    public ImageDownloadTask(ShowNewFunctionActivity activity, String url, String fileName) {
        this.activity = activity;
        // Every file gets the ".tpng" suffix, so "welcome" becomes "welcome.tpng".
        this.fileName = fileName + ".tpng";
        // A malformed URL leaves url null, and doInBackground then returns at once. onPreExecute
        // has still replaced the old file with an empty one by then.
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Writes the base folder into the activity's shared currentIp field. It comes from
        // AppStorage, falling back to external storage when that path is empty.
        activity.currentIp = AppStorage.getPicPath();

        if (TextUtils.isEmpty(activity.currentIp)) {
            try {
                activity.currentIp = Environment.getExternalStorageDirectory()
                        .getPath();// 获取扩展存储设备的文件目录
            } catch (Exception e1) {
                LogFactory.d(activity.TAG, ValueUtil.getString(R.string.string_CrashHandler_tip01));
            }
        }
        imageDirPath = activity.currentIp + File.separator + "image" + File.separator;

        File imageDir = new File(imageDirPath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        imageFile = new File(imageDir, fileName);
        // Any earlier image is deleted and an empty file created before the fetch, so a failed
        // fetch leaves an empty file behind.
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (url == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            InputStream is = conn.getInputStream();
            // The body is read fully into memory in 10240-byte chunks and written only for HTTP
            // 200. Any other outcome leaves the file empty.
            if (conn.getResponseCode() == 200) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buf = new byte[10240];
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                baos.close();
                is.close();
                byte[] result = baos.toByteArray();
                //将数据保存到本地文件
                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(result);
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
