/*
 * Drives the bank app's screens under Robolectric the way a user would, against the shared
 * BankServer replacement. A test calls startServer first, then login (directly or through
 * fromHomeTile or fromMeTile), and only then builds screens with open or next. Every wait goes
 * through waitFor or idle, which alternate a real sleep with a run of the main looper so that
 * replies from other threads get delivered. The tap and type helpers call seen first, so a test
 * cannot press a view the user could not see. Views are found with recursive depth-first searches
 * from the window's decor view.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.widget.view.FormLineView;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Runs a shop or wallet screen as the program does: a member logs in through the app's own login
 * screen against the server replacement, then the screen is started and the main looper runs
 * until the server's replies arrive.
 */
public final class StoreRun {
    /**
     * These values both seed the server's member and are typed into the login form, so they must
     * stay in step.
     */
    public static final String MOBILE = "13812345678";
    public static final String PASSWORD = "135790";

    private StoreRun() {
    }

    /**
     * The shared server replacement with fresh state; the app reads its address once, so the
     * test classes also ask for it in @BeforeClass, before the app starts.
     */
    public static BankServer startServer() {
        // The account state is logged out as well, because login waits on hasLoginInfo and a
        // session left by an earlier test would satisfy that wait at once.
        BankServer server = BankServer.shared().reset();
        ServiceLocator.getAccountState().logout();
        return server;
    }

    /** Adds the member (unless the test already did) and logs in through UserLoginActivity; returns the server's member. */
    public static ServerState.Member login(BankServer server) {
        // An existing member is reused, so data a test attached to it before logging in (goods,
        // cards) is kept.
        ServerState.Member m = server.state().member(MOBILE) != null ? server.state().member(MOBILE)
                : server.state().addMember(MOBILE, PASSWORD);
        BankApp.getInstance().init();
        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((FormLineView) page.findViewById(R.id.et_module_user_username)).getEditTextView().setText(MOBILE);
        ((FormLineView) page.findViewById(R.id.et_module_user_password)).getEditTextView().setText(PASSWORD);
        // The button is clicked directly, without the seen check the tap helpers make.
        page.findViewById(R.id.bt_module_user_login).performClick();
        // waitFor gives false after its rounds run out, which fails the test here.
        assertTrue("login failed", waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServiceLocator.getAccountState().hasLoginInfo();
            }
        }));
        // The login screen goes on to the home page; that start is not the job's.
        idle(10);
        // Each getNextStartedActivity call removes one intent from the login page's queue, so the
        // loop empties it, idling between calls, and the home page it started is never built.
        while (shadowOf(page).getNextStartedActivity() != null) {
            idle(1);
        }
        return m;
    }

    /** The member's shop lists one goods, "贷款服务", at that price. */
    public static void goods(ServerState.Member owner, String price) {
        // Each call replaces the whole "shopGoods" list, so the shop always has exactly one goods
        // item; the price is stored as the given string.
        java.util.List<java.util.Map<String, Object>> goods = new java.util.ArrayList<java.util.Map<String, Object>>();
        java.util.Map<String, Object> good = new java.util.HashMap<String, Object>();
        good.put("goodId", "101");
        good.put("goodName", "贷款服务");
        good.put("goodType", "1");
        good.put("price", price);
        goods.add(good);
        owner.extra.put("shopGoods", goods);
    }

    /** A card of the ICBC (102) of that type ("1" debit, "2" credit) and holder, bound to the member. */
    public static ServerState.BankCard card(BankServer server, ServerState.Member m, String type, String no, String holder) {
        ServerState.BankCard c = new ServerState.BankCard();
        // The sequence number comes from the server state's own counter, so cards made in one test
        // do not collide.
        c.cardSeq = server.state().nextId("C");
        c.cardNo = no;
        c.cardHolder = holder;
        c.bankNo = "102";
        c.bankName = "工商银行";
        c.cardType = type;
        // The card is returned so the test can match its cardSeq or cardNo against what the screen
        // shows.
        m.bankCards.add(c);
        return c;
    }

    /** Runs the main looper until the condition holds, at most about 10 s. */
    public static boolean waitFor(Callable<Boolean> condition) {
        try {
            // At most 600 rounds, each a real 30 ms sleep and then 100 ms of looper clock, so the
            // looper clock moves up to 60 s.
            for (int i = 0; i < 600; i++) {
                if (condition.call()) {
                    return true;
                }
                // The sleep gives other threads time to post their replies, and idleFor then runs
                // whatever they posted.
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // One last check after the final round, so a reply that landed during it still counts.
            return condition.call();
        } catch (Exception e) {
            // Any exception thrown by the condition fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }

    /** Lets the server's replies (Volley and upload threads) reach the main thread. */
    public static void idle(int rounds) {
        // For example, idle(10) sleeps 300 ms in total and advances the looper by 1 s.
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next screen the activity starts, or null after waiting. */
    public static Intent nextStarted(final Activity activity) {
        // An array holds the result because the anonymous Callable can only capture final locals.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Taking the intent removes it from the queue, so this returns the first start not
                // already consumed.
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until one of the lists with that id under the activity shows that many rows. */
    public static boolean listShows(final Activity screen, final int listId, final int rows) {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(screen, listId, rows) != null;
            }
        });
    }

    /** The list with that id under the activity that shows that many rows, or null. */
    public static ListView list(Activity screen, int listId, int rows) {
        // The search starts at the decor view, so lists anywhere in the window are found, and two
        // lists sharing an id are told apart by their row count.
        return find(screen.getWindow().getDecorView(), listId, rows);
    }

    private static ListView find(View v, int listId, int rows) {
        // A list with no adapter never matches; a ListView that does not match is still a
        // ViewGroup and is searched further.
        if (v.getId() == listId && v instanceof ListView && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() == rows) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i), listId, rows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fails unless the user sees the view: shown, with a size, and at least partly on the screen. */
    public static <V extends View> V seen(V v) {
        // Idling first lets pending layout and replies finish before visibility is judged.
        idle(1);
        assertTrue(name(v) + " is not shown", v.isShown());
        assertTrue(name(v) + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        // getGlobalVisibleRect gives false when no part of the view lies inside the visible area.
        assertTrue(name(v) + " is off the screen", v.getGlobalVisibleRect(new Rect()));
        return v;
    }

    private static String name(View v) {
        try {
            // Views without a resource id make this lookup throw, so the message falls back to
            // toString.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.toString();
        }
    }

    /** Taps the view as the user does: only a view the user sees. */
    public static void tap(View v) {
        HomeRun.press(seen(v));
    }

    /** Types the text into the field the user sees. */
    public static void type(View field, String text) {
        HomeRun.type(seen(field), text);
    }

    /** Taps the text the user sees under root (or the nearest clickable view holding it). */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows " + text, v);
        View target = v;
        // The climb stops at the first clickable ancestor; if there is none, it stops at the
        // topmost View, and that view is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // Visibility is checked on the view holding the text, not on the clickable ancestor.
        seen(v);
        target.performClick();
        idle(1);
    }

    /** Taps the row of the list (by id, under the activity) that shows the text, scrolling to it as the user does. */
    public static void tapRow(Activity screen, int listId, String text) {
        tapRow((ListView) screen.findViewById(listId), text);
    }

    /** The same for a list found by the caller (a dialog's). */
    public static void tapRow(ListView list, String text) {
        seen(list);
        // Each matching position is selected in turn, so the last match ends up scrolled into
        // view; a fresh row built with getView lets rows that are off screen be matched by their
        // text too.
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i))) || withText(list.getAdapter().getView(i, null, list), text) != null) {
                list.setSelection(i);
                idle(1);
            }
        }
        // Only rows laid out on screen are children here, so the click goes to the first visible
        // matching row, with its real position and id as a user's tap would give.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (withText(row, text) != null) {
                seen(row);
                list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
                idle(1);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first shown view under root whose text is exactly that text. */
    public static View withText(View root, String text) {
        // A view that is invisible or gone hides its whole subtree, and the match is exact and
        // case-sensitive on any TextView, buttons and edit fields included.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the latest popup window (a menu, a bank list). */
    public static View popup(Activity screen) {
        // Idling first lets the popup that the last tap opened be shown before it is fetched.
        idle(1);
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Takes a "photo" for the frame the user sees: the camera's answer is a small picture file made here. */
    public static void photo(Activity screen, int frame) {
        tap(screen.findViewById(frame));
        // Tapping the frame must start an activity for result whose intent carries EXTRA_OUTPUT;
        // that uri's path is where the picture file is written.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(out.getPath());
        file.getParentFile().mkdirs();
        // A 40 by 30 grey bitmap saved as a JPEG at quality 80 stands in for the photo.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, os);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The result intent is empty, so the screen has to read the picture from the output uri it
        // supplied.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /**
     * Logs the member in, starts the program at its launcher, taps the home page's tile called
     * tile and builds the screen the tile starts with the app's intent.
     */
    public static Activity fromHomeTile(BankServer server, String tile) {
        login(server);
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), tile);
        assertNotNull("the tile " + tile + " started nothing", started);
        return open(started);
    }

    /** The same from a tile of the home page's Me tab. */
    public static Activity fromMeTile(BankServer server, String tile) {
        login(server);
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The bottom button is tapped first, because the grid must pass seen before one of its
        // tiles can be tapped.
        tap(home.findViewById(R.id.mainpage_bottom_btn1));
        ViewGroup grid = seen((ViewGroup) home.findViewById(R.id.page_me_gridview));
        HomeRun.tap(grid, HomeRun.tile(grid, tile));
        Intent started = HomeRun.nextStarted(home);
        assertNotNull("the tile " + tile + " started nothing", started);
        return open(started);
    }

    /** Builds the screen that an intent of the app starts. */
    public static Activity open(Intent started) {
        try {
            // The intent must name a component; its class is loaded and has to be an Activity
            // subclass.
            return open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the text on the screen and builds the screen that the tap starts. */
    public static Activity next(Activity screen, String text) {
        // The search starts at the decor view, so text anywhere in the window can be tapped.
        tap(screen.getWindow().getDecorView(), text);
        Intent started = nextStarted(screen);
        assertNotNull(text + " started nothing", started);
        return open(started);
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // The screen is started with an empty intent that carries no extras.
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClassName changes the caller's intent in place, so the built activity's own intent
        // names it; idle(10) then lets the screen's first server replies arrive.
        T page = Robolectric.buildActivity(screen, intent.setClassName("com.gallatix.app.oem0123", screen.getName()))
                .setup().get();
        idle(10);
        return page;
    }
}
