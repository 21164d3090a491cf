/*
 * Copies a stream into memory in 4096-byte chunks until read returns -1, so the whole content is
 * held as one array.
 */
package com.gallatix.bank.utils.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * 说明：读完输入流的全部字节并关闭它
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when read throws, and the IOException still propagates to
            // the caller.
            in.close();
        }
        return out.toByteArray();
    }
}
