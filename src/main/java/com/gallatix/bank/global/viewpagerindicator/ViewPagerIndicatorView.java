/*
 * Stacks a horizontal row of title TextViews above a ViewPager that fills the rest of the view.
 * setupLayout rebuilds both from a map and keeps tabs and pages as parallel lists, so index i is
 * both a title and its page. A tap calls setCurrentItem, and the page-change listener recolours
 * the titles through selectTab, so taps and swipes share one colouring path. Subclasses change
 * only selectedColor.
 */
package com.gallatix.bank.global.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选项卡分页: a row of tab titles over a pager of views. The selected title is drawn in the
 * selected colour; tapping a title shows its page, swiping selects its title.
 */
public class ViewPagerIndicatorView extends LinearLayout {

	private final LinearLayout tabRow;
	private final ViewPager pager;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<View> pages = new ArrayList<View>();

	public ViewPagerIndicatorView(Context context) {
		this(context, null);
	}

	public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabRow = new LinearLayout(context);
		tabRow.setOrientation(HORIZONTAL);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pager = new ViewPager(context);
		// A generated id keeps the pager distinct from other views when the hierarchy saves and
		// restores state.
		pager.setId(View.generateViewId());
		// Height 0 with weight 1 gives the pager all the space left under the title row.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
	}

	protected int selectedColor() {
		return 0xffe84c3d;
	}

	/**
	 * One tab per entry: the key is the tab title, the value its page.
	 */
	public void setupLayout(Map<String, View> views) {
		tabRow.removeAllViews();
		tabs.clear();
		pages.clear();
		for (Map.Entry<String, View> e : views.entrySet()) {
			// Taken before the add, so the first entry gets 0. Entry order follows the map's
			// iteration, so a LinkedHashMap is needed for a fixed tab order.
			final int index = tabs.size();
			TextView tab = new TextView(getContext());
			tab.setText(e.getKey());
			tab.setGravity(Gravity.CENTER);
			// Converts 12dp to pixels: at density 2.0 this is 24 px above and below the text.
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(0, pad, 0, pad);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives every title an equal share of the row.
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
			pages.add(e.getValue());
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page view itself is added, so it must have no other parent; the same View
				// under two keys would fail when the second one is added.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs.get(position).getText();
			}
		});
		// Marks the first title as selected for the first page shown; with an empty map the loop
		// does nothing.
		selectTab(0);
	}

	public int getCurrentItem() {
		return pager.getCurrentItem();
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			// Unselected titles always get the fixed grey.
			tabs.get(i).setTextColor(i == position ? selectedColor() : 0xff666666);
		}
	}
}
