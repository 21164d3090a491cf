/*
 * Keeps a floating section header over the bill list in step with scrolling. On each scroll it
 * finds the sections of the first visible row and the next row, resets the header's margin and
 * label when the first visible row has changed, and, when the next row starts a new section,
 * slides the header up with a negative top margin so the next section pushes it off. pendingStatus
 * carries the last first-visible position between calls.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class StickyHeaderScrollListener implements AbsListView.OnScrollListener {

    final WalletBillActivity activity;

    StickyHeaderScrollListener(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (activity.bills == null) {
            return;
        }
        int section = activity.billAdapter.getSectionForPosition(firstVisibleItem);
        // A section of -1 for this row or the next stops the update, leaving the header and
        // pendingStatus unchanged.
        if (section == -1) {
            return;
        }
        int nextSection = activity.billAdapter.getSectionForPosition(firstVisibleItem + 1);
        if (nextSection == -1) {
            return;
        }

        // 获取该组第一项的位置
        int nextSectionPosition = this.activity.billAdapter
                .getPositionForSection(nextSection);
        // 是否改变了组
        if (firstVisibleItem != activity.pendingStatus) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.titleLayout
                    .getLayoutParams();
            layoutParams.topMargin = 0;
            this.activity.titleLayout.setLayoutParams(layoutParams);
            // The label is the zero-based section index plus one, followed by a string resource,
            // so section 0 shows as 1.
            this.activity.catalogTitle.setText((section + 1)
                    + ValueUtil.getString(R.string.string_wallet_bill_tip01));
        }
        // 组内改变
        if (nextSectionPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = this.activity.titleLayout.getHeight();
                float bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.titleLayout
                        .getLayoutParams();
                if (bottom < titleHeight) {
                    // For example, with a 60-pixel header and the first child's bottom at 40,
                    // topMargin becomes -20, hiding the header's top 20 pixels as the next section
                    // approaches.
                    layoutParams.topMargin = (int) (bottom - titleHeight);
                    this.activity.titleLayout.setLayoutParams(layoutParams);
                } else {
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        this.activity.titleLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }
        activity.pendingStatus = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
