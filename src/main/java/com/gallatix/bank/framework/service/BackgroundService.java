/*
 * Runs as a long-lived Android service that owns one CommonOperationService worker and a
 * RefreshReceiver registered on the application, and exposes itself through a static instance.
 * onCreate registers the receiver, creates the worker and sends the session-expired broadcast, and
 * only then publishes the instance. Callers pass ResultHolder operations to submitOperation, which
 * routes them through dispatch onto the worker's queue. cancelOperation forwards a tag to the same
 * worker.
 */
package com.gallatix.bank.framework.service;

import android.content.Intent;
import android.os.IBinder;

import com.gallatix.bank.framework.service.keepalive.KeepAliveService;
import com.gallatix.bank.framework.session.SessionExpiredReceiver;
import com.gallatix.bank.framework.request.ResultHolder;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.refresh.RefreshReceiver;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * “后台”Service
 */
public class BackgroundService extends KeepAliveService {
    private RefreshReceiver dataService; // 后台数据向界面投递的通道
    private CommonOperationService commonService; // 处理大多数所有操作
    private static BackgroundService instance;

    public BackgroundService() {
    }

    /**
     * Returns null until onCreate has finished and again after onDestroy, so callers must check
     * the result before submitting.
     */
    public static BackgroundService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        LogFactory.d("BackgroundService", "BackgroundService starting...");
        super.onCreate();
        dataService = new RefreshReceiver();
        dataService.register(BankApp.getInstance());

        initCommonService(); // 服务创建时即初始化处理大多数

        // Sent on every creation of the service, before the instance becomes visible through
        // getInstance.
        SessionExpiredReceiver.sendExpiredBroadcast();
        instance = BackgroundService.this;

        LogFactory.d("BackgroundService", "BackgroundService start completed");
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so getInstance stops handing out a service whose worker is being
        // shut down.
        instance = null;
        if (null != dataService) {
            dataService.unregister(BankApp.getInstance());
        }
        stopCommonService();
        super.onDestroy();
    }

    private void initCommonService() {
        commonService = new CommonOperationService();
    }

    public void stopCommonService() {
        if (null != commonService) {
            commonService.shutdown();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only COMMON has a target here; a CARD or IMAGE task reaches the default branch and is
     * silently dropped.
     */
    private void dispatch(ResultHolder task, TaskKind kind) {
        switch (kind) {
            case COMMON:
                commonService.submit(task);
                break;
            default:
                break;
        }
    }


    public void submitOperation(ResultHolder operation) {
        dispatch(operation, TaskKind.COMMON);
    }

    public void cancelOperation(String tag) {
        // The tag is compared with each operation's message, which OperationService stores as the
        // handle tag.
        commonService.cancel(tag);
    }
}
