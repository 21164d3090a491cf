/*
 * Empty final class: it declares no fields or methods and holds nothing.
 */
package com.gallatix.resources;

public final class Attr {

}
