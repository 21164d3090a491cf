/*
 * Declares a package-private class that has no members.
 */
package com.gallatix.bank.module.lockpattern.widget;

class PatternConstants {
}
