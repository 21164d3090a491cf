/*
 * Host name check for HTTPS: in release builds, the default verifier checks the session against
 * one fixed host, whatever host was requested; in other builds every host passes.
 */
package com.gallatix.bank.net.ssl;

import com.gallatix.bank.utils.common.ConfigUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Release版服务器地址验证
 *
 */
final class ReleaseHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        if (ConfigUtils.isRelease())
        {
            // Match the fixed server host using default verifier
            return HttpsURLConnection.getDefaultHostnameVerifier().verify("wap.bank.example", session);
        }
        else
        {
            return true;
        }
    }

}
