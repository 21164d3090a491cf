/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gallatix.bank.utils.mpos.wisepad;

class WisePadCheckModeMapA {
	
}
