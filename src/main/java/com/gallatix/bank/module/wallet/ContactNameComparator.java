/*
 * Orders ContactInfo objects by label for the contact list, keeping "@" first and "#" last and
 * using String comparison for every other label; compare only casts its arguments and delegates to
 * compareContacts.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.utils.contact.ContactInfo;

import java.util.Comparator;

class ContactNameComparator implements Comparator
{
    final WalletLocalContactPersonActivity activity;

    ContactNameComparator(WalletLocalContactPersonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareContacts((ContactInfo) lhs, (ContactInfo) rhs);
    }

    // "@" sorts before everything, "#" after everything
    public int compareContacts(ContactInfo first, ContactInfo second)
    {
        if (first.getLabel().equals(second.getLabel()))
        {
            return 0;
        }
        // Checked before the general case; equal labels have already returned 0 above.
        if (first.getLabel().equals("@") || second.getLabel().equals("#"))
        {
            return -1;
        }
        if (first.getLabel().equals("#") || second.getLabel().equals("@"))
        {
            return 1;
        }
        // Other labels follow String.compareTo, e.g. "A" before "B"; a null label on the first
        // contact throws at the first equals call.
        return first.getLabel().compareTo(second.getLabel());
    }
}
