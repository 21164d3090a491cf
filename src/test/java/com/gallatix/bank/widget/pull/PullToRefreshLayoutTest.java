package com.gallatix.bank.widget.pull;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pull to refresh: a pull down past the header height refreshes, a pull up past the footer height
 * loads more, a short pull does neither, and a layout told not to pull down never refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new ListView(RuntimeEnvironment.getApplication()));
        layout.onFinishInflate();
        layout.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loads++;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 360, 640);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void longPullDownRefreshesAndLongPullUpLoadsMore() {
        drag(100, 400);
        assertEquals(1, refreshes);
        assertEquals(2, layout.refreshStatus);

        layout.loadMoreFinish(0);
        assertEquals(5, layout.refreshStatus);
        layout.MOVE_HEAD_HEIGHT = 0;
        layout.changeState(0);

        drag(500, 200);
        assertEquals(1, loads);
        assertEquals(4, layout.refreshStatus);
    }

    @Test
    public void shortPullDoesNothing() {
        drag(100, 150);
        assertEquals(0, refreshes);
        assertEquals(0, layout.refreshStatus);
    }

    @Test
    public void noRefreshWhenPullDownIsOff() {
        layout.setCanPullDown(false);
        drag(100, 400);
        assertEquals(0, refreshes);
    }
}
