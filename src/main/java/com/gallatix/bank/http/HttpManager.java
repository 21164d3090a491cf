/*
 * Sends a text request to a server by HTTP POST and returns the response body decoded as GBK.
 * requestHttp and requestDefault choose postSecure or postPlain by whether the address starts with
 * "https"; requestDefault also takes its address from MPConfig and reports failures and timing to
 * AppLogger. Both posting paths URL-encode the body in GBK and set timeouts by request kind. They
 * retry a failed connect up to twice after a 2 s pause. Both keep the server session cookie in the
 * shared static cookie field, which every later request sends back.
 */
package com.gallatix.bank.http;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.MPConfig;
import com.gallatix.bank.error.business.BusinessException;
import com.gallatix.bank.log.AppLogger;
import com.gallatix.bank.exception.EmptyRequestException;
import com.gallatix.bank.net.ssl.HttpsHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StreamUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 工具类：HTTP发送工具类
 */
public class HttpManager {

	// 服务端返回cookie
	public static String cookie = "";

	private static String EMPTY_SESSION_ID = "0000000000000000";

	/**
	 * Get session id.
	 * 
	 * @return String
	 */
	public static String getSessionId() {
		// Always returns the fixed EMPTY_SESSION_ID; the cookie captured from responses plays no
		// part here.
		return EMPTY_SESSION_ID;
	}

	/**
	 * 根据请求地址的协议，以https或http方式发送请求
	 * 
	 * @param request
	 *            - request message
	 * @param saveCookie
	 *            - flag for store cookie
	 * @param secure
	 *            - secure flag
	 * @param url
	 *            - request url
	 * @return
	 * @throws EmptyRequestException
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static String requestHttp(String request, boolean saveCookie,
			boolean secure, String url) throws EmptyRequestException,
			IOException, InterruptedException {

		// Params request is empty.
		if (ValueUtil.isStrEmpty(request)) {
			// The check happens before any connection is opened, so an empty request never reaches
			// the network.
			throw new EmptyRequestException();
		}

		String response = "";

		// The prefix test is case-sensitive, so an address starting with "HTTPS" goes to
		// postPlain. Both posts start with retry count 0.
		if (url.startsWith("https")) {
			response = postSecure(url, request, saveCookie, 0);
		} else {
			response = postPlain(url, request, saveCookie, 0);
		}

		return response;
	}

	/**
	 * Method post for none https.
	 * 
	 * @param path
	 *            path
	 * @param request
	 *            - request message
	 * @param saveCookie
	 *            - flag for store cookie
	 * @param retryNum
	 *            - retry times
	 * @return String
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private static String postPlain(String path, String request,
			boolean saveCookie, int retryNum) throws IOException,
			InterruptedException {

		String responseStr = "";
		LogFactory.e("HttpManager", "_Request:" + request);
		URL url = new URL(path);
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		// The encoded text is pure ASCII, so getBytes gives one byte per character and the
		// Content-Length below equals the body length. For example, a space becomes "+" and each
		// GBK byte of a Chinese character becomes a %XX triplet.
		String sendCode = URLEncoder.encode(request, "GBK");
		byte[] sendParm = sendCode.getBytes();

		LogFactory.e("HttpManager", "url=" + path);

		// Redirects are not followed on this connection, so a 3xx reply fails the 200 check below
		// and yields an empty response.
		httpConn.setInstanceFollowRedirects(false);
		httpConn.setRequestMethod("POST");
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		// 为短信报文设置不同的超时参数
		if (CommonUtils.isSendMsgRequest(request)) {

			// The connect timeout is 5 s for both kinds. The read timeout is 20 s when
			// CommonUtils.isSendMsgRequest accepts the request and 30 s otherwise.
			httpConn.setConnectTimeout(5 * 1000);
			httpConn.setReadTimeout(20 * 1000);
		} else {
			httpConn.setConnectTimeout(5 * 1000);
			httpConn.setReadTimeout(30 * 1000);
		}

		httpConn.setRequestProperty("charset", "GBK");
		httpConn.setRequestProperty("Content-Length", "" + sendParm.length);
		httpConn.setRequestProperty("Content-Type",
				"text/xml; charset=\"GBK\"");
		// Sends whatever value the last response stored in the shared field; until then it is the
		// field's initial value.
		httpConn.setRequestProperty("Cookie", cookie); // 请求时带上SESSIONID

		long time_begin = System.currentTimeMillis();
		try {
			httpConn.connect();
		} catch (Exception e) {

			// Gives up on the third attempt (retryNum 0, 1, 2) or at once on an SSL handshake
			// timeout, rethrowing the original exception.
			if (retryNum >= 2 || e.toString().contains("SSL handshake timed out")) {
				throw e;
			} else if (isRetryable(e)) {
				/**
				 * 发生异常 睡眠2s后再次重新连接
				 **/
				Thread.sleep(2000);
				LogFactory.e("HttpManager",
						ValueUtil.getString(R.string.string_HttpManager_tip02)
								+ e.toString());
				// Retries the whole post on a fresh connection. The raw request is passed again
				// because encoding happens inside each attempt. This call returns the retry's
				// result, so its own timer is never logged.
				return postPlain(path, request, saveCookie, retryNum + 1);
			}
		}

		// 发送请求报文
		DataOutputStream dos = new DataOutputStream(httpConn.getOutputStream());
		// If connect failed with an error that isRetryable rejects, execution still reaches here,
		// and getOutputStream then makes its own connection attempt.
		dos.write(sendParm, 0, sendParm.length);
		dos.flush();
		// Closing the stream finishes the request body before the response code is read.
		dos.close();

		// 获得响应报文
		if (httpConn.getResponseCode() == 200) {
			// Only a 200 reply is read. Any other code leaves responseStr as an empty string, so
			// callers get an empty result rather than an exception.
			InputStream inStream = httpConn.getInputStream();
			byte[] inByte = StreamUtil.readStream(inStream);
			responseStr = new String(inByte, "GBK");
		}

		// 保存cookie
		if (saveCookie) {
			// Keeps only the name=value part before the first semicolon, e.g. "SID=abc; Path=/"
			// becomes "SID=abc". A missing header leaves the stored cookie unchanged.
			String cookieValue = httpConn.getHeaderField("Set-Cookie");
			LogFactory.d("HttpManager", "cookie received = " + ValueUtil.isStrNotEmpty(cookieValue));
			if (ValueUtil.isStrNotEmpty(cookieValue)) {
				int end = cookieValue.indexOf(";");
				cookie = end >= 0 ? cookieValue.substring(0, end) : cookieValue;
			}
		}

		httpConn.disconnect();

		long endTimer = System.currentTimeMillis();
		long diff = endTimer - time_begin;
		// Elapsed milliseconds divided by 1000.0 give seconds; for example, 1500 ms is logged as
		// 1.5.
		LogFactory
				.e("HttpManager",
						ValueUtil
								.getString(R.string.string_HttpManager_tip03)
								+ diff
								/ (double) 1000
								+ ValueUtil
										.getString(R.string.string_HttpManager_tip04));
		LogFactory.e("HttpManager", "_Response:" + responseStr);
		return responseStr;
	}

	/**
	 * Decode unicode transfer code.
	 * 
	 * @param content
	 *            - content
	 * @return String
	 */
	public static String decodeUnicode(String content) {
		Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
		Matcher matcher = pattern.matcher(content);
		char ch;
		// The matcher keeps scanning the original string, so reassigning content does not disturb
		// the search. Because replace swaps every copy of an escape, a repeated escape found later
		// has nothing left to replace.
		while (matcher.find()) {
			ch = (char) Integer.parseInt(matcher.group(2), 16);
			content = content.replace(matcher.group(1), ch + "");
		}
		return content;
	}

	/**
	 * 如果是以下几种异常，不重试
	 *
	 * @param e
	 * @return boolean
	 */
	private static boolean isRetryable(final Exception e) {
		// Starts true, so any exception not matched below counts as retryable.
		boolean result = true;

		if (e == null) {
			result = false;
		} else if (e instanceof NullPointerException) {
			result = false;
		} else {
			// toString gives the class name plus the message. The tests below need both the
			// exception type and the exact text, so unreachable network, refused connection and no
			// route to host with different wording stay retryable.
			String message = e.toString();

			if (message == null) {
				result = false;
			} else if (e instanceof ConnectException
					&& message
							.indexOf("connect failed: ENETUNREACH (Network is unreachable)") > -1) {
				result = false;
			} else if (e instanceof ConnectException
					&& message
							.indexOf("isConnected failed: ECONNREFUSED (Connection refused)") > -1) {
				result = false;
			} else if (e instanceof SocketException
					&& message
							.indexOf("isConnected failed: EHOSTUNREACH (No route to host)") > -1) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Post request for https
	 * 
	 * @param path
	 *            path
	 * @param request
	 *            - request message
	 * @param saveCookie
	 *            - flag for store cookie
	 * @param retryNum
	 *            - retry times
	 * @return String
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private static synchronized String postSecure(String path, String request,
			boolean saveCookie, int retryNum) throws IOException,
			InterruptedException {

		LogFactory.e("HttpManager_Request", "_Request->path=" + path);
		String responseStr = null;
		request = decodeUnicode(request);
		LogFactory.e("HttpManager_Request", "_Request:" + request);
		String normalcode = request;
		request = URLEncoder.encode(request, "GBK");
		LogFactory.d("HttpManager_Request", "_Request code :" + request);
		byte[] sendParm = request.getBytes();

		URL url = new URL(path);
		HttpsURLConnection httpsConn = null;
		/* https */
		if (url.getProtocol().toLowerCase().equals("https")) {
			// A connection is created only for an https address; both callers route here only when
			// the address starts with "https".
			httpsConn = (HttpsURLConnection) url.openConnection();
			httpsConn.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
		}

		// 为短信报文设置不同的超时参数
		if (CommonUtils.isSendMsgRequest(normalcode)) {
			LogFactory.d("HttpManager", "---------is sendmsg request------");
			// Uses the same 5 s connect timeout and 20 s or 30 s read timeout rule as postPlain.
			httpsConn.setConnectTimeout(5 * 1000);
			httpsConn.setReadTimeout(20 * 1000);
		} else {
			httpsConn.setConnectTimeout(5 * 1000);
			httpsConn.setReadTimeout(30 * 1000);
		}

		if (normalcode.contains("|")) {

			// Turns "|" into "@@" and then splits, so "A|0357002|B" gives ["A","0357002","B"] and
			// part 1 is the trade code. split drops trailing empty parts, so "A|0357002|" yields
			// only two parts and keeps the shorter timeout.
			String replaced = normalcode.replace("|", "@@");
			String[] parts = replaced.split("@@");
			if (parts.length > 2) {

				String tradeCode = parts[1];
				if (tradeCode.equals("0357002") || tradeCode.equals("0614001")
						|| tradeCode.equals("0624001") || tradeCode.equals("0355002")) { // 指定交易码延长读取超时
					// For the listed trade codes the read timeout becomes 90 s, replacing the 20 s
					// or 30 s set above; the connect timeout stays at 5 s.
					httpsConn.setConnectTimeout(5 * 1000);
					httpsConn.setReadTimeout(90 * 1000);
				}
			}

		}
		// This static setter changes the default for every HttpURLConnection created afterwards in
		// the process. postPlain turns redirects off on its own connection.
		HttpURLConnection.setFollowRedirects(true);

		httpsConn.setRequestMethod("POST");
		httpsConn.setDoInput(true);
		httpsConn.setDoOutput(true);
		httpsConn.setRequestProperty("charset", "GBK");
		httpsConn.setRequestProperty("Cookie", cookie); // 请求时带上SESSIONID
		httpsConn.setRequestProperty("Content-Length",
				String.valueOf(sendParm.length));
		httpsConn
				.setRequestProperty("Content-Type", "text/xml; charset=\"GBK\"");
		LogFactory.d("time", "time-begin:" + System.currentTimeMillis());

		try {
			httpsConn.connect();
		} catch (Exception e) {

			// Same retry rule as postPlain. Because the method is static synchronized, other HTTPS
			// posts wait through the 2 s sleep and any retries.
			if (retryNum >= 2
					|| e.toString().contains("SSL handshake timed out")) {
				throw e;
			} else if (isRetryable(e)) {
				/**
				 * 发生异常 睡眠2s后再次重新连接
				 **/
				Thread.sleep(2000);
				LogFactory.e("HttpManager",
						ValueUtil.getString(R.string.string_HttpManager_tip05)
								+ e.toString());
				// Passes normalcode so the retry decodes and encodes from the same plain text.
				return postSecure(path, normalcode, saveCookie, retryNum + 1);
			}
		}

		// 发送请求
		DataOutputStream dos = new DataOutputStream(
				httpsConn.getOutputStream());
		dos.write(sendParm, 0, sendParm.length);
		dos.flush();
		dos.close();

		// 获得响应
		if (httpsConn.getResponseCode() == 200) {
			// On 200 the body is decoded as GBK, and a non-empty session cookie from HttpsHelper
			// replaces the shared cookie. saveCookie has no effect on this path.
			InputStream inStream = httpsConn.getInputStream();
			LogFactory.d("HTTPS", "inStream->" + inStream);
			byte[] inByte = StreamUtil.readStream(inStream);
			responseStr = new String(inByte, "GBK");
			// 取SESSIONID
			if (!"".equals(HttpsHelper.getSessionCookie(httpsConn))) {
				cookie = HttpsHelper.getSessionCookie(httpsConn);
			}
		} else {
			// Other codes are only logged, and the method returns null, whereas postPlain returns
			// an empty string.
			LogFactory.e("HttpManager_Response",
					"code=" + httpsConn.getResponseCode());
		}

		LogFactory.e("time", "time-end:" + System.currentTimeMillis());

		LogFactory.e("HttpManager_Response", "_Response:" + responseStr);
		if (null != httpsConn) {
			httpsConn.disconnect();
		}
		return responseStr;
	}

	/**
	 * Request for default host.
	 * 
	 * @param request
	 *            - request message
	 * @param saveCookie
	 *            - flag for store cookie
	 * @param flag
	 *            - session flag
	 * 
	 * @return String
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static String requestDefault(String request, boolean saveCookie,
			boolean flag) throws IOException, InterruptedException {

		String host = null;

		// 使用带Session的地址
		if (flag) {
			// flag chooses the session host; otherwise the no-session host from MPConfig is used.
			host = MPConfig.URL_HOST_SESSION;
		} else {
			host = MPConfig.URL_HOST_NO_SESSION;
		}

		// 传参host为null
		if (host == null) {
			// Thrown before the try block, so this failure is neither recorded by
			// AppLogger.recordFailure nor timed.
			throw new BusinessException(
					ValueUtil.getString(R.string.string_http_manager_tip01));
		}

		String response = null;

		try {

			// https地址
			if (host.startsWith("https")) {
				response = postSecure(host, request, saveCookie, 0);
			}else {
				response = postPlain(host, request, saveCookie, 0);
			}
		} catch (Exception e) {
			// Any failure from either post is counted and then rethrown unchanged.
			AppLogger.recordFailure();
			throw e;
		} finally {
			// Runs on success and on failure; response is still null when the post threw.
			AppLogger.elapsedSince(request, response);
		}

		return response;
	}

}
