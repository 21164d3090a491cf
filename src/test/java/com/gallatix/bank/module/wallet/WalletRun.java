/*
 * Drives the app's screens in Robolectric the way a user would. home logs a member in against the
 * server and returns the home page. tile and walletRow tap an entry and hand back the intent it
 * started, which open or next then build into the real screen. Every tap and every typed text goes
 * through shown, which fails on a view that is hidden by itself or by any ancestor, or that was
 * laid out with no size, so a test stops wherever a real user could not act. until polls a
 * condition between idles, and tapRow uses it to wait for a list row.
 */
package com.gallatix.bank.module.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.mainpage.MainWalletFragment;
import com.gallatix.bank.module.user.UserTestSupport;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Shared steps of the wallet, services, red-packet and loan job tests: the member logged in on the
 * server replacement, the job opened from the home page's tile or wallet row, and typing and
 * tapping only on views that the user sees (shown, with a size).
 */
public final class WalletRun {
    private WalletRun() {
    }

    /** The home page (module_one) of the member (added unless there) logged in on the login screen. */
    public static MainPageActivity home(BankServer server, String mobile) {
        // A member already on the server keeps its stored password; only an unknown mobile is
        // added with "135790", and login always reads m.password so both cases log in.
        ServerState.Member m = server.state().member(mobile) != null ? server.state().member(mobile)
                : server.state().addMember(mobile, "135790");
        UserTestSupport.login(mobile, m.password);
        return HomeRun.home(MainPageActivity.class);
    }

    /** Taps the DDF tile called name; returns what it started. */
    public static Intent tile(MainPageActivity home, String name) {
        Intent started = HomeRun.openFunction(home, name);
        assertNotNull(name + " opened nothing", started);
        return started;
    }

    /** Taps the wallet tab's row; returns what it started. */
    public static Intent walletRow(MainPageActivity home, int rowId) {
        // The wallet tab is clicked first so the fragment exists and has a view; idling lets that
        // settle before the fragment is looked up in BankApp by its simple class name.
        home.findViewById(R.id.mainpage_bottom_btn3).performClick();
        HomeRun.idle(3);
        MainWalletFragment wallet = (MainWalletFragment) BankApp.getInstance().getFragment(MainWalletFragment.class.getSimpleName());
        // getView is only non-null once the tab switch above has created the fragment's view, so
        // these steps cannot be reordered.
        tap(wallet.getView().findViewById(rowId));
        Intent started = HomeRun.nextStarted(home);
        assertNotNull("the wallet row opened nothing", started);
        return started;
    }

    /** The screen started with that intent, shown and idled while the server answers. */
    public static <T extends Activity> T open(Class<T> screen, Intent started) {
        // The intent is copied and its component forced to the requested class in the app's
        // package, so the caller's extras are kept whatever component the started intent named.
        T page = Robolectric.buildActivity(screen, new Intent(started).setClassName("com.gallatix.app.oem0123", screen.getName()))
                .setup().get();
        // Idling lets the server's replies reach the screen before the test reads its views.
        HomeRun.idle(10);
        return page;
    }

    /** Taps the shown button and builds the screen it starts, which must be that screen. */
    public static <T extends Activity> T next(Activity from, View button, Class<T> screen) {
        tap(button);
        Intent started = HomeRun.nextStarted(from);
        assertNotNull("the tap started nothing", started);
        // This check is what ties the tap to the expected screen, because open rewrites the
        // component and would build screen from any intent.
        org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** The view, which must be shown with a size (it and all its parents visible). */
    public static <T extends View> T shown(T v) {
        assertNotNull("no such view", v);
        HomeRun.idle(1);
        // Walks up through every parent that is a View and stops at the first parent that is not,
        // so a GONE or INVISIBLE ancestor fails the same as the view itself.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            assertTrue(v + " is hidden", p.getVisibility() == View.VISIBLE);
        assertTrue(v + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** A tap on the shown view. */
    public static void tap(View v) {
        shown(v).performClick();
        HomeRun.idle(2);
    }

    /** Types into the shown field. */
    public static void type(View field, String text) {
        ((TextView) shown(field)).setText(text);
    }

    /** A tap on the list's row at that position, once the list lays it out. */
    public static void tapRow(final ListView list, final int position) {
        assertTrue("the list lays out no row " + position, until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return list.getChildCount() > position - list.getFirstVisiblePosition();
            }
        }));
        // The list must be shown as well as the row. getChildAt counts visible children, so the
        // adapter position is shifted; for example, position 5 with first visible 3 is child 2.
        View row = shown(shown(list).getChildAt(position - list.getFirstVisiblePosition()));
        // a row that handles its own taps takes them before the list does
        if (row.hasOnClickListeners())
            row.performClick();
        else
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Idling runs whatever work the click posted before the caller looks at the result.
        HomeRun.idle(2);
    }

    /** Idles until the condition holds, about 15 s at most. */
    public static boolean until(BooleanSupplier condition) {
        // The condition is checked before each of at most 60 one-step idles, and once more after
        // the loop, so it still counts if it became true on the last idle.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++)
            HomeRun.idle(1);
        return condition.getAsBoolean();
    }
}
