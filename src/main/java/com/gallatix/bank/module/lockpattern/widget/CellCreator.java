/*
 * Rebuilds LockPatternView.Cell objects from a Parcel by handing the parcel to Cell's Parcel
 * constructor, and makes typed Cell arrays of the requested size for the Parcelable machinery.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is needed by Androids CREATOR interface.
 */
final class CellCreator implements Parcelable.Creator<LockPatternView.Cell> {
	@Override
	public LockPatternView.Cell createFromParcel(final Parcel parcel) {
		return new LockPatternView.Cell(parcel);
	}

	@Override
	public LockPatternView.Cell[] newArray(final int size) {
		return new LockPatternView.Cell[size];
	}
}
