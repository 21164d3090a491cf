/*
 * Sorts withdrawal types in ascending order of their numeric show index for
 * WalletGetMoneyActivity; compare casts and delegates to compareShowIndex.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.WithDrawTypeListEntity;

import java.util.Comparator;

class ShowIndexComparator implements Comparator
{
    final WalletGetMoneyActivity activity;

    ShowIndexComparator(WalletGetMoneyActivity activity)
    {
        this.activity = activity;
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareShowIndex((WithDrawTypeListEntity)lhs, (WithDrawTypeListEntity)rhs);
    }

    public int compareShowIndex(WithDrawTypeListEntity first, WithDrawTypeListEntity second)
    {
        int result = 0;
        try
        {
            int indexA = Integer.parseInt(first.getShowIndex());
            int indexB = Integer.parseInt(second.getShowIndex());
            // Comparing parsed ints gives numeric order, e.g. "2" against "10" returns -1, where
            // text order would put "10" first.
            if (indexA > indexB)
                result = 1;
            else if (indexA != indexB)
                result = -1;
        }
        catch (Exception e)
        {
            // Non-numeric show indices are treated as equal
        }
        // A null show index also ends in the catch, so the result stays 0.
        return result;
    }
}
