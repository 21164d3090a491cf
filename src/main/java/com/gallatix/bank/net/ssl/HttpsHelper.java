/*
 * HTTPS helpers: installs a TLS context as the default for HttpsURLConnection, exposes the host
 * name verifier, and reads the session cookie from a response.
 */
package com.gallatix.bank.net.ssl;

import com.gallatix.bank.utils.common.LogFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * 用于HTTPS与服务器通信的相关类
 */

public class HttpsHelper
{
    public static final HostnameVerifier hostnameVerifier = new ReleaseHostnameVerifier();

    /**
     * 安装默认的SSL上下文（使用系统默认的证书信任管理器）
     */
    public static void installTrustAllSsl()
    {
        // Install a TLS context backed by the platform's default trust managers
        SSLContext sc;
        try
        {
            sc = SSLContext.getInstance("TLS");
            // A null key manager and a null trust manager make the context use the platform
            // defaults; on failure the previous default factory stays in place.
            sc.init(null, null, new java.security.SecureRandom());
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取http请求的回话（SessionID）
     *
     * @param urlConnect HttpsURLConnection
     * @return 最后一个Set-Cookie头的值，没有则为空字符串
     */
    public static String getSessionCookie(HttpsURLConnection urlConnect)
    {
        String sessionId = "";
        String headerFieldKey;
        // Starts at 1 because field 0 can be the status line, whose null key would end the loop at
        // once.
        for (int i = 1; (headerFieldKey = urlConnect.getHeaderFieldKey(i)) != null; i++)
        {
            if (headerFieldKey.equalsIgnoreCase("Set-Cookie"))
            {
                // Later Set-Cookie headers overwrite earlier ones, so when there are two, the
                // second is returned.
                sessionId = urlConnect.getHeaderField(i);
                LogFactory.e("Session", "SessionId received");
            }
        }
        return sessionId;


    }

}
