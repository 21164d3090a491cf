package com.gallatix.bank.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** Signing by hand and the result page (part P3). */
@RunWith(RobolectricTestRunner.class)
public class SignAndResultTest {

    @BeforeClass
    public static void startTheServerBeforeTheApp() {
        BankServer.shared();
    }

    /** One stroke of the finger across the pad, in that many moves. */
    private static void stroke(android.view.View v, int moves) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= moves; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 2, 10 + (i % 20) * 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + moves * 10 + 10, MotionEvent.ACTION_UP, 10 + moves * 2, 10, 0));
    }

    @Test
    public void signByHandReturnsTheSignature() {
        final PaySignActivity sign = Robolectric.buildActivity(PaySignActivity.class).setup().get();
        // the time of signing shows under the pad
        String shown = HomeRun.seen((TextView) sign.findViewById(R.id.hand_sign_time_tip)).getText().toString();
        assertTrue(shown, shown.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        stroke(HomeRun.seen(sign.signView), 120);
        assertTrue(StoreRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sign.signData != null;
            }
        }));
        sign.findViewById(R.id.hand_sign_right_btn).performClick();
        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        String data = shadowOf(sign).getResultIntent().getStringExtra("get pay sign intent key");
        assertEquals("SITA", data.substring(6, 10));
        assertEquals(data.length(), Integer.parseInt(data.substring(0, 6)) + 6);
    }

    @Test
    public void theResultPageShowsTheResult() {
        PayResult result = PayResult.success("支付成功", "账单编号B1001", "金额12.34元");
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra(PayResult.class.getSimpleName(), result)).setup().get();
        assertEquals("支付成功", ((TextView) page.findViewById(R.id.tx_pay_result_title)).getText().toString());
        assertEquals("账单编号B1001", ((TextView) page.findViewById(R.id.msg1)).getText().toString());
        assertEquals("金额12.34元", ((TextView) page.findViewById(R.id.msg2)).getText().toString());
    }
}
