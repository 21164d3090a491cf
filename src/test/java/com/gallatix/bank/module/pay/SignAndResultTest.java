/*
 * Exercises the hand signature pad and the pay result page. Native graphics mode makes drawing
 * produce real pixels. stroke feeds touch events to the pad, and inked draws the pad into a bitmap
 * and looks for non-transparent pixels in the band a stroke covered. The tests check the judgement
 * text, the ink that remains after each stroke and after a collapse to zero height, and the result
 * string handed back on finishing. A last test builds the result page from a PayResult extra.
 */
package com.gallatix.bank.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.pay.result.PayResult;
import com.gallatix.bank.module.store.StoreRun;
import com.gallatix.server.BankServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Signing by hand and the result page (part P3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignAndResultTest {

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    /** One stroke of the finger across the pad from (x0, 10), in that many moves. */
    private static void stroke(android.view.View v, int x0, int moves) {
        // All events share the down time t. Move i comes at t + 10·i ms and goes 2 px right, while
        // y cycles from 10 to 105 in 5 px steps through i % 20. With 40 moves from x0 = 10, the
        // finger ends at x = 90 and lifts at t + 410 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
        for (int i = 1; i <= moves; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + i * 2, 10 + (i % 20) * 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + moves * 10 + 10, MotionEvent.ACTION_UP, x0 + moves * 2, 10, 0));
    }

    /** The pad as drawn has ink in the 80 px wide band of the stroke from x0. */
    private static boolean inked(android.view.View pad, int x0) {
        // Needs the pad to be at least x0 + 80 px wide and 120 px high, or getPixel throws. The 80
        // px band equals the 2 px × 40 moves the tests use.
        Bitmap drawn = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(drawn));
        for (int x = x0; x < x0 + 80; x++)
            for (int y = 0; y < 120; y++)
                if (Color.alpha(drawn.getPixel(x, y)) != 0) return true;
        return false;
    }

    @Test
    public void signByHandReturnsTheSignature() {
        final PaySignActivity sign = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        // the time of signing shows under the pad
        String shown = HomeRun.seen((TextView) sign.findViewById(R.id.hand_sign_time_tip)).getText().toString();
        // The time tip must read as a four-digit year, month and day, then hours, minutes and
        // seconds, each two digits.
        assertTrue(shown, shown.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // three strokes, each judged when the finger rests (too little ink until the third): the
        // alert text's 签名失败 / 签名成功 keeps the ink of every stroke on the pad
        final TextView alert = HomeRun.seen((TextView) sign.findViewById(R.id.hand_sign_alert_text));
        // The bands 10–90, 110–190 and 210–290 do not overlap, so each inked check sees only its
        // own stroke.
        int[] starts = {10, 110, 210};
        for (int x0 : starts) {
            stroke(HomeRun.seen(sign.signView), x0, 40);
            assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return alert.getText().length() > 0;
                }
            }));
        }
        assertEquals("签名成功", alert.getText().toString());
        for (int x0 : starts)
            assertTrue("the stroke from " + x0 + " was erased", inked(HomeRun.seen(sign.signView), x0));
        sign.findViewById(R.id.hand_sign_right_btn).performClick();
        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        String data = shadowOf(sign).getResultIntent().getStringExtra("get pay sign intent key");
        // The result starts with a six-digit count of everything after it, then the SITA tag. For
        // example, a prefix of 000030 means 30 more characters, 36 in all, which the next line
        // checks.
        assertEquals("SITA", data.substring(6, 10));
        assertEquals(data.length(), Integer.parseInt(data.substring(0, 6)) + 6);
    }

    @Test
    public void aPadLaidOutAtZeroHeightKeepsItsInk() {
        final PaySignActivity sign = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        android.view.View pad = HomeRun.seen(sign.signView);
        // The size is read before the collapse so the pad can be laid out again at exactly its
        // first size.
        int w = pad.getWidth(), h = pad.getHeight();
        stroke(pad, 10, 40);
        // the pad is squeezed to no height for a moment, then gets its room back
        pad.layout(0, 0, w, 0);
        pad.layout(0, 0, w, h);
        assertTrue("the stroke was erased", inked(pad, 10));
    }

    @Test
    public void theResultPageShowsTheResult() {
        PayResult result = PayResult.success("支付成功", "账单编号B1001", "金额12.34元");
        // The page reads the PayResult from the extra keyed by the class's simple name,
        // "PayResult".
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra(PayResult.class.getSimpleName(), result)).setup().get();
        assertEquals("支付成功", ((TextView) page.findViewById(R.id.tx_pay_result_title)).getText().toString());
        assertEquals("账单编号B1001", ((TextView) page.findViewById(R.id.msg1)).getText().toString());
        assertEquals("金额12.34元", ((TextView) page.findViewById(R.id.msg2)).getText().toString());
    }
}
