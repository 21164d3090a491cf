/*
 * Base activity for screens that call the server through Volley. It queues string requests tagged
 * with the activity's id and parses each reply into a response entity chosen by function name.
 * Each reply is then sorted by its head code into success, session timeout, login verification or
 * an error tip. Every reply with a head also refreshes the stored session id and may start the
 * promotion request. Network errors go to praseVolleyError, where a lost connection triggers a
 * ping that tells a closed server from a broken network. On destroy, requests and background tasks
 * tagged with the activity's id are canceled.
 */
package com.gallatix.bank.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.bank.net.client.JsonStringRequest;
import com.facebook.drawee.controller.ControllerListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.InPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginforfingerpwd.InPacketloginForFingerPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.error.ErrorHandler;
import com.gallatix.bank.framework.service.BackgroundService;
import com.gallatix.bank.framework.request.ResultHolder;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.log.AppLogger;
import com.gallatix.bank.module.user.UserLoginCheckActivity;
import com.gallatix.bank.net.message.entity.JsonRequest;
import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.net.message.entity.PlainEntity;
import com.gallatix.bank.net.session.SessionManager;
import com.gallatix.bank.net.receiver.NetworkUtil;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseHttpActivity extends NfcBaseActivity {

    /**
     * Promotion dialog, set by ActiveInfoResponseListener and read by
     * ActiveImageControllerListener and DismissActiveDialogListener. It stays null until the first
     * promotion reply with an image arrives.
     */
    Dialog dialogActive;
    /**
     * One controller listener shared by every promotion image load of this activity.
     */
    ControllerListener controllerListener = new ActiveImageControllerListener(this);
    /**
     * Initial request timeout in milliseconds, given to DefaultRetryPolicy.
     */
    final int RETRY_LATEY_TIME = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Without a network nothing is sent: the progress dialog is dismissed, a no-network tip is
     * shown, and ream is never called. Errors go to HttpErrorListener, which passes them to
     * praseVolleyError.
     */
    public void startDoHttp(int requestMethod, String url, String requestBody, Response.Listener<String> ream) {
        if (!NetworkUtil.isNetworkAvailable(BankApp.getInstance())) {
            dismissDialog();
            showDialogTip(getResources().getString(R.string.network_error_alert_nonet));
        } else {
            Response.ErrorListener eream = new HttpErrorListener(this);
            JsonStringRequest request = new JsonStringRequest(requestMethod, url, requestBody, ream, eream);
            if (requestBody != null) {
                LogFactory.e("startDoHttp", "content = " + requestBody);
            }
            // One retry with multiplier 1.0. Under Volley's backoff rule the retry waits 60000 +
            // 60000 × 1.0 = 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(RETRY_LATEY_TIME, 1, 1.0f));
            // The tag is the same mActivityId that onDestroy passes to mRequestQueue.cancelAll.
            request.setTag(mActivityId);
            mRequestQueue.add(request);
            // The extra start() call on the queue is made only below API 21 (Lollipop).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mRequestQueue.start();
            }
        }
    }

    /**
     * Same as the four-argument form, but the caller's error listener replaces HttpErrorListener,
     * so praseVolleyError and its ping check are not used.
     */
    public void startDoHttp(int requestMethod, String url, String requestBody, Response.Listener<String> ream, Response.ErrorListener eream) {
        if (!NetworkUtil.isNetworkAvailable(BankApp.getInstance())) {
            dismissDialog();
            showDialogTip(getResources().getString(R.string.network_error_alert_nonet));
        } else {
            JsonStringRequest request = new JsonStringRequest(requestMethod, url, requestBody, ream, eream);
            if (requestBody != null) {
                LogFactory.e("startDoHttp", "content = " + requestBody);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(RETRY_LATEY_TIME, 1, 1.0f));
            request.setTag(mActivityId);
            mRequestQueue.add(request);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mRequestQueue.start();
            }
        }
    }

    /**
     * 以 bodys 报文格式({bodys:[...]})收发的交易: 应答原文交给 result.success, 网络错误交给 result.fail.
     */
    public void startDoHttp(int requestMethod, String url, String requestBody, final IHttpResult result) {
        // On success the listener only forwards an empty first argument and the raw body. Nothing
        // here dismisses the progress dialog on that path.
        startDoHttp(requestMethod, url, requestBody, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                result.success("", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // The error is turned into a display message by ErrorHandler, and the second
                // argument is always null.
                result.fail(ErrorHandler.toErrorMessage(error, false), null);
            }
        });
    }

    /**
     * Asks the server for promotion info for the current member. ActiveInfoResponseListener
     * handles the reply.
     */
    public void showAdverDialog() {
        OutPacketgetActiveInfoEntity entity = new OutPacketgetActiveInfoEntity();

        Long memberCode = Long.valueOf(0);
        memberCode = ServiceLocator.getAccountState().getUserInfo().getMemberCode();
        // A member code of 0 skips the request entirely.
        if (memberCode != 0) {
            entity.setMemberCode(memberCode);
            Requestsecurity security = new Requestsecurity();
            // The post body is built from the function name, a new Requestsecurity and the entity
            // holding the member code.
            String strContent = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            startDoHttp(Method.POST, Contant.MODULE_USER, strContent,
                    new ActiveInfoResponseListener(this, entity));
        }
    }

    /**
     * Returns true only when the reply passes its own success check. Every other path shows a tip,
     * a dialog or a screen and returns false. The progress dialog is dismissed first. A missing
     * reply, head or respCode gives the generic tip. Otherwise the session is refreshed and the
     * promotion flag checked, then the code is matched in order: success, 403 timeout dialog, 407
     * login check screen, and anything else shows the server message.
     */
    public boolean praseResult(JsonResponse response) {
        boolean isResultSucessedCode = false;
        dismissDialog();
        if (null == response
                || null == response.getResponsehead()
                || null == response.getResponsehead().getRespCode()) {
            showDialogTip(ValueUtil
                    .getString(R.string.string_AbsNetActivity_tip01));
        } else {
            // The session the server answers with is kept for the next requests.
            refreshSession(response);
            // An activeStatus of exactly "1" in any reply head starts the promotion request,
            // whatever the respCode is.
            if (null != response.getResponsehead().getActiveStatus() && response.getResponsehead().getActiveStatus().equals("1")) {
                Log.i("tester", "-----showAdverDialog-----");
                showAdverDialog();
            }
            if (isSucessedResultCode(response)) {
                isResultSucessedCode = true;
            } else if (isSessionTimeout(response)) {
                // The dialog's click goes to SessionTimeoutClickListener, which notifies
                // TimeoutManager.
                showPayResultDialog(response.getResponsehead().getRespMsg(),
                        new SessionTimeoutClickListener(this));
            } else if (isNeedVerifyByLoginCode(response)) {
                // For the three login reply types, a non-null login id from the body is stored in
                // UserLoginCheckActivity.presetLoginId before the check screen opens. Other reply
                // types leave that field as it was.
                String respMsg = response.getResponsehead().getRespMsg();
                if (response instanceof InPacketloginEntity) {
                    InPacketloginBody body = ((InPacketloginEntity) response).getResponsebody();
                    if (body != null && body.getLoginID() != null)
                        UserLoginCheckActivity.presetLoginId = body.getLoginID();
                } else if (response instanceof InPacketloginForFingerPwdEntity) {
                    InPacketloginBody body = ((InPacketloginForFingerPwdEntity) response).getResponsebody();
                    if (body != null && body.getLoginID() != null)
                        UserLoginCheckActivity.presetLoginId = body.getLoginID();
                } else if (response instanceof InPacketloginByVerifyCodeEntity) {
                    InPacketloginBody body = ((InPacketloginByVerifyCodeEntity) response).getResponsebody();
                    if (body != null && body.getLoginID() != null)
                        UserLoginCheckActivity.presetLoginId = body.getLoginID();
                }
                Intent intent = new Intent(mContext, UserLoginCheckActivity.class);
                // If the check screen is already on top, SINGLE_TOP reuses it instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The server message goes in an extra whose key is the simple class name,
                // "UserLoginCheckActivity".
                intent.putExtra(UserLoginCheckActivity.class.getSimpleName(), respMsg);
                startActivity(intent);
            } else {
                // An empty server message falls back to the generic no-data string.
                if (StringUtil.isEmpty(response.getResponsehead().getRespMsg())) {
                    showDialogTip(getString(R.string.network_error_nodate_return));
                } else {
                    showDialogTip(response.getResponsehead().getRespMsg());
                }
            }
        }
        return isResultSucessedCode;
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void refreshGetErrCode(String errCode, String errMsg) {

    }

    private void refreshSession(JsonResponse response) {
        // An empty session id keeps the stored one, so replies without a session do not clear it.
        if (!StringUtil.isEmpty(response.getResponsehead().getSessionId())) {
            SessionManager.getInstance().setSessionId(response.getResponsehead().getSessionId());
        }
    }

    /**
     * A NoConnectionError shows the progress dialog and starts PingNetTask, which later dismisses
     * it and picks the tip. Any other error shows its message and is reported. The method returns
     * true on every path.
     */
    public boolean praseVolleyError(VolleyError error) {
        if (error instanceof com.android.volley.NoConnectionError) {
            // ping a public host to tell a closed server from a broken network
            showProgress(null);
            // An empty parameter array is enough, because pingHost ignores its parameters.
            new PingNetTask(this).execute(new String[0]);
        } else {
            showDialogTip(ErrorHandler.toErrorMessage(error, false));
            AppLogger.reportError(error);
        }
        return true;
    }

    /**
     * The response's own success check: an exact match of respCode "200".
     */
    private boolean isSucessedResultCode(JsonResponse response) {
        return response.isRetunrSuccess();
    }

    /**
     * Only an exact "1" counts; null or "01" give false.
     */
    public boolean isPacketInnerResultSucessed(String resultCode) {
        return (resultCode != null)
                && resultCode.equals("1");
    }

    /**
     * This check and the next assume praseResult has already confirmed that the head and respCode
     * are non-null. Called with a missing head, they throw.
     */
    protected boolean isSessionTimeout(JsonResponse response) {
        return response.getResponsehead().getRespCode()
                .equals("403");
    }

    protected boolean isNeedVerifyByLoginCode(JsonResponse response) {
        return response.getResponsehead().getRespCode()
                .equals("407");
    }

    /**
     * Wraps the entity in a map under the key "ModelKey", then serializes that map through
     * JsonRequest.
     */
    protected String getOutPacketString(PlainEntity outEntity) {

        HashMap<String, Object> mo = new HashMap<String, Object>();
        mo.put("ModelKey", outEntity);
        JsonRequest<Map<String, PlainEntity>> jrmo = new JsonRequest<Map<String, PlainEntity>>(
                mo);
        return jrmo.toJsonString();
    }

    /**
     * Builds the response class name from the function name: "getActiveInfo" gives
     * com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity. Returns null
     * after logging if lookup or parsing fails.
     */
    public Object getInPacketEntity(String functionName, String resultStr) {
        String commonClassName = "com.gallatix.bank.entity.transcode.ejyh%s.InPacket%sEntity";
        Object inPacketEntity = null;

        String className = String.format(commonClassName,
                functionName.toLowerCase(), functionName);
        // Any exception, such as an unknown class name or bad JSON, is logged through CommonUtils,
        // and null is returned.
        try {
            inPacketEntity = BaseHttpActivity.commonParse(resultStr, className);
        } catch (Exception e) {
            CommonUtils.handleExcetionLog(mContext, e);
        }

        return inPacketEntity;
    }

    /**
     * The text is parsed into a JsonResponse first, and then mapped onto the class loaded by name.
     * Failures in the mapping step are printed and rethrown to the caller.
     */
    public static Object commonParse(String resultStr, String className)
            throws ClassNotFoundException, JSONException {

        JsonResponse cb = new JsonResponse(resultStr);
        try {
            Object classname = Class.forName(className);
            Object entity = null;
            entity = cb.parseData((Class) classname);
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            // Java's precise rethrow lets this catch-all compile against the narrower throws
            // clause.
            throw e;
        }
    }

    @Override
    public void refresh(Object... param) {
    }


    /**
     * The activity id tag lets cancelCommonTask in onDestroy cancel this task.
     */
    @Deprecated
    public void addCommonTask(ResultHolder task) {
        task.setActivityId(mActivityId);
        BackgroundService.getInstance().submitOperation(task);
    }

    private void cancelCommonTask() {
        // The null check lets the activity be destroyed even when the background service instance
        // is absent.
        if (BackgroundService.getInstance() != null) {
            BackgroundService.getInstance().cancelOperation(mActivityId);
        }
    }

    /**
     * After the superclass call, background tasks and pending Volley requests tagged with
     * mActivityId are canceled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCommonTask();
        mRequestQueue.cancelAll(mActivityId);
    }


    /**
     * Runs the system ping once (-c 1) with a 10-second deadline (-w 10) and blocks until it ends,
     * so callers run it off the UI thread, as PingNetTask does. It returns "success" for exit
     * status 0 and "faild" for any other status. If the process cannot start or the wait is
     * interrupted, it returns "".
     */
    public String Ping(String host) {
        String resault = "";
        Process p;
        try {
            p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "10", host});
            int status = p.waitFor();
            // The output is read only after the process has ended, and it is only printed.
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            System.out.println("Return ============" + buffer.toString());
            if (status == 0) {
                resault = "success";
            } else {
                resault = "faild";
            }
            return resault;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resault;
    }

}
