/*
 * Builds an auto-scrolling image carousel inside a given FrameLayout: the constructor loads each
 * URL into an ImageView through Volley, adds a ViewPager and a row of dots to the container, then
 * starts the timer. The pager reports a fixed 1000 pages and maps each position onto the views by
 * modulo, so paging appears to wrap. AutoScrollRunnable, posted on a Handler, advances the page.
 * Touching the pager cancels it, and it is rescheduled on finger up and when scrolling settles to
 * idle.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0123.R;

import java.util.ArrayList;
import java.util.List;

public class AdvantViewPaggerAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener, View.OnTouchListener {
	/**
	 * the duration in milliseconds of auto-scrolling page
	 */
	public static int autoScrollInterval = 3000;

	/** 布局 */
	ViewPager viewPager;// 滚动面板
	/**
	 * Package-visible for AutoScrollRunnable, which does nothing once recycle has set this to
	 * null.
	 */
	List<View> imageViews;// 滚动的图片

	private List<ImageView> dotViews;// 分页点

	private LruCache<String, Bitmap> bitmapCache = null;
	private List<String> cachedUrls = new ArrayList<>();

	private Context context;

	private FrameLayout container;
	/** 页数 */
	private int pageCount = 0;

	/**
	 * Advanced by the scroll task and overwritten by onPageSelected, so the next automatic step
	 * follows a user swipe.
	 */
	int currentPosition = 0;

	private Runnable autoScrollTask = new AutoScrollRunnable(this);

	/**
	 * Created without a Looper argument, so the adapter must be built on a thread that has a
	 * Looper, normally the main one.
	 */
	private Handler handler = new Handler();

	public AdvantViewPaggerAdapter(Context context, List<String> picUrlList,
			FrameLayout container) {
		this.context = context;
		this.container = container;

		// Runs first because initViewPager reads imageViews and initIndicator reads pageCount, and
		// both are set here.
		loadImages(picUrlList);

		initViewPager(container);
		initIndicator(container);

		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);

		viewPager.setCurrentItem(currentPosition);

		startAutoScroll();
	}

	private void loadImages(List<String> imgUrlList) {
		if (imgUrlList == null) {
			return;
		}
		// Taken before fillList pads the list, so the dots and onPageSelected use the real URL
		// count.
		pageCount = imgUrlList.size();
		imageViews = new ArrayList<View>();
		RequestQueue queue = Volley.newRequestQueue(context);// 获取volley的队列
		bitmapCache = new LruCache<String, Bitmap>(20);

		// 初始化ImageLoader类
		ImageCacheBridge bridge = new ImageCacheBridge(this);
		ImageLoader imageLoader = new ImageLoader(queue, bridge);

		// Also the unpadded count, and it is given to every click listener; e.g. 2 URLs give pages
		// 0..3 with limit 2.
		int limit = imgUrlList.size();
		fillList(imgUrlList);
		
		for (int i = 0; i < imgUrlList.size(); i++) {
			ImageView iv = new ImageView(container.getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if ("" == imgUrlList.get(i)) {
				continue;
			} else {
				ImageLoader.ImageListener createImageListener = ImageLoader
						.getImageListener(iv, R.drawable.loadimg_default,
								R.drawable.loadimg_default);
				// 获取图片
				imageLoader.get(imgUrlList.get(i), createImageListener);
				iv.setOnClickListener(new PagerItemClickListener(this, iv, i, limit));
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				iv.setScaleType(ImageView.ScaleType.FIT_XY);// 横向满铺，但高度有缩放
				imageViews.add(iv);
			}
		}
	}

	/**
	 * Doubles the list in place until it holds more than two entries: 1 URL becomes 4, 2 become 4,
	 * and 3 or more stay as they are; a null or empty list is left alone. Because instantiateItem
	 * moves a view out of its old parent, the pager needs enough distinct views for a page and its
	 * neighbours.
	 */
	private static void fillList(List<String> picUrlList) {
		if(picUrlList==null||picUrlList.size()==0){
			return;
		}
		if (picUrlList.size() <= 2) {
			List<String> tempList = new ArrayList<String>();
			for (int j = 0; j < picUrlList.size(); j++) {
				tempList.add(picUrlList.get(j));
			}
			for (String url : tempList) {
				picUrlList.add(url);
			}
			fillList(picUrlList);
		}
	}

	private void initViewPager(FrameLayout container) {

		// ------------ViewPager------------
		viewPager = new ViewPager(container.getContext());
		viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		container.addView(viewPager);
		// A multiple of the view count, so position % size is 0 and the first image shows with
		// pages to swipe back to; e.g. 3 views start at 300.
		currentPosition = imageViews.size() * 100;
		viewPager.setCurrentItem(currentPosition);
	}

	private void initIndicator(FrameLayout container) {
		// ------------Indicator------------

		dotViews = new ArrayList<ImageView>();// 分页点
		LinearLayout dotLayout = new LinearLayout(container.getContext());
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		dotLayout.setGravity(Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL);

		for (int i = 0; i < pageCount; i++) {
			ImageView iv;
			RelativeLayout layout = new RelativeLayout(container.getContext());
			ViewGroup.MarginLayoutParams para = new ViewGroup.MarginLayoutParams(
					15, 15);
			para.setMargins(2, 5, 2, 5);
			layout.setLayoutParams(para);

			iv = new ImageView(container.getContext());
			iv.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

			dotViews.add(iv);
			layout.addView(iv);
			dotLayout.addView(layout);
			iv.setBackgroundResource(R.drawable.dot_normal);
		}
		container.addView(dotLayout);
		// Matches the start position, whose remainder by pageCount is always 0.
		if (dotViews.size() > 0)
			dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
	}

	private void startAutoScroll() {
		// Removing first keeps at most one task pending, since this runs on every finger up and
		// every idle state.
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, autoScrollInterval);
	}

	private void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public int getCount() {
		// Positions are wrapped by instantiateItem, so this only bounds how far paging can go.
		return 1000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Views are left attached here; instantiateItem detaches a view from its old parent when its
	 * index comes round again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (imageViews.isEmpty()) {
			View empty = new View(container.getContext());
			container.addView(empty);
			return empty;
		}
		int pos = position % imageViews.size();
		// Java's % keeps the sign of the dividend, e.g. -1 % 4 is -1, which becomes 3.
		if (pos < 0) {
			pos += imageViews.size();
		}
		ImageView iv = (ImageView) imageViews.get(pos);
		// One view serves every position with the same remainder, and a view can have only one
		// parent.
		ViewParent vp = iv.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(iv);
		}
		container.addView(iv);
		return iv;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopAutoScroll();
			break;

		case MotionEvent.ACTION_UP:
			startAutoScroll();
			break;
		default:
			break;
		}
		// Returning false leaves the gesture to the ViewPager; this only pauses and resumes the
		// timer.
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// The scroll task never reposts itself, so a new tick is scheduled only from here, on
			// finger up, or by the constructor.
			startAutoScroll();
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	   
	}
	
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < pageCount; i++) {
			// e.g. with 3 URLs, page 301 lights dot 1.
			if (i == position%pageCount)
				dotViews.get(i).setBackgroundResource(R.drawable.dot_focused);
			else
				dotViews.get(i).setBackgroundResource(R.drawable.dot_normal);
		}
		currentPosition = position;
	}

	OnPagerItemClickListener listener;

	public void setOnImageClickListener(OnPagerItemClickListener listener) {

		this.listener = listener;

	}

	public void recycle() {
		if (imageViews != null && imageViews.size() > 0) {
			for (View v : imageViews) {
                 recycleImage((ImageView)v);
			}
			imageViews  = null;
			System.gc();
		}
		
		if (dotViews != null && dotViews.size() > 0) {
			for (ImageView v : dotViews) {
                 recycleImage(v);
			}
			imageViews  = null;
			System.gc();
		}
		
		if(bitmapCache!=null&&cachedUrls!=null && cachedUrls.size() > 0){
			for(String url:cachedUrls){
				removeBitmapCache(url);
			}
		}
	}
	protected void recycleImage(final ImageView iv){
		
	}
	
	/**
	 * Stores only a URL that is not yet cached, but records it in cachedUrls even when the bitmap
	 * is null, and records it again if it returns after eviction. The cache holds 20 entries,
	 * because sizeOf is not overridden.
	 */
	public synchronized void putBitmapCache(String url, Bitmap bitmap) {
		if(bitmapCache.get(url)==null){
			if(url != null && bitmap != null){
				bitmapCache.put(url, bitmap);
			}
			cachedUrls.add(url);
		}
	}

	/**
	 * A null result means the URL has no entry, either because it was never cached or because it
	 * was evicted.
	 */
	public synchronized Bitmap getBitmapCache(String url) {
		Bitmap bitmap = bitmapCache.get(url);
	    if(url != null){
	    	return bitmap;
	    }
		return null;
	}

	public synchronized void removeBitmapCache(String url) {
	}
}
