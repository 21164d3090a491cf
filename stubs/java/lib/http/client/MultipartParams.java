package lib.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the upload client's request parameters (see HttpClient): text fields and file
 * streams, written as multipart/form-data.
 */
public class MultipartParams {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public void put(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void put(String name, InputStream stream) {
        if (stream == null) {
            return;
        }
        names.add(name);
        values.add(stream);
    }

    public void putFile(String name, InputStream stream) {
        put(name, stream);
    }

    public void putStream(String name, InputStream stream) {
        put(name, stream);
    }

    void writeTo(OutputStream out, String boundary) throws IOException {
        for (int i = 0; i < names.size(); i++) {
            Object v = values.get(i);
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (v instanceof InputStream) {
                head.append("; filename=\"").append(names.get(i)).append("\"\r\nContent-Type: application/octet-stream");
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8");
            }
            head.append("\r\n\r\n");
            out.write(head.toString().getBytes(UTF8));
            if (v instanceof InputStream) {
                InputStream in = (InputStream) v;
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                }
                in.close();
            } else if (v != null) {
                out.write(((String) v).getBytes(UTF8));
            }
            out.write("\r\n".getBytes(UTF8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
    }
}
