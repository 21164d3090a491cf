/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gallatix.bank.widget.adapter;

class EmptyHolderStub {

}
