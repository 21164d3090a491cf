/*
 * Logs a member in and opens the "我要赚钱" function from the home page, which must start
 * WebViewActivity. The WebView's last loaded URL must be the bundled financing asset, and the
 * asset must really exist. Tapping the close text must then finish the activity.
 */
package com.gallatix.bank.module.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "我要赚钱" icon shows the financing page bundled with the app; its close button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebViewJobTest extends HomeTestBase {

    @Test
    public void financingIconShowsTheBundledPage() throws Exception {
        HomeRun.logIn(server, "13800000030");
        Intent started = HomeRun.openFunction(HomeRun.home(MainPageActivity.class), "我要赚钱");
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // HomeRun.seen is applied to the WebView before its shadow reports the last URL it loaded.
        String url = shadowOf(HomeRun.seen((WebView) page.findViewById(R.id.webview))).getLastLoadedUrl();
        assertEquals("file:///android_asset/application/OEM0001/financing/index.html", url);
        // AssetManager.open throws when the path is not among the app's assets, so a page missing
        // from the bundle fails here; the stream is opened only to prove the file exists and is
        // closed at once.
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()));
        in.close();
        // The close control is found by its text, searched from the decor view.
        HomeRun.click(page.getWindow().getDecorView(), page.getString(R.string.close));
        assertEquals(true, page.isFinishing());
    }
}
