/*
 * Opens an HTTP connection to the URL and returns its response stream; any failure prints the
 * stack trace and returns null. Callers close the stream.
 */
package com.gallatix.bank.module.redpacket;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlStreamUtil {

	public static InputStream openStream(String url) {
		InputStream is = null;
		try {
			//URL是统一资源定位符
			URL myFileUrl = new URL(url);
			//用HttpURLConnection打开URL
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			//获得数据流
			is = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

}
