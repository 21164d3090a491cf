/*
 * Opens the pay-code page as the logged-in member and reads the QR code the page draws.
 * shownPayCode waits for the page's bitmap background, then decodes its pixels with ZXing into the
 * encoded text. The first test decrypts that text with the app's encrypted-data service to get the
 * member's login ID, and checks that the title bar's right button starts a share chooser around a
 * send intent. The second test logs in as another member and captures that member's code. It then
 * logs back in as the first member and feeds the code as a scan result, expecting the pay screen
 * for the other member.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage_module3.AbsContentActivityModuleThree;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * My pay code, opened from the sliding menu of module three: the QR shown carries the member's encrypted pay request, which a scan decodes; it is
 * shared, and scanning another member's code opens paying that member.
 */
public class UserPayCodeJobTest extends HomeTestBase {

    private static final String MOBILE = "13712340000";
    private static final String PASSWORD = "374165";

    @Before
    public void setUp() {
        // No reference is kept, because the tests only need the account to exist for login.
        server.state().addMember(MOBILE, PASSWORD);
    }

    /** The text of the pay code the logged-in member's pay-code page shows. */
    private static String shownPayCode(UserGetMoneyCardNewActivity page) throws Exception {
        android.view.View code = page.findViewById(com.gallatix.app.oem0123.R.id.show_ewm_zfm);
        // The code is set as a BitmapDrawable background once generated, so waiting for that type
        // means the bitmap exists.
        until(() -> code.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) code.getBackground()).getBitmap();
        assertNotNull("no pay code shown", qr);
        // One ARGB int per pixel with a row stride equal to the width, the layout
        // RGBLuminanceSource reads. For example, a 200×200 code gives 40,000 ints.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries the
        // formats it knows. decode throws when no code is found, which is why the methods declare
        // throws Exception.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** Logged in, the pay code opened from the sliding menu of the module_three home page. */
    private static UserGetMoneyCardNewActivity payCodePage() {
        login(MOBILE, PASSWORD);
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        // fromMenu returns the intent the menu item started rather than a running activity, so the
        // page is built from that intent.
        Intent opened = HomeRun.fromMenu(home, com.gallatix.app.oem0123.R.id.ll_item_idcard);
        assertEquals(UserGetMoneyCardNewActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UserGetMoneyCardNewActivity.class, opened).setup().get();
    }

    @Test
    public void payCodeDecodesToTheMemberAndIsShared() throws Exception {
        UserGetMoneyCardNewActivity page = payCodePage();
        // The round trip decrypts the scanned text into an entity whose login ID must be this
        // member's.
        assertEquals(MOBILE, ServiceLocator.getEncryptedDataService().decryptEntity(shownPayCode(page)).getLOGINID());

        HomeRun.press(page.mTitleBar.getRightBtn());
        // The share button wraps the send intent in a chooser, and the inner intent is read back
        // from EXTRA_INTENT.
        Intent chooser = UserTestSupport.nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void scanningSomeoneElsesPayCodeOpensPayingThem() throws Exception {
        // A second member whose code will be scanned. Their real name is set so the pay screen's
        // owner info can be checked against it.
        com.gallatix.server.ServerState.Member shop = server.state().addMember("13712340001", "918273");
        shop.realName = "陈静";
        login(shop.loginID, "918273");
        // the shop's own code, as its pay-code page shows it
        String theirCode = shownPayCode(Robolectric.buildActivity(UserGetMoneyCardNewActivity.class).setup().get());

        // payCodePage logs in as MOBILE again, replacing the shop's login before the scan.
        UserGetMoneyCardNewActivity page = payCodePage();
        HomeRun.press(page.findViewById(com.gallatix.app.oem0123.R.id.rl_saoyisao));
        // The scan button starts the capture screen for a result, and its intent is kept so the
        // result can be returned to it.
        Intent scan = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(com.gallatix.bank.app.zxing.activity.MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // Takes the scanner's start off the started-activity queue, so the next started intent
        // read below is the one that follows the scan result.
        org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        // The "result" extra carries the scanned text, here the shop's pay code.
        org.robolectric.Shadows.shadowOf(page).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result", theirCode));
        Intent pay = UserTestSupport.nextStarted(page);
        assertEquals(com.gallatix.bank.module.store.StoreGetMoneyOtherActivity.class.getName(), pay.getComponent().getClassName());
        // The owner info is attached to the pay intent under the class's simple name and must
        // describe the shop.
        com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody owner =
                (com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody) pay.getSerializableExtra(
                        com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody.class.getSimpleName());
        assertEquals(shop.loginID, owner.getLoginId());
        assertEquals("陈静", owner.getuName());
    }
}
