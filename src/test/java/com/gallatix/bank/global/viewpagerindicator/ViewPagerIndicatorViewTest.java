/*
 * Builds a ViewPagerIndicatorView_Blue with three pages and reads the title row as the view's
 * first child. It then taps the second title and checks the current page and the colour of the
 * titles.
 */
package com.gallatix.bank.global.viewpagerindicator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tab pager: one title per page, tapping a title shows its page and only that title is drawn
 * in the selected colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerIndicatorViewTest {

    @Test
    public void tappingATitleShowsItsPage() {
        ViewPagerIndicatorView_Blue tabs = new ViewPagerIndicatorView_Blue(RuntimeEnvironment.getApplication());
        // LinkedHashMap keeps insertion order, which the test relies on to find 一个月 at index 1.
        Map<String, View> pages = new LinkedHashMap<String, View>();
        pages.put("今天", new View(RuntimeEnvironment.getApplication()));
        pages.put("一个月", new View(RuntimeEnvironment.getApplication()));
        pages.put("三个月", new View(RuntimeEnvironment.getApplication()));
        tabs.setupLayout(pages);

        LinearLayout titles = (LinearLayout) tabs.getChildAt(0);
        assertEquals(3, titles.getChildCount());
        assertEquals(0, tabs.getCurrentItem());

        TextView month = (TextView) titles.getChildAt(1);
        assertEquals("一个月", month.getText().toString());
        month.performClick();

        assertEquals(1, tabs.getCurrentItem());
        assertEquals(tabs.selectedColor(), month.getCurrentTextColor());
        // 0xff666666 is the colour the test expects for a title that is not selected.
        assertEquals(0xff666666, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
    }
}
