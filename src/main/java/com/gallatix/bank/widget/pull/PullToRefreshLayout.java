/*
 * Lets a user drag one wrapped content view down or up to trigger refresh or load-more callbacks.
 * dispatchTouchEvent turns finger movement into two offsets, one for pulling down and one for
 * pulling up, and only one of them can be non-zero. onLayout shifts the content by their sum and
 * places text header and footer views above and below it. Releasing past the 60dp threshold moves
 * to the refreshing or loading state and calls the listener, and every release starts the
 * PullTimer task. A load is ended through loadMoreFinish, which shows the done state and posts a
 * delayed message to PullDoneHandler.
 */
package com.gallatix.bank.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

/**
 * 下拉刷新/上拉加载: wraps one content view. Pulling the content down past the header height
 * and letting go refreshes; pulling it up past the footer height and letting go loads more.
 * States: 0 idle, 1 release to refresh, 2 refreshing, 3 release to load, 4 loading, 5 done.
 */
public class PullToRefreshLayout extends RelativeLayout {

	int refreshStatus = 0;
	/**
	 * Down-pull offset in pixels, kept between 0 and the layout's measured height.
	 */
	float MOVE_HEAD_HEIGHT = 0;
	/**
	 * Up-pull offset, kept at zero or below and no lower than minus the layout's measured height.
	 */
	float MOVE_FOOT_HEIGHT = 0;
	float MOVE_SPEED = 8;
	/**
	 * Serves as both the header height and the release threshold: 60dp, which is 120px at density
	 * 2.
	 */
	float hideHeaderHeight;
	float hiderFooterHeight;
	boolean isTouching = false;
	PullTimer listener;
	View imageView;
	View changeAnimation;

	private TextView headerView;
	private TextView footerView;
	private View contentView;
	private PullRefreshListener refreshListener;
	private boolean canPullDown = true;
	private float lastY;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The timer and its handler are both given this layout; hide starts a task on the timer,
		// and every new touch cancels it.
		listener = new PullTimer(this, new PullScrollHandler(this));
		float density = context.getResources().getDisplayMetrics().density;
		hideHeaderHeight = 60 * density;
		hiderFooterHeight = 60 * density;
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		// Package-visible aliases of the header and footer text views.
		imageView = headerView;
		changeAnimation = footerView;
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setCanPullDown(boolean canPullDown) {
		this.canPullDown = canPullDown;
	}

	/**
	 * Ends a load; the footer shows the done state, then hides.
	 */
	public void loadMoreFinish(int result) {
		finish();
	}

	public void finishLoadMore(int result) {
		loadMoreFinish(result);
	}

	private void finish() {
		changeState(5);
		new PullDoneHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	void hide() {
		listener.startTask(5);
	}

	/**
	 * Stores the state and updates only the text of the header or footer it concerns. State 5 sets
	 * both, and 0 or any unknown value resets both to their pull prompts.
	 */
	void changeState(int to) {
		refreshStatus = to;
		switch (to) {
		case 1:
			headerView.setText(R.string.pull_release_to_refresh);
			break;
		case 2:
			headerView.setText(R.string.pull_refreshing);
			break;
		case 3:
			footerView.setText(R.string.pull_release_to_load);
			break;
		case 4:
			footerView.setText(R.string.pull_loading);
			break;
		case 5:
			headerView.setText(R.string.pull_done);
			footerView.setText(R.string.pull_done);
			break;
		default:
			headerView.setText(R.string.pull_to_refresh);
			footerView.setText(R.string.pull_up_to_load);
			break;
		}
	}

	private boolean contentCanPullDown() {
		if (!canPullDown) {
			return false;
		}
		if (contentView instanceof PullStateChecker) {
			return ((PullStateChecker) contentView).canPullDown();
		}
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			// An AbsListView can be pulled down when it is empty, or when its first item is fully
			// at the top. A first child scrolled partly above the top has a negative top and
			// blocks the pull.
			return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0));
		}
		// Any other content type is treated as always being at its top.
		return true;
	}

	private boolean contentCanPullUp() {
		if (contentView instanceof PullStateChecker) {
			return ((PullStateChecker) contentView).canPullUp();
		}
		if (contentView instanceof AbsListView) {
			AbsListView list = (AbsListView) contentView;
			// Mirror check at the bottom: the last item must be visible and its bottom must lie
			// within the list's measured height. Unlike pulling down, no flag can switch this off.
			return list.getCount() == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
					&& (list.getChildCount() == 0
					|| list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getMeasuredHeight()));
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			isTouching = true;
			// A new touch stops any running timer task, so the offsets stay where the finger left
			// them.
			listener.cancelTask();
			break;
		case MotionEvent.ACTION_MOVE:
			// Halving adds drag resistance: a 100px finger move shifts the content by 50px, so at
			// density 2 the finger must travel more than 240px to pass the 120px threshold.
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			// The down-pull branch runs only while no up-pull is active. It either continues an
			// existing pull or starts one when the finger moves down with the content at its top,
			// and it is blocked while loading.
			if (MOVE_FOOT_HEIGHT == 0 && (MOVE_HEAD_HEIGHT > 0 || (dy > 0 && contentCanPullDown()))
					&& refreshStatus != 4) {
				MOVE_HEAD_HEIGHT = Math.max(0, Math.min(MOVE_HEAD_HEIGHT + dy, getMeasuredHeight()));
				// Only the idle and release-to-refresh states toggle here, so a running refresh or
				// the done state keeps its text while the user drags.
				if (refreshStatus == 0 || refreshStatus == 1) {
					changeState(MOVE_HEAD_HEIGHT > hideHeaderHeight ? 1 : 0);
				}
				requestLayout();
			} else if (MOVE_HEAD_HEIGHT == 0 && (MOVE_FOOT_HEIGHT < 0 || (dy < 0 && contentCanPullUp()))
					&& refreshStatus != 2) {
				// Mirrors the down-pull branch: the offset goes negative, the branch is blocked
				// while refreshing, and state 3 is chosen once the offset's magnitude passes the
				// footer height.
				MOVE_FOOT_HEIGHT = Math.min(0, Math.max(MOVE_FOOT_HEIGHT + dy, -getMeasuredHeight()));
				if (refreshStatus == 0 || refreshStatus == 3) {
					changeState(-MOVE_FOOT_HEIGHT > hiderFooterHeight ? 3 : 0);
				}
				requestLayout();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			// Only a release in state 1 or 3 starts work; a release in any other state just starts
			// the return.
			if (refreshStatus == 1) {
				changeState(2);
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else if (refreshStatus == 3) {
				changeState(4);
				if (refreshListener != null) {
					refreshListener.onLoadMore(this);
				}
			}
			// Runs on every release, including right after a refresh or load has started.
			hide();
			break;
		}
		// Children still receive the event, but returning true claims the whole gesture for this
		// layout whatever a child did with it.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content must be the first child declared in XML; header and footer are appended
		// after it, so index 0 stays the content.
		contentView = getChildAt(0);
		addView(headerView);
		addView(footerView);
		changeState(0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The parent places the children first, and the three positions below then override that
		// placement.
		super.onLayout(changed, l, t, r, b);
		if (contentView == null) {
			return;
		}
		// Only one offset is non-zero, so their sum is the signed shift. A down-pull of 150px with
		// a 120px header puts the header at 30–150 and the content from 150. At rest, the header
		// sits fully above the top and the footer directly below the content.
		int offset = (int) (MOVE_HEAD_HEIGHT + MOVE_FOOT_HEIGHT);
		int width = getMeasuredWidth();
		int height = contentView.getMeasuredHeight();
		headerView.layout(0, offset - (int) hideHeaderHeight, width, offset);
		contentView.layout(0, offset, width, offset + height);
		footerView.layout(0, offset + height, width, offset + height + (int) hiderFooterHeight);
	}
}
