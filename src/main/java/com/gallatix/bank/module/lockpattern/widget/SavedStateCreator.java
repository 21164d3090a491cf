/*
 * Restores LockPatternView.SavedState instances from a Parcel by delegating to SavedState's Parcel
 * constructor, and supplies typed arrays of a given size as the Parcelable.Creator contract
 * requires.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores the patterns from a Parcel object.
 */
final class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {
	@Override
	public LockPatternView.SavedState createFromParcel(final Parcel parcel) {
		return new LockPatternView.SavedState(parcel);
	}

	@Override
	public LockPatternView.SavedState[] newArray(final int size) {
		return new LockPatternView.SavedState[size];
	}
}
