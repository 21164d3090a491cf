/*
 * Activity that starts an AssetLoadThread when created, plus static helpers that read a whole
 * asset file into a String. readAsset opens the asset through the context's AssetManager and
 * passes the stream to readStreamToBytes. That method copies the stream in 1 KB chunks and closes
 * it.
 */
package com.gallatix.bank.framework.tree;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetLoadActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AssetLoadThread(this).start();
    }

    public static String readAsset(final String name, final Context context) throws IOException {
        String result = null;
        AssetManager asset = context.getAssets();
        InputStream input = asset.open(name);
        // Decoded with the platform default charset.
        result = new String(readStreamToBytes(input));
        return result;
    }

    /**
     * Closes the passed stream after reading it to the end, so callers must not reuse it.
     */
    public static byte[] readStreamToBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;

        // A read may return fewer bytes than the buffer, so only len bytes are written; a
        // 2500-byte stream arrives as 1024, 1024 and 452.
        while ((len = stream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }

        baos.close();
        stream.close();

        byte[] bytes = baos.toByteArray();
        return bytes;
    }
}
