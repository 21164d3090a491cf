/*
 * Scrolls the contact list to the section picked on the index bar: the adapter maps the first
 * character of the chosen string to a list position, and the list jumps there.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.view.OnStringListener;

class ContactSectionSelectListener implements OnStringListener
{
    final WalletLocalContactPersonActivity activity;

    ContactSectionSelectListener(WalletLocalContactPersonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onValue(String value)
    {
        int position = activity.contactAdapter.getPositionForSection(value.charAt(0));
        // -1 means no section matches that character, so the list stays put; an empty value would
        // throw at charAt(0).
        if (position != -1)
        {
            activity.contactList.setSelection(position);
        }
    }
}
