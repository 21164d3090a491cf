/*
 * Callbacks that receive the PullToRefreshLayout on which a refresh or load-more is requested.
 */
package com.gallatix.bank.widget.pull;

public interface PullRefreshListener {
/**
 * 刷新操作
 */
void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	/**
	 * 加载操作
	 */
	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
