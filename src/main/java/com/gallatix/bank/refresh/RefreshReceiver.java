/*
 * Sends and receives an in-app "update UI" broadcast that carries a UiRefreshModel, and passes the
 * model to the app's current activity only when the ids match. The static sendRefresh and deliver
 * methods send the intent to this app's package. An instance must be registered with register
 * before onReceive can run, and unregister undoes that. The registered flag makes repeated
 * register or unregister calls do nothing.
 */
package com.gallatix.bank.refresh;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.net.receiver.BaseNetReceiver;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 刷新界面广播接收者
 */
public class RefreshReceiver extends BaseNetReceiver {

    /** Constant tag value of Log. */
    private static final String LOG_TAG = RefreshReceiver.class.getSimpleName();

    /** Inside Message Action */
    public static String EXTRA_MODEL_KEY = "REFRESH_UI_MODEL_KEY";
    public static String ACTION_UPDATE_UI = GlobalConstant.UPDATE_UI_ACTION;
    /** 后台操作结果(OperationResult)在广播中的键 */
    public static String EXTRA_RESULT = EXTRA_MODEL_KEY;

    // 是否已注册
    private boolean registered = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Bundle extras = intent.getExtras();

        // A wrong action, missing extras, or an extra that is not a UiRefreshModel all lead to
        // refreshActivity(null), which only logs an error.
        if (ACTION_UPDATE_UI.equals(action)
            && extras != null && extras.getSerializable(EXTRA_MODEL_KEY) instanceof UiRefreshModel) {

            final UiRefreshModel model = (UiRefreshModel) extras.getSerializable(EXTRA_MODEL_KEY);
            refreshActivity(model);
        }
        else {
            refreshActivity(null);
        }

    }

    /**
     * 回调activity，刷新界面
     * 
     * @param uiRefreshModel
     */
    private void refreshActivity(UiRefreshModel uiRefreshModel) {
    	
    	BaseActivity activity = (BaseActivity) BankApp.getInstance().currentActivity;
        // A null model gives a null desired id, so no activity can match and nothing is refreshed.
        String desiredId = uiRefreshModel != null ? uiRefreshModel.getActivityId() : null;
        
        if (activity != null) { // 如果有activity持有当前界面
            // For example, a model id "A" with a current activity id "B" logs an error; only an
            // exact, non-null match calls refreshWithException.
            String ownedId = activity.getmActivityId(); 
            LogFactory.d(LOG_TAG, "Call back to refresh activity UI,              compare "+ desiredId +" delivered with "+ ownedId +" saved in BankApp.");
            
        	// BankApp 当前activity 与 Update intent中的不同，则拒绝刷新UI
        	if (desiredId != null && desiredId.equals(ownedId)) {
        		// 调用本activity的方法，刷新界面
                activity.refreshWithException(uiRefreshModel);
            }
            else {
            	LogFactory.e(LOG_TAG, "The activity is not on foregroud.");
            }
        }
        else {
        	LogFactory.e(LOG_TAG, "The activity is not on foregroud.");
        }
    }

    public static void sendRefresh(Bundle bundle) {
        Intent intent = new Intent(ACTION_UPDATE_UI);
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(BankApp.getInstance().getPackageName());
        if (bundle != null)
            intent.putExtras(bundle);
        BankApp.getInstance().sendBroadcast(intent);
    }

    /**
     * 投递后台操作结果, 刷新当前界面
     */
    public static void deliver(Bundle bundle) {
        // Simply forwards to sendRefresh with the same bundle.
        sendRefresh(bundle);
    }

    public void register(Context context) {
        // 仅允许注册一次
        if (!registered) {
            // The flag is set before registering, so a second call skips registration entirely.
            registered = true; // 标记为已注册
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_UPDATE_UI);
            // 仅接收本应用发出的广播
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13, RECEIVER_NOT_EXPORTED stops broadcasts from other apps; older
                // versions register without the flag.
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
    }

    public void unregister(Context context) {
        // 未注册过，不允许反注册
        if (registered) {
        	// Clearing the flag first means a repeated call never passes an already unregistered
        	// receiver to unregisterReceiver, which would throw.
        	registered = false; // 反注册，取消注册标记
            context.unregisterReceiver(this);
        }
    }

}
