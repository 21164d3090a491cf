/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gallatix.bank.module.mainpage_module3;

class MainPageStub {
}
