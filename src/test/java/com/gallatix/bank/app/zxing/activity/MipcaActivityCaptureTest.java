/*
 * Gives MipcaActivityCapture a still image as its frame. Each test writes a PNG to a temporary
 * file, puts the file's path in the system property named by FRAME_SETTING, starts the activity
 * through Robolectric and checks whether it finished with a result. One test encodes a known text
 * with QrCodeEncoder and expects it back in the result extra; the other uses a blank white bitmap
 * and expects the activity still running.
 */
package com.gallatix.bank.app.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.gallatix.bank.app.zxing.encoding.QrCodeEncoder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The QR scanner: the frame the camera sees comes from the run's setting; a code in it is read
 * with zxing and handed back to the caller, a frame without a code keeps the scanner open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MipcaActivityCaptureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearSetting() {
        // System properties are global to the JVM, so clearing this keeps one test's frame from
        // reaching the next.
        System.clearProperty(MipcaActivityCapture.FRAME_SETTING);
    }

    private File frame(Bitmap bitmap) throws Exception {
        File f = tmp.newFile();
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so the QR modules reach the decoder unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    @Test
    public void returnsTheTextOfTheCodeTheCameraSees() throws Exception {
        String text = "http://127.0.0.1/pay?shop=S1001&amount=1250";
        System.setProperty(MipcaActivityCapture.FRAME_SETTING,
                frame(QrCodeEncoder.createQrCode(text, 360, Color.WHITE)).getPath());

        Activity scanner = Robolectric.buildActivity(MipcaActivityCapture.class, new Intent()).setup().get();

        // The decode must finish within setup(), since the checks follow it directly with no
        // waiting.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void staysOpenWhileTheFrameHoldsNoCode() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        System.setProperty(MipcaActivityCapture.FRAME_SETTING, frame(blank).getPath());

        Activity scanner = Robolectric.buildActivity(MipcaActivityCapture.class, new Intent()).setup().get();

        assertFalse(scanner.isFinishing());
    }
}
