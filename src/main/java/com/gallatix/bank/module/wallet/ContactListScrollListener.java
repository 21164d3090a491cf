/*
 * Drives a sticky section header over the contact list. On every scroll it finds the sections of
 * the top row and the row below it, and resets the header label when the top row changes. While
 * the next section's first row presses against the header, it shifts the header up with a negative
 * top margin. The last top row is kept in activity.currentPosition, so the label is reloaded only
 * when that row changes.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.gallatix.bank.utils.contact.ContactInfo;

class ContactListScrollListener implements AbsListView.OnScrollListener
{
    final WalletLocalContactPersonActivity activity;

    ContactListScrollListener(WalletLocalContactPersonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int currentSection = activity.getSectionForPosition(firstVisibleItem);
        int nextSection = activity.getSectionForPosition(firstVisibleItem + 1);
        // When the row just below the top one starts a new section, its section's first position
        // equals firstVisibleItem + 1, and that is the cue for the push-up effect below.
        int nextSectionPosition = activity.getPositionForSection(nextSection);

        // Only when the top row changes are the margin reset and the label reloaded from the first
        // contact of the current section.
        if (firstVisibleItem != activity.currentPosition)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
            params.topMargin = 0;
            activity.titleLayout.setLayoutParams(params);
            activity.catalogText.setText(((ContactInfo) activity.contacts.get(activity.getPositionForSection(currentSection))).getLabel());
        }

        // Push the sticky section header up as the next section reaches it
        if (nextSectionPosition == firstVisibleItem + 1)
        {
            View firstChild = view.getChildAt(0);
            if (firstChild != null)
            {
                int titleHeight = activity.titleLayout.getHeight();
                int bottom = firstChild.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
                if (bottom < titleHeight)
                {
                    // The negative margin moves the header up by the overlap; e.g. header height
                    // 40 and first child bottom 25 give topMargin -15, so the header slides out as
                    // the next section rises.
                    int marginTop = bottom - titleHeight;
                    params.topMargin = marginTop;
                    activity.titleLayout.setLayoutParams(params);
                }
                else if (params.topMargin != 0)
                {
                    // Once the first row's bottom clears the header, the margin goes back to 0,
                    // and params are set only if a shift was still applied.
                    params.topMargin = 0;
                    activity.titleLayout.setLayoutParams(params);
                }
            }
        }
        // Stored after the checks so the next callback compares against this frame's top row.
        activity.currentPosition = firstVisibleItem;
    }
}
