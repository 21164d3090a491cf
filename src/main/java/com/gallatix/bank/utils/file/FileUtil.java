/*
 * Byte I/O helpers that read streams fully and read and write files through the Context's private
 * file storage.
 */
package com.gallatix.bank.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();
    /**
     * Both values are captured once when the class loads and are not refreshed if storage state
     * changes.
     */
    static public boolean externalRemoved = Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED);
    static public String externalRootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "DemoFinance";

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both streams, so callers must
     * not reuse inputStream.
     */
    static public byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        for (int len = 0; (len = inputStream.read(buffer)) != -1; ) {
            outputStream.write(buffer, 0, len);
        }

        outputStream.close();
        inputStream.close();

        return outputStream.toByteArray();
    }


    static public File createFileIfAbsent(File file) throws IOException {
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // Returns null when createNewFile reports failure. An existing file is returned
            // unchanged.
            if (!file.createNewFile()) {
                file = null;
            }
        }

        return file;
    }

    static public void writeFile(String path, byte[] content, Context context, int mode) throws IOException {
        File file = createFileIfAbsent(new File(path));
        // Only the name part of path is used: bytes go to the app-private file of that name, while
        // createFileIfAbsent made an empty file at path itself.
        FileOutputStream fot = context.openFileOutput(file.getName(), mode);
        fot.write(content);
        fot.close();

    }


    static public byte[] readFile(String path, Context context) throws IOException {
        byte[] content = null;
        File file = new File(path);
        // Existence is checked at path, but the bytes come from the app-private file of the same
        // name. A missing file gives null.
        if (file.exists()) {
            FileInputStream fis = context.openFileInput(file.getName());
            content = readAllBytes(fis);

        }
        return content;
    }

}
