/*
 * Drives the whole app for the home-page tests under Robolectric. startServer resets the shared
 * BankServer and the app's login. logIn creates a live session by sending refreshLoginInfo
 * straight to the server over HTTP. launch walks ShowNewFunctionActivity until it starts a screen
 * other than itself. Each next screen is built from the intent the previous one queued (launch,
 * then homeController, then open, openFunction or fromMenu), so call order matters and stray
 * queued starts must be drained. Interaction helpers first demand the view be seen, then idle in
 * rounds of a 60 ms sleep and a 200 ms looper advance so server replies get handled.
 */
package com.gallatix.bank.module.mainpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.net.session.SessionManager;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the program for the home-page tests: the launcher against the server replacement until it
 * starts the home page, a member logged in on the server, the main looper idled while replies
 * arrive, and taps on views.
 */
public final class HomeRun {
    private HomeRun() {
    }

    /** The shared server (set as bank.server before the app starts: call it in @BeforeClass), fresh for a test. */
    public static BankServer startServer() {
        BankServer server = BankServer.shared().reset();
        // The account state lives on the app side, so logging out removes any login a previous
        // test left in the process.
        ServiceLocator.getAccountState().logout();
        return server;
    }

    /**
     * A member with a live session: what a login leaves behind on both sides (the session id, and
     * the member as the server answers it, taken from its refreshLoginInfo).
     */
    public static ServerState.Member logIn(BankServer server, String mobile) {
        ServerState st = server.state();
        // An existing member with that mobile is reused; otherwise a new one is added with a fixed
        // second argument.
        ServerState.Member m = st.member(mobile) != null ? st.member(mobile) : st.addMember(mobile, "135790");
        // The new server session is bound to the member's loginID, and its id is set in
        // SessionManager, so the app side and the server share the same session id.
        ServerState.Session session = st.newSession();
        session.loginID = m.loginID;
        SessionManager.getInstance().setSessionId(session.id);
        // The hand-built envelope has a head with the function name and session id, an empty
        // security part, and a body with the function name and the loginID.
        String request = "{\"requesthead\":{\"functionName\":\"refreshLoginInfo\",\"sessionId\":\"" + session.id
                + "\"},\"requestsecurity\":{},\"requestbody\":{\"functionName\":\"refreshLoginInfo\",\"loginID\":\""
                + m.loginID + "\"}}";
        try {
            // Sent straight over HttpURLConnection rather than through the app; setDoOutput with a
            // written body makes it a POST.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/app-server/Encrycontroller.do").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            String answer = new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
            // Only the responsebody object is mapped onto InPacketloginBody, by Gson's field
            // names, and stored as the app's login info.
            JsonObject body = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("responsebody");
            ServiceLocator.getAccountState().setLoginInfo(new Gson().fromJson(body, InPacketloginBody.class));
        } catch (IOException e) {
            // A network failure becomes an AssertionError, so the test fails instead of going on
            // logged out.
            throw new AssertionError(e);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reading stops at -1, the end of the stream; each chunk read is appended in order.
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Runs the launcher until it starts the home page and returns that start. */
    public static Intent launch() {
        // screens started before the launcher runs are not its start
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // An explicit component in the app's package plus the launcher action and category, as the
        // home screen would send.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gallatix.app.oem0123", ShowNewFunctionActivity.class.getName());
        Activity first = Robolectric.buildActivity(ShowNewFunctionActivity.class, main).setup().get();
        // on a first start the guide pages show: the user pages through to the welcome page
        ViewPager guide = pager(first.getWindow().getDecorView());
        // No pager or adapter means no guide to page through. With N pages it sets 1 to N-1, and
        // one idle round after each lets the page change be handled.
        if (guide != null && guide.getAdapter() != null)
            for (int i = 1; i < guide.getAdapter().getCount(); i++) {
                guide.setCurrentItem(i);
                idle(1);
            }
        // Polls for up to 60 s of real time. Starts with no component, or of the launcher itself,
        // are taken from the queue and skipped.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            idle(1);
            Intent next = shadowOf(first).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && !next.getComponent().getClassName().equals(ShowNewFunctionActivity.class.getName()))
                return next;
        }
        throw new AssertionError("the launcher started no home page");
    }

    /**
     * Depth-first search in child order; returns the first ViewPager found, or null.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager)
            return (ViewPager) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null)
                    return p;
            }
        return null;
    }

    /** The launcher's home page, or another home variant started the same way, shown and idled. */
    public static <T extends Activity> T home(Class<T> homeClass) {
        return homeController(homeClass).get();
    }

    /** The same, with the controller the host uses to pause and resume the page. */
    public static <T extends Activity> ActivityController<T> homeController(Class<T> homeClass) {
        // The home page gets a copy of the launcher's intent, extras kept, but with its class set
        // to homeClass, so a variant receives the same start data.
        Intent started = launch();
        ActivityController<T> page = Robolectric.buildActivity(homeClass, new Intent(started).setClassName(
                "com.gallatix.app.oem0123", homeClass.getName())).setup();
        // Ten rounds: about 600 ms of real sleep and 2 s of looper time for the page's first
        // requests to come back.
        idle(10);
        return page;
    }

    /** Taps the function tile called name on the DDF tab of the module_one home page; returns what it started. */
    public static Intent openFunction(MainPageActivity home, String name) {
        // The second bottom button shows the DDF tab. Its fragment is then looked up in BankApp
        // under its simple class name, so the tab must have been created first.
        home.findViewById(com.gallatix.app.oem0123.R.id.mainpage_bottom_btn2).performClick();
        idle(3);
        MainDDFFragment ddf = (MainDDFFragment) com.gallatix.bank.global.BankApp.getInstance()
                .getFragment(MainDDFFragment.class.getSimpleName());
        tap(ddf.gridView, tile(ddf.gridView, name));
        return nextStarted(home);
    }

    /** Shows the More tab of the module_one home page; returns the tab's view. */
    public static View moreTab(MainPageActivity home) {
        // press fails unless the button is visible with a size.
        press(home.findViewById(com.gallatix.app.oem0123.R.id.mainpage_bottom_btn4));
        idle(2);
        return com.gallatix.bank.global.BankApp.getInstance().getFragment(MainMoreFragment.class.getSimpleName()).getView();
    }

    /** Taps the row of the module_one home page's More tab; returns the screen it opened. */
    public static <T extends Activity> T openFromMore(MainPageActivity home, int row, Class<T> screen) {
        View more = moreTab(home);
        // The loop body is empty: it only takes queued starts off, so open below sees the start
        // that the row tap makes.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home page started before the user turned to the More tab
        }
        press(more.findViewById(row));
        return open(home, screen);
    }

    /** Opens module_three's sliding menu as the user does and taps its row; returns what it started. */
    public static Intent fromMenu(Activity home, int row) {
        View item = home.findViewById(row);
        // A hidden row means the sliding menu is closed; the title bar's left button opens it
        // before the row is pressed.
        if (!item.isShown())
            press(home.findViewById(com.gallatix.app.oem0123.R.id.titlebarthree).findViewById(com.gallatix.app.oem0123.R.id.btn_left_two));
        press(item);
        return nextStarted(home);
    }

    /** The screen that from started next, which must be screen, built with the started intent and idled. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        // A missing start or one for another screen fails, and the message shows what was started;
        // next may be null there.
        if (next == null || !screen.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError(screen.getSimpleName() + " was not opened but " + next);
        T page = Robolectric.buildActivity(screen, next).setup().get();
        idle(2);
        return page;
    }

    /**
     * The location service as Android runs it: a broadcast it sends reaches the receivers registered when it is
     * sent, less those unregistered before it arrives (Android drops it for them; Robolectric would deliver it).
     */
    static class HostedLocServer extends LocServer {
        @Override
        public void sendBroadcast(final Intent intent) {
            // The receiver list is read once, when the broadcast is sent. Each receiver gets its
            // own posted Runnable, so delivery waits for the next looper idle.
            final Application app = getApplication();
            for (final android.content.BroadcastReceiver r : shadowOf(app).getReceiversForIntent(intent))
                new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // Checked again at delivery time, so a receiver that unregistered after
                        // the send is skipped.
                        if (shadowOf(app).getReceiversForIntent(intent).contains(r))
                            r.onReceive(app, intent);
                    }
                });
        }
    }

    /**
     * One controller hosts the service across calls; it is rebuilt only when missing or when its
     * service belongs to another Application, as after Robolectric builds a fresh application for
     * a new test.
     */
    private static org.robolectric.android.controller.ServiceController<HostedLocServer> locServer;

    /**
     * The device stands at lat,lng (the Baidu stand-in's setting) and the host runs the location
     * service that the application started: as on Android, one service of the application, which
     * the first start creates and each later start only hands its intent.
     */
    public static void locateAt(String latLng, String address) {
        // System properties are process-wide, so the position stays set for later tests until it
        // is set again.
        System.setProperty("baidu.location", latLng);
        System.setProperty("baidu.address", address);
        runLocServer();
    }

    /** The host runs the location service that the application started, at the position of the setting baidu.location. */
    public static void runLocServer() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes every queued service start off the queue; only starts of LocServer are acted on,
        // and the others are dropped.
        for (Intent svc = shadowOf(app).getNextStartedService(); svc != null; svc = shadowOf(app).getNextStartedService())
            if (svc.getComponent().getClassName().equals(LocServer.class.getName())) {
                if (locServer == null || locServer.get().getApplication() != app)
                    locServer = Robolectric.buildService(HostedLocServer.class, svc).create();
                // Each start passes its intent to the same instance through onStartCommand, with
                // flags 0 and start id 1.
                locServer.withIntent(svc).startCommand(0, 1);
            }
        idle(3);
    }

    /** A shop of a new member at lng:lat. */
    public static ServerState.Member shop(BankServer server, String mobile, String name, String coord) {
        // Added with the same fixed second argument that logIn uses; the shop name and coordinates
        // go into the member's extra map.
        ServerState.Member owner = server.state().addMember(mobile, "135790");
        owner.extra.put("shopName", name);
        owner.extra.put("shopCoord", coord);
        return owner;
    }

    /** The user picked and cropped a photo: the crop screen (request 5) answers with the picture. */
    public static void cropPhoto(AppBaseActivity page) {
        // startPhotoZoom queues a crop request for result; the reply carries an 8x8 bitmap under
        // the extra "data".
        page.startPhotoZoom(Uri.parse("file:///sdcard/DCIM/head.png"));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Twenty rounds, about 1.2 s of sleep and 4 s of looper time, for whatever the page sends
        // with the picture.
        idle(20);
    }

    /** The user taps the photo frame the screen shows and takes a "photo": the camera's answer is a small picture file made here. */
    public static void takePhoto(Activity screen, int frame) {
        // The frame must be seen before the click that asks for the camera.
        seen(screen.findViewById(frame)).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The output path comes from the EXTRA_OUTPUT Uri of the camera intent. Parent folders are
        // created so the write works when the folder does not exist yet.
        java.io.File file = new java.io.File(((Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            // A 40x30 grey picture, stored as JPEG at quality 80, serves as the captured photo.
            picture.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result intent is empty because the picture is read from the file the intent named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** Lets replies of the server (Volley, upload threads, timers) reach the main thread. */
    public static void idle(int rounds) {
        // Each round sleeps 60 ms of real time for other threads, then advances the looper 200 ms;
        // idle(3) is about 180 ms of sleep and 600 ms of looper time.
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Idles until the activity starts a screen, which it returns (null after about 5 s). */
    public static Intent nextStarted(Activity activity) {
        // At most 60 checks, each followed by idle(1) while nothing is found: at least 3.6 s of
        // sleep and 12 s of looper time before null.
        for (int i = 0; i < 60; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null)
                return next;
            idle(1);
        }
        return null;
    }

    /** Fails unless the user sees the view: shown on its screen and given room. */
    public static <V extends View> V seen(V v) {
        // A short looper run first lets pending layout finish, so width and height are real.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A view that is visible but has zero width or height counts as unseen. The message names
        // the view's resource entry, or its class when it has no id.
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError("the user cannot see " + (v == null ? "a missing view"
                    : (v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId()))
                    + " (" + v.getWidth() + "x" + v.getHeight() + ")"));
        return v;
    }

    /** A tap on a view the user sees. */
    public static void press(View v) {
        // One idle round after the click lets handlers posted by the click run.
        seen(v).performClick();
        idle(1);
    }

    /** Text typed into a field the user sees. */
    public static void type(View field, String text) {
        ((TextView) seen(field)).setText(text);
    }

    /** A finger put down on the view's centre and lifted, as the grid receives it. */
    public static void tap(ViewGroup grid, View child) {
        seen(grid);
        seen(child);
        // getLeft and getTop are relative to the parent, so the centre is in the grid's
        // coordinates only when child is a direct child of grid.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        // Down at time 0 and up at 50 ms: a short tap, well below a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger pulling the content of the view (a pull-to-refresh layout) up from near its bottom, to load more. */
    public static void pullUp(View v) {
        seen(v);
        // From 80 % to 20 % of the height; for a 1000 px view the finger moves from 800 to 200,
        // 600 px upward.
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.8f, to = v.getHeight() * 0.2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, to, 0));
        // Three rounds let the load-more request go out and its reply arrive.
        idle(3);
    }

    /** A finger held on the grid's tile until the long press, moved onto the tile to and lifted. */
    public static void drag(ViewGroup grid, View from, View to) {
        seen(from);
        float x0 = from.getLeft() + from.getWidth() / 2f, y0 = from.getTop() + from.getHeight() / 2f;
        float x1 = to.getLeft() + to.getWidth() / 2f, y1 = to.getTop() + to.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // 700 ms of looper time between down and move passes the platform's default long-press
        // timeout, so the grid sees a long press before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Event times go on from 800 and 900 ms, so they stay after the long-press wait.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_MOVE, x1, y1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps the row of the list that shows text. */
    public static void tapRow(android.widget.AbsListView list, String text) {
        // AbsListView children are only the rows on screen, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (find(list.getChildAt(i), text) != null) {
                View row = seen(list.getChildAt(i));
                // The adapter position comes from the row view, and the item id from that
                // position, as a real click would report them.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle(1);
                return;
            }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the entry showing text in the pop-up window last shown. */
    public static void choose(String text) {
        // Searches the content of the popup window shown last; any earlier popups are ignored.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** Clicks the view showing text (or its nearest clickable parent) in the tree under root. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null)
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        // Climbs to the nearest clickable ancestor; if none is clickable, the topmost view reached
        // is pressed.
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        press(v);
    }

    private static View find(View v, String text) {
        // Exact match of the whole text, compared as characters, so a longer label does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The grid tile whose label reads text. */
    public static View tile(ViewGroup grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Substring match on the tile's joined texts, so text "Pay" also matches a tile
            // labelled "Payment"; the first match in child order wins.
            if (texts(grid.getChildAt(i)).contains(text))
                return grid.getChildAt(i);
        }
        throw new AssertionError("no tile " + text + " in " + texts(grid));
    }

    /** The texts that the view draws on its canvas (a progress bar's label). */
    public static String drawnText(View v) {
        final StringBuilder sb = new StringBuilder();
        // Only the String drawText overload is overridden, so text drawn through other overloads
        // is not collected.
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sb.append(text);
            }
        });
        return sb.toString();
    }

    /** The contrast of two colours, 1 to 21 (WCAG). */
    public static double contrast(int fore, int back) {
        // Relative luminance plus 0.05 on both sides; white against black gives 1.05 / 0.05 = 21,
        // and equal colours give 1.
        double f = android.graphics.Color.luminance(fore) + 0.05, b = android.graphics.Color.luminance(back) + 0.05;
        return Math.max(f, b) / Math.min(f, b);
    }

    /** All texts shown in the view tree, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView)
            sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
