/*
 * Finds the launcher activity by matching the MAIN action in the manifest text and starts it with
 * a launcher intent. It swipes through the guide pager if one is shown, then polls the main looper
 * until the launcher starts another activity. That activity must be the class
 * Contant.getMainPageActivity returns. It is then built with the same intent and given time to
 * settle, and its visible texts and a screenshot are written out. Real time passes between looper
 * idles so work on other threads can progress.
 */
package com.gallatix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.server.BankServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher named by the manifest in Robolectric as Android would, against the
 * server replacement on 127.0.0.1, lets the main looper run until the launcher starts the home page,
 * shows the home page, prints its visible texts and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Before
    public void freshServer() {
        // Every test begins from a freshly reset shared server.
        BankServer.shared().reset();
    }

    @Test
    public void launcherReachesHomePage() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        // The pattern needs the activity tag followed directly by an intent-filter whose MAIN
        // action comes first, with no space between those two tags. If the manifest is laid out
        // otherwise, find() fails and group(1) throws IllegalStateException.
        Matcher m = Pattern.compile("<activity android:name=\"([\\w.]+)\"[^>]*>\\s*<intent-filter><action android:name=\"android.intent.action.MAIN\"/>").matcher(manifest);
        m.find();
        Class<? extends Activity> launcher = Class.forName(m.group(1)).asSubclass(Activity.class);
        // The class name is set on the app package so the intent matches what a launcher sends.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.gallatix.app.oem0123", launcher.getName());
        Activity first = Robolectric.buildActivity(launcher, main).setup().get();
        // On a first run the launcher shows its guide pages; a user swipes through them.
        View guide = first.findViewById(com.gallatix.app.oem0123.R.id.viewpager);
        // isShown is false when the pager or any parent is hidden, so a pager that exists but is
        // not visible is not swiped.
        if (guide instanceof ViewPager && guide.isShown()) {
            ViewPager pager = (ViewPager) guide;
            // Starts at 1 because page 0 is already current. Each step idles the looper so
            // page-change work runs before the next swipe.
            for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        Intent home = null;
        // Polls for up to 60 s of wall time. Each round sleeps 50 ms so other threads can
        // progress, advances the looper clock by 200 ms so delayed posts fire, then reads the next
        // started intent, which stays null until one is started.
        for (long end = System.currentTimeMillis() + 60000; home == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            home = shadowOf(first).getNextStartedActivity();
        }
        assertNotNull("the launcher started no home page", home);
        // Resolves the started intent's class so it can be compared with the configured home page
        // and then built.
        Class<? extends Activity> homeClass = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(com.gallatix.bank.constant.Contant.getMainPageActivity(), homeClass);
        // the host runs the location service the app started (the position: setting baidu.location)
        com.gallatix.bank.module.mainpage.HomeRun.runLocServer();
        // The home page is built with the launcher's own intent, so its extras arrive as they
        // would on a device.
        Activity page = Robolectric.buildActivity(homeClass, home).setup().get();
        // Twenty rounds of a 50 ms sleep and 200 ms of looper time give the page four seconds of
        // simulated time to load.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        View decor = page.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(decor, texts);
        System.out.println("HOME PAGE " + homeClass.getName() + " shows: " + texts);
        // Width and height are kept at least 1 because createBitmap throws on zero sizes, which a
        // view that was never laid out would give.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The target folder must already exist. try-with-resources closes the file even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Walks the tree depth first in child order, skipping a hidden view together with its whole
     * subtree. Buttons and EditTexts extend TextView, so their trimmed, non-blank texts are
     * collected too.
     */
    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
