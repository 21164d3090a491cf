/*
 * Holds process-wide state behind a singleton reached through getInstance(): a static fragment
 * cache, activities grouped by task id, the current address, the keep-alive service list, and a
 * shared Volley queue and image cache. onCreate() sets the instance and starts the image library,
 * the native library, the lifecycle watcher and crash reporting. init() must run afterwards to
 * build the runtime lists, start the SDKs and location service, and register the receivers and
 * idle lock timer. exitApp() takes this down in order and ends by killing the process.
 */
package com.gallatix.bank.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.cn.gallatix.jni.gallatixJni;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.framework.request.RequestBatch;
import com.gallatix.bank.framework.service.keepalive.KeepAliveService;
import com.gallatix.bank.global.lock.IdleTimer;
import com.gallatix.bank.global.lock.LockScreenReceiver;
import com.gallatix.bank.global.receiver.AppErrorReceiver;
import com.gallatix.bank.global.settings.AppSettings;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.AppSession;
import com.gallatix.bank.global.session2.EmptyLoginState;
import com.gallatix.bank.log.AppLogger;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.net.receiver.NetworkChangeReceiver;
import com.gallatix.bank.task.TaskManager;
import com.gallatix.bank.net.timeout.TimeoutManager;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.file.AppStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 系统级别的应用程序操作类.
 */
public class BankApp extends Application {

    public EmptyLoginState deviceInfo = EmptyLoginState.getInstance();
    /**
     * UI设置数据的类管理器.
     */
    public AppSettings preferences = AppSettings.getInstance();
    /**
     * 登录会话.
     */
    public AppSession accountManager = ServiceLocator.getAccountState();
    /**
     * Created empty by init(); null before that.
     */
    public HashMap<Integer, String> taskNames;
    /**
     * Set on each resume; activityStopped() leaves it alone, so it can still point at a stopped
     * screen.
     */
    public Activity currentActivity = null;
    public boolean trackingEnabled = true;
    public boolean checkEnabled = true;
    public static long sessionId = 1L;
    public static boolean isBackground = false;
    /**
     * 当前运行的服务列表.
     */
    public static ArrayList<KeepAliveService> runningServices = null;
    /**
     * 按键缓存的fragment.
     */
    private static HashMap<String, EnestBaseFragment> fragmentCache = new HashMap<String, EnestBaseFragment>();
    /**
     * 当前Activity栈.
     */
    private static List<RequestBatch> taskStacks = new ArrayList<RequestBatch>();
    /**
     * 应用程序的单例实例.
     */
    private static BankApp instance;
    /**
     * 锁屏计时器.
     */
    public static IdleTimer lockScreenTimer;
    /**
     * 这个handler是用来处理锁定屏幕的动作.
     */
    private Handler screenTimeoutHandler;
    private int processCount;
    /**
     * 图片内存缓存.
     */
    static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4);
    /**
     * 网络图片缓存类.
     */
    private static ImageLoader.ImageCache imageCache = new BankBitmapCache();

    private RequestQueue requestQueue;
    /**
     * 屏幕大小的相关信息.
     */
    private static DisplayMetrics displayMetrics = null;
    /**
     * 当前地址信息
     */
    private static AddressDetile currentAddress = null;

    /**
     * The first fragment stored under a key wins: registering the same key again returns false and
     * keeps the cached one. The map is static, so entries outlive any single activity.
     */
    public boolean registerFragment(final String key,
                                    final EnestBaseFragment frag) {
        if (fragmentCache.containsKey(key)) {
            return false;
        } else {
            fragmentCache.put(key, frag);
            return true;
        }
    }

    public boolean hasFragment(final String key) {
        return fragmentCache.containsKey(key);
    }

    public EnestBaseFragment getFragment(final String key) {
        return fragmentCache.get(key);
    }

    /**
     * Returns the live map. clearFragments() swaps in a new map rather than emptying this one, so
     * a reference taken here keeps the old entries.
     */
    public HashMap<String, EnestBaseFragment> getFragments() {
        return fragmentCache;
    }

    public void clearFragments() {
        fragmentCache = new HashMap<String, EnestBaseFragment>();
    }

    public ImageLoader.ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * One request queue on the application context, made on first use, for helpers and views that
     * are not a screen of their own.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * 获取当前应用程序的实例.
     */
    public static BankApp getInstance() {
        // Null until onCreate() has run; KeepAliveService checks for this and stops itself.
        return instance;
    }

    /**
     * 设置当前的地址.
     */
    public void setCurrentAddress(AddressDetile address) {
        // A null address leaves the previous one in place. The fields are copied into a new
        // object, so later changes to the argument do not reach the stored address.
        if (null != address) {
            currentAddress = new AddressDetile();
            currentAddress.setAddress(address.getAddress());
            currentAddress.setCity(address.getCity());
            currentAddress.setDistrict(address.getDistrict());
            currentAddress.setLatitude(address.getLatitude());
            currentAddress.setLongitude(address.getLongitude());
            currentAddress.setProvince(address.getProvince());
            currentAddress.setSDKName(address.getSDKName());
        }
    }

    /**
     * 得到当前的地址.
     */
    public AddressDetile getCurrentAddress() {
        return currentAddress;
    }

    /**
     * Both aliases return the same stored copy as getCurrentAddress(), or null if no address has
     * been set.
     */
    public AddressDetile getLocation() {
        return getCurrentAddress();
    }

    public AddressDetile getLocationInfo() {
        return getCurrentAddress();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 用来处理activitylife周期的处理器.
     */
    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleWatcher(this);
    /**
     * 开始的日期.
     */
    private String startDate;

    /**
     * Runs before onCreate(). The handler built here is later passed to IdleTimer by
     * initLockScreenTimer().
     */
    public BankApp() {
        super();
        startDate = formatDate();
        screenTimeoutHandler = new ScreenTimeoutHandler(this);
    }

    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code that reaches the app through getInstance() finds it.
        instance = this;
        Fresco.initialize(this);
        gallatixJni.setJniLog(Contant.isDebug ? 1 : 0);
        gallatixJni.check();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        //信息收集
        new BugtagsOptions.Builder().
                trackingLocation(false).
                trackingCrashLog(true).
                trackingConsoleLog(false).
                trackingUserSteps(true).
                crashWithScreenshot(false).
                build();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
    }

    /**
     * A process counts only if its name equals the package name and it is at
     * IMPORTANCE_FOREGROUND. A secondary process such as the ":remote" one never matches.
     * ActivityLifecycleWatcher calls this after an activity stops.
     */
    final boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.toString().equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters. initData() replaces taskStacks with a new list, so activities pushed before
     * init() are no longer finished by finishAllActivities(). It also creates the list
     * registerService() needs and the DisplayMetrics that recoverIfDisplayMissing() checks.
     * initManagers() registers receivers against instance, which onCreate() has already set.
     */
    public void init() {
        gallatixJni.init();
        initData();
        initSdks();
        startLocationService();
        initManagers();
    }

    /**
     * displayMetrics stays null until init() has run. An activity that resumes before then logs a
     * tip and broadcasts a data-error recovery through AppErrorReceiver.
     */
    public void recoverIfDisplayMissing() {
        if (null == displayMetrics) {
            LogFactory.e(BankApp.class.getSimpleName(), ValueUtil.getString(R.string.string_BankApp_tip02));
            AppErrorReceiver.broadcastError(ValueUtil.getString(R.string.string_data_error_recovery));
        }
    }

    // Named getDeviceIdPath: Context.getDeviceId() returns an int on current platforms.
    public String getDeviceIdPath() {
        return AppStorage.getCrashLogPath();
    }

    public void startLocationService() {
        // 启动定位服务
        LocServer.startLocServer();
    }

    private void initSdks() {
        SDKInitializer.initialize(this);
        AppLogger.flush();
    }

    /**
     * 初始化运行时数据.
     */
    private void initData() {
        // 初始化Activity栈
        taskStacks = new ArrayList<RequestBatch>();
        // 初始化当前任务名称表
        taskNames = new HashMap<Integer, String>();
        // 初始化运行的服务列表
        runningServices = new ArrayList<KeepAliveService>();
        // Only the PinEncryptor singleton is touched here; the returned value is discarded.
        PinEncryptor.getInstance();
        // recoverIfDisplayMissing() tests only that this object exists, not its values.
        displayMetrics = new DisplayMetrics();
    }

    public int getTaskCount() {
        return processCount;
    }

    /**
     * 配置管理器，事件管理器和超时管理器.
     */
    private NetworkChangeReceiver configManager;
    private TimeoutManager networkManager;
    private LockScreenReceiver eventManager;
    private AppErrorReceiver dataRecoveryManager;

    /**
     * Each receiver registered here against instance is unregistered in exitApp(); the idle lock
     * timer is started last.
     */
    private void initManagers() {
        // 网络类型改变接收器
        configManager = new NetworkChangeReceiver();
        configManager.register(instance);

        // 服务器请求超时管理器
        networkManager = new TimeoutManager();
        networkManager.register(instance);

        // 系统锁屏管理器
        eventManager = new LockScreenReceiver();
        eventManager.register(instance);
        // 系统数据管理器
        dataRecoveryManager = new AppErrorReceiver();
        dataRecoveryManager.register(instance);
        initLockScreenTimer();
    }

    public void onLowMemory() {
        super.onLowMemory();
        LogFactory.e(getInstance().getPackageName(), " ------  onLowMemory ------ ");
    }

    public void onTerminate() {
        super.onTerminate();
        LogFactory.e(getInstance().getPackageName(), " ------  onTerminate ------ ");
    }

    public void finishAllActivities() {
        finishActivityStacks();
    }

    /**
     * Drains each task's list from the end, so the newest activity finishes first: a task holding
     * A, B, C finishes C, then B, then A. Each activity is removed before finish() is called, so
     * the list shrinks on every pass and the loop ends. Emptied batches stay in taskStacks.
     */
    private void finishActivityStacks() {
        if (null != taskStacks && taskStacks.size() > 0) {
            for (RequestBatch batch : taskStacks) {
                List<BaseActivity> requests = batch.getRequests();
                while (requests.size() > 0) {
                    BaseActivity activity = requests.get(requests.size() - 1);
                    requests.remove(activity);
                    activity.finish();
                }
            }
        }

    }

    /**
     * Activities are finished while the receivers are still registered; then receivers are
     * unregistered and tasks cancelled. Any exception in that block is swallowed, so the location
     * process is still stopped and the kill still scheduled. If init() never ran, the managers are
     * null and the first unregister call throws into that catch, which skips the rest of the
     * block.
     */
    public void exitApp() {
        prepareExit();
        finishAllActivities();
        try {
            // 取消广播监听
            configManager.unregister(instance);
            networkManager.unregister(instance);
            eventManager.unregister(instance);
            dataRecoveryManager.unregister(instance);
            // 取消网络请求
            TaskManager.getInstance().cancelAll();
        } catch (Exception e) {

        }
        initLocationServer();
        killProcessDelayed();
    }

    /**
     * exit前要准备的事情.
     */
    private void prepareExit() {
    }

    /**
     * 格式化date对象.
     */
    public String formatDate() {
        // Day precision only, in the default locale; startDate therefore holds the day the
        // application object was built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void initLocationServer() {
        bindLocationServer();
    }

    /**
     * A service is added only once, because indexOf() uses equals(). Before init() runs,
     * runningServices is null; the resulting exception is caught and the service goes unrecorded.
     */
    public void registerService(KeepAliveService service) {
        try {
            int index = runningServices.indexOf(service);
            if (-1 == index) {
                runningServices.add(service);
            }
        } catch (Exception e) {

        }
    }

    public void unregisterService(KeepAliveService service) {

    }

    public void killProcessDelayed() {
        // Runs ProcessKiller 150 ms later on the calling thread's looper; a no-argument Handler
        // requires that thread to have one.
        new Handler().postDelayed(new ProcessKiller(this), 150);
    }

    /**
     * Linear search for the first batch whose type equals the task id. Returns -1 both for an
     * empty list and when nothing matches.
     */
    private int indexOfTask(int type) {
        if (null != taskStacks && taskStacks.size() > 0) {
            for (int i = 0; i < taskStacks.size(); i++) {
                if (taskStacks.get(i).getType() == type) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Groups activities by Android task id. The first activity of a task creates its RequestBatch,
     * and later ones join it. For example, activities A and B in task 7 and C in task 9 give [7:
     * A, B] and [9: C].
     */
    public void pushActivity(BaseActivity activity) {
        int type = activity.getTaskId();
        int existIndex = indexOfTask(type);
        if (existIndex == -1) {
            // 不存在
            RequestBatch batch = new RequestBatch(type);
            batch.addRequest(activity);
            taskStacks.add(batch);
        } else {
            // 存在
            taskStacks.get(existIndex).addRequest(activity);
        }
    }

    /**
     * An activity whose task has no batch is ignored; a batch emptied here is kept in the list.
     */
    public void popActivity(BaseActivity activity) {
        int type = activity.getTaskId();
        int existIndex = indexOfTask(type);
        if (-1 != existIndex) {
            taskStacks.get(existIndex).removeRequest(activity);
        }
    }

    /**
     * Each call also checks whether DisplayMetrics is missing.
     */
    public void setCurrentActivity(BaseActivity activity) {
        this.currentActivity = activity;
        recoverIfDisplayMissing();
    }

    public void onActivityClosed(BaseActivity activity) {
    }

    /**
     * BaseActivity 生命周期: 创建时入栈, 销毁时出栈, 恢复时成为当前 Activity.
     */
    public void registerActivity(BaseActivity activity) {
        pushActivity(activity);
    }

    public void unregisterActivity(BaseActivity activity) {
        popActivity(activity);
    }

    public void activityResumed(BaseActivity activity) {
        setCurrentActivity(activity);
    }

    public void activityStopped(BaseActivity activity) {
        onActivityClosed(activity);
    }

    private void initLockScreenTimer() {
        // 初始化屏幕超时锁定计时器
        lockScreenTimer = IdleTimer.getInstance(screenTimeoutHandler);
        lockScreenTimer.reset();
    }

    /**
     * Looks for this app's ":remote" process and stores its pid on LocServer before stopping the
     * server. If no such process is running, the pid keeps its previous value and the stop still
     * runs.
     */
    public void bindLocationServer() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.processName.equals(getPackageName() + ":remote")) {
                LocServer.pid = info.pid;
                break;
            }
        }
        LocServer.stopLocServer();
    }

    /**
     * Returns the first signing certificate as hex and also logs it. An empty string comes back
     * both when no signature is present and when the package lookup fails, so callers cannot tell
     * those cases apart.
     */
    public String getAppSignature() {
        try {
            /** 通过包管理器获得指定包名包含签名的包信息 **/
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            /** 通过返回的包信息获得签名数组 **/
            Signature[] signatures = packageInfo.signatures;
            /** 取第一个签名转换为字符串 **/
            if (signatures != null && signatures.length > 0) {
                String re = HexUtil.toHexString(signatures[0].toByteArray());
                LogFactory.e("get" , "re=" + re);
                return re;
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return "";
    }
}
