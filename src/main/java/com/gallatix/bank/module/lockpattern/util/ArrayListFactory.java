package com.gallatix.bank.module.lockpattern.util;

import java.util.ArrayList;

/**
 * Creates ArrayLists with the element type inferred from the call site.
 */
public class ArrayListFactory {

	/** Return a new, empty ArrayList. */
	public static <E> ArrayList<E> create() {
		return new ArrayList<E>();
	}
}
