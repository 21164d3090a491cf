/*
 * Runs each queued ResultHolder on the worker thread and turns it into an OperationResult for the
 * UI. It copies type, message, receiver, request code and extra into the result. For OperationType
 * tasks it sends a request packet, then parses the reply into a response class chosen from the
 * operation code. Four query types go to a separate fixed address without the session header, and
 * every other type carries a RequestHeader with the session id and a timestamp. Failures from the
 * network check, the send or the parse are stored on the result as ErrorInfo instead of being
 * thrown. The result is posted through RefreshReceiver whether the task succeeded or failed.
 */
package com.gallatix.bank.framework.service;

import android.os.Bundle;

import com.gallatix.bank.error.ErrorInfo;
import com.gallatix.bank.framework.task.OperationType;
import com.gallatix.bank.framework.request.ResultHolder;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.client.RequestSender;
import com.gallatix.bank.net.exception.NoNetworkException;
import com.gallatix.bank.net.exception.ResponseParseException;
import com.gallatix.bank.net.packet.RequestHeader;
import com.gallatix.bank.net.packet.data.RequestPacket;
import com.gallatix.bank.net.packet.data.ResponsePacket;
import com.gallatix.bank.net.packet.data.ResponseParser;
import com.gallatix.bank.net.state.NetworkState;
import com.gallatix.bank.record.TaskRecorder;
import com.gallatix.bank.refresh.OperationResult;
import com.gallatix.bank.refresh.RefreshReceiver;
import com.gallatix.bank.utils.common.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CommonOperationService extends OperationService {
    private static final String TAG = CommonOperationService.class.getSimpleName();

    /**
     * Produces 17 digits: four-digit year, month, day, 24-hour hour, minute, second and three
     * millisecond digits. A new SimpleDateFormat is made per call because that class is not
     * thread-safe.
     */
    private String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void execute(final ResultHolder resultHolder) {
        // Read once before the try block; when false, the try throws NoNetworkException so the
        // failure takes the same error and delivery path as any other.
        final boolean networkAvailable = NetworkState.isAvailable(BankApp.getInstance());
        final OperationResult result = new OperationResult();
        final Object type = resultHolder.getType();
        result.setType(type);
        result.setMessage(resultHolder.getMessage());
        result.setReceiver(resultHolder.getReceiver());
        result.setRequestCode(resultHolder.getRequestCode());
        result.setExtra(resultHolder.getExtra());
        final Object params = resultHolder.getParams();
        // Holders whose type is not an OperationType skip everything, including delivery, so their
        // receiver gets no result.
        if (type instanceof OperationType) {
            final OperationType operationType = (OperationType) type;
            result.setShowLoading(operationType.isShowLoading().booleanValue());
            TaskRecorder.record(operationType.getCode());
            LogFactory.d(TAG, "excuting task named " + operationType.getCode() + " in CommonOperationService.");
            // Built for every OperationType before the switch; only the default branch sends it,
            // while the no-session cases send the params alone.
            final RequestHeader header = new RequestHeader(operationType.getCode(),
                    RequestSender.getSessionId(), getTimestamp(), "000000");
            try {
                if (!networkAvailable) {
                    throw new NoNetworkException();
                }
                switch (operationType) {
                    // 以下交易无需会话，发往独立地址
                    case UPDATE_APP_VERSION:
                    case ADD_INFO_QUERY:
                    case SYSTEM_NOTICE_INFO_QUERY:
                    case BANK_BULLETIN_QUERY: {
                        // The params are cast to HashMap; any other params type throws
                        // ClassCastException, which the catch below records as the task's error.
                        parseResponse(result, RequestSender.send(new RequestPacket((HashMap) params).build(),
                                operationType.isEncrypt().booleanValue(), operationType.isZip().booleanValue(),
                                "https://wap.bank.example:9090/ydmbk/noSessionOpt.do"), operationType.getCode());
                        // 校验返回数据类型
                        final ResponsePacket response = (ResponsePacket) result.getData();
                        break;
                    }
                    default: {
                        // Every code not listed above is sent with the session header through the
                        // sender's default address.
                        parseResponse(result, RequestSender.send(new RequestPacket(header, (HashMap) params).build(),
                                operationType.isEncrypt().booleanValue(), operationType.isZip().booleanValue()),
                                operationType.getCode());
                        // 校验返回数据类型
                        final ResponsePacket response = (ResponsePacket) result.getData();
                        break;
                    }
                }
            } catch (Exception e) {
                // handleError only fills the result; the finally block still delivers it.
                handleError(e, result);
            } finally {
                // 无论成功与否都将结果投递给界面
                final Bundle bundle = new Bundle();
                bundle.putSerializable(RefreshReceiver.EXTRA_RESULT, result);
                // Runs after both success and failure, so the UI always gets exactly one result
                // per OperationType task that reached the try.
                RefreshReceiver.deliver(bundle);
            }
        }
    }

    /**
     * The error carries the task's own message, so the UI can tell which operation failed.
     */
    private void handleError(final Exception e, final OperationResult result) {
        LogFactory.e("error", e.toString());
        final ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setException(e);
        errorInfo.setMessage(result.getMessage());
        result.setError(errorInfo);
    }

    /**
     * Error code and error info are set only when parsing succeeds; on failure the data is set to
     * null and the cause is rethrown wrapped in ResponseParseException.
     */
    private void parseResponse(final OperationResult result, final String response, final String code)
            throws ResponseParseException {
        Exception error = null;
        final ResponseParser parser = new ResponseParser<>(response);
        // Maps the code to its response class. For example, "ABC" maps to
        // com.gallatix.bank.entity.transcode.ejyhABC.InPacketABCEntity; a code with no such class
        // fails in Class.forName.
        final String className = String.format("com.gallatix.bank.entity.transcode.ejyh%s.InPacket%sEntity", code, code);
        Object data = null;
        try {
            data = parser.parseData(Class.forName(className));
            result.setErrorCode(parser.getErrorCode());
            result.setErrorInfo(parser.getErrorInfo());
        } catch (Exception e) {
            error = e;
        }
        // Set before the rethrow, so a failed parse leaves the result's data null rather than
        // unset.
        result.setData(data);
        if (error != null) {
            throw new ResponseParseException(error);
        }
    }
}
