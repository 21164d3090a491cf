/*
 * Tests the popular-activities list reached from the home page icon. Before each test the function
 * is offered on the home page. The test then seeds four activities into the server state and opens
 * the function from MainPageActivity. It asserts that no "not open" tip appeared. It builds
 * PopularActiveActivity from the started intent and checks which activities are listed and in what
 * order. Finally it taps one activity's image and expects WalletPaymentActivity to start.
 */
package com.gallatix.bank.module.popularctive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.server.Json;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The popular activities, opened by the "热门活动" icon of the home page. */
public class PopularActiveActivityTest extends HomeTestBase {

    @Before
    public void offerTheFunction() {
        offer("02", "1062", "热门活动");
    }

    /**
     * Every seeded activity has type "2" and status "1" and reuses its title as description, so
     * only the location, image and date range differ between cases.
     */
    private void activity(String title, String location, String image, String start, String end) {
        server.state().activities.add(Json.obj("activeType", "2", "activeTitle", title, "activeLocation", location,
                "activeImage", image, "activeDesc", title, "status", "1", "startDate", start, "endDate", end));
    }

    @Test
    public void browsePopularActivitiesAndOpenOne() {
        HomeRun.logIn(server, "13800000061");
        // One stored one-byte file serves as the image of every activity that has a picture.
        String image = server.state().putFile(new byte[]{1}, "png");
        // Four cases: a range that has already ended, one still running, one that starts in the
        // future, and a running one with an empty image.
        activity("春节红包", "1007", image, "20100101", "20100201");
        activity("开业大促", "1001", image, "20000101", "20991231");
        activity("未开始的活动", "1001", image, "20990101", "20991231");
        activity("没有图片的活动", "1001", "", "20000101", "20991231");
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        Intent started = HomeRun.openFunction(home, "热门活动");
        assertEquals(PopularActiveActivity.class.getName(), started.getComponent().getClassName());
        // the icon opens the list and nothing else (no "function not open" tip on the home page)
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        // Fails only if a dialog is both showing and contains the tip text; no dialog, or a hidden
        // one, passes.
        assertFalse(tip != null && tip.isShowing()
                && HomeRun.texts(tip.getWindow().getDecorView()).contains("该功能暂未开通"));

        PopularActiveActivity page = Robolectric.buildActivity(PopularActiveActivity.class, started).setup().get();
        HomeRun.idle(5);
        ListView list = (ListView) page.findViewById(R.id.lv_module_popular_active);
        String shown = HomeRun.texts(list);
        // started ones, newest first; not the one still to come nor the one without a picture
        assertTrue(shown, shown.indexOf("开业大促") >= 0 && shown.indexOf("春节红包") > shown.indexOf("开业大促"));
        assertFalse(shown, shown.contains("未开始的活动") || shown.contains("没有图片的活动"));
        // With rows listed, the empty-state view stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.lv_module_popular_active_empty).getVisibility());

        // Presses the image of the row whose texts contain the title; if no visible row matches,
        // nothing is pressed and the nextStarted check below fails.
        for (int i = 0; i < list.getChildCount(); i++)
            if (HomeRun.texts(list.getChildAt(i)).contains("开业大促"))
                HomeRun.press(list.getChildAt(i).findViewById(R.id.active_img));
        assertEquals(WalletPaymentActivity.class.getName(), HomeRun.nextStarted(page).getComponent().getClassName());
    }
}
