package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.server.BankServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My pay code: the QR shown carries the member's encrypted pay request, which a scan decodes. */
@RunWith(RobolectricTestRunner.class)
public class UserPayCodeJobTest {

    private static final String MOBILE = "13712340000";
    private static final String PASSWORD = "374165";

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        BankServer.shared().reset().state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void payCodeDecodesToTheMember() throws Exception {
        login(MOBILE, PASSWORD);
        UserGetMoneyCardNewActivity page = Robolectric.buildActivity(UserGetMoneyCardNewActivity.class).setup().get();
        android.view.View code = page.findViewById(com.gallatix.app.oem0123.R.id.show_ewm_zfm);
        until(() -> code.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) code.getBackground()).getBitmap();
        assertNotNull("no pay code shown", qr);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(MOBILE, ServiceLocator.getEncryptedDataService().decryptEntity(text).getLOGINID());
    }
}
