/*
 * Exercises the module-four home screen against the shared test server that HomeTestBase provides.
 * The tests cover the Me grid, the personal tab, shop-code scanning and paying, the quick-start
 * checklist, nearby shops, the avatar upload and the More tab. Native graphics mode gives real
 * pixels, which the tests need for two things: the drawn download code, and the PNG frame that the
 * scanner reads. The scan test chains three activities by hand. The scan page is built from the
 * home page's Intent, the capture activity from the scan page's for-result Intent, and the capture
 * result is fed back to the scan page with receiveResult.
 */
package com.gallatix.bank.module.mainpage_module4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.app.zxing.activity.MipcaActivityCapture;
import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.device.DeviceMyDeviceActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage_module2.MainPageActivity_Two_More;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyOtherActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.gallatix.server.ServerState;

import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.module.baidumap.MapActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Home variant module_four (started by the host after the launcher's start). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleFourHomeTest extends HomeTestBase {

    @Test
    public void browseMeAndPersonalTabs() {
        ServerState.Member m = HomeRun.logIn(server, "13800000041");
        // The member is given one reader device. getDeviceList must then count 1 on the personal
        // tab.
        ServerState.Device reader = new ServerState.Device();
        reader.psamCode = "P0001";
        reader.deviceName = "蓝牙刷卡器";
        m.devices.add(reader);
        AbsContentActivityModuleFour home = HomeRun.home(AbsContentActivityModuleFour.class);

        MainPageActivity_Four_Me me = (MainPageActivity_Four_Me) BankApp.getInstance()
                .getFragment(MainPageActivity_Four_Me.class.getSimpleName());
        HomeRun.tap(me.ddfGridView, HomeRun.tile(me.ddfGridView, "我要购物"));
        assertEquals(WalletPaymentActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());

        // Bottom button 3 switches to the personal tab. The six idle steps let its header, level,
        // device count and experience all load.
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn3_four));
        HomeRun.idle(6);
        assertEquals("13800000041", ((TextView) home.findViewById(R.id.page_grade_user_mobile_value_four)).getText().toString());
        // This variant formats the level as Lv.0, with a dot, while module three shows Lv2.
        assertEquals("Lv.0", ((TextView) home.findViewById(R.id.item_body_level_num_four)).getText().toString());
        // getDeviceList counts the member's readers; an experience of 0 shows "0%"
        assertEquals("1", ((TextView) home.findViewById(R.id.item_body_level_device_four)).getText().toString());
        assertEquals("0%", HomeRun.drawnText(home.findViewById(R.id.textprogress_exp_four)));
    }

    @Test
    public void scanAShopCodeAndPayThatShop() throws Exception {
        // The shop owner logs in first, and the pay code is built while that session holds the
        // owner. The second logIn then switches the session to the paying member, so the order of
        // these steps matters.
        ServerState.Member shop = HomeRun.logIn(server, "13900000042");
        shop.realName = "王五";
        shop.extra.put("shopName", "王五水果店");
        shop.extra.put("shopId", "S9042");
        // the shop owner's pay code, as the owner's phone shows it
        String payCode = ServiceLocator.getEncryptedDataService().buildPersonPayRequest();

        HomeRun.logIn(server, "13800000043");
        AbsContentActivityModuleFour home = HomeRun.home(AbsContentActivityModuleFour.class);
        // The title bar's right button must open SaoMaDownloadActivity. That page draws the
        // download code as the background of show_ewm_zfm.
        home.rightButton.performClick();
        Intent download = HomeRun.nextStarted(home);
        assertEquals(SaoMaDownloadActivity.class.getName(), download.getComponent().getClassName());
        SaoMaDownloadActivity scanPage = Robolectric.buildActivity(SaoMaDownloadActivity.class, download).setup().get();
        assertNotNull("no download code drawn", scanPage.findViewById(R.id.show_ewm_zfm).getBackground());

        HomeRun.press(scanPage.findViewById(R.id.rl_saoyisao));
        Intent capture = shadowOf(scanPage).getNextStartedActivityForResult().intent;
        // The capture screen must be started for a result. The same Intent must also be the next
        // plain started activity, and this comparison removes it from that queue as well.
        assertEquals(capture, shadowOf(scanPage).getNextStartedActivity());
        // the camera sees the shop owner's pay code; the scanner reads it and answers the scan page
        java.io.File frame = java.io.File.createTempFile("paycode", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(frame)) {
            // The owner's pay code is encoded as a QR bitmap and written to a temporary PNG, so
            // the capture activity reads it as a camera frame.
            QrCodeEncoder.createQrCode(payCode, 480, android.graphics.Color.WHITE).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The frame path is passed through the FRAME_SETTING system property only while the
        // scanner is set up. It is cleared right after so no later scanner in the same JVM reads
        // it, and the file is deleted.
        System.setProperty(MipcaActivityCapture.FRAME_SETTING, frame.getPath());
        Activity scanner = Robolectric.buildActivity(MipcaActivityCapture.class, capture).setup().get();
        System.clearProperty(MipcaActivityCapture.FRAME_SETTING);
        frame.delete();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result is handed back to the scan page as the answer to its capture
        // request. The scan page then looks up the owner and must start
        // StoreGetMoneyOtherActivity.
        shadowOf(scanPage).receiveResult(capture, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent pay = HomeRun.nextStarted(scanPage);
        assertEquals(StoreGetMoneyOtherActivity.class.getName(), pay.getComponent().getClassName());
        InPacketgetOwnerInfoBody owner = (InPacketgetOwnerInfoBody) pay.getSerializableExtra(InPacketgetOwnerInfoBody.class.getSimpleName());
        // The shop name travels from the owner's extra map, through getOwnerInfo, into the
        // InPacketgetOwnerInfoBody extra.
        assertEquals("王五水果店", owner.getShopName());
    }

    @Test
    public void quickStartChecklistOfACertifiedMember() {
        ServerState.Member m = HomeRun.logIn(server, "13800000044");
        m.certStatus = "1";
        HomeRun.home(AbsContentActivityModuleFour.class);
        QuickStartActivity_Four checklist = Robolectric.buildActivity(QuickStartActivity_Four.class).setup().get();
        HomeRun.idle(3);
        String shown = HomeRun.texts(checklist.getWindow().getDecorView());
        // With certification set before the checklist loads, the page must list registration with
        // the member's mobile and the settlement-card row.
        assertTrue(shown, shown.contains("注册账户") && shown.contains("13800000044") && shown.contains("绑定结算卡"));
        // certified, the settlement-card row opens the card screen (the second one when the Me grid has 1038)
        boolean has1038 = false;
        // has1038 is true when any server function is on page "01", has fid "1038" and is enabled.
        // The expected screen is chosen by the same rule, so the test holds for either function
        // list.
        for (ServerState.Function f : server.state().functions)
            has1038 |= "01".equals(f.page) && "1038".equals(f.fid) && f.isEnabled == 1;
        HomeRun.click(checklist.getWindow().getDecorView(), "绑定结算卡");
        assertEquals((has1038 ? StoreBankCardNewActivitySecond.class : StoreBankCardNewActivity.class).getName(),
                HomeRun.nextStarted(checklist).getComponent().getClassName());
    }

    @Test
    public void nearbyShopsAndAvatar() {
        HomeRun.shop(server, "13900000045", "阿芳花店", "121.4720:31.2300");
        ServerState.Member m = HomeRun.logIn(server, "13800000045");
        AbsContentActivityModuleFour home = HomeRun.home(AbsContentActivityModuleFour.class);
        HomeRun.locateAt("31.2304,121.4737", "上海市,上海市,黄浦区,南京东路1号");
        ((com.gallatix.bank.view.TitleBarModuleFour) home.findViewById(R.id.titlebarfour)).getLeftBtn().performClick();
        Intent map = HomeRun.nextStarted(home);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("阿芳花店", ((MapEntity) map.getSerializableExtra(MapActivity.ENTITY_EXTRA)).getOverlayDetiles().get(0).getTitle());

        HomeRun.cropPhoto(home);
        assertTrue(m.userHeadUrl.length() > 0);
        assertEquals(m.userHeadUrl, ServiceLocator.getAccountState().getLoginInfo().getUserHeadUrl());
    }

    @Test
    public void moreTabOpensItsRowsAndOffersANewerVersion() {
        HomeRun.logIn(server, "13800000046");
        AbsContentActivityModuleFour home = HomeRun.home(AbsContentActivityModuleFour.class);
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn4_four));
        HomeRun.idle(2);
        // The More tab of this variant is the module-two MainPageActivity_Two_More fragment, which
        // BankApp registers under that class's simple name.
        MainPageActivity_Two_More more = (MainPageActivity_Two_More) BankApp.getInstance()
                .getFragment(MainPageActivity_Two_More.class.getSimpleName());
        assertTrue(more.isVisible());
        HomeRun.press(more.getView().findViewById(R.id.module_page_more_device_management));
        assertEquals(DeviceMyDeviceActivity.class.getName(), HomeRun.nextStarted(home).getComponent().getClassName());

        // a version published after the app started
        server.state().apkVersion = "99.0";
        // The size is 5 × 1024 × 1024 bytes, so it shows as 5M. The dialog must also carry the
        // version and the tips text set here.
        server.state().apkSize = 5767168;
        server.state().apkTips = "修复问题";
        HomeRun.press(more.getView().findViewById(R.id.module_page_more_version_information));
        HomeRun.idle(5);
        // This line assumes a dialog was shown. If none was, getLatestDialog returns null and the
        // line fails with an exception instead of an assertion message.
        String shown = HomeRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("99.0") && shown.contains("5M") && shown.contains("修复问题"));
    }
}
