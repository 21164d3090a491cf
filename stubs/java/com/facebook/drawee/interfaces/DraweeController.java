// Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeController (the real library needs native code).
package com.facebook.drawee.interfaces;

/** What a SimpleDraweeView shows: an image address and who hears about its loading. */
public interface DraweeController {
}
