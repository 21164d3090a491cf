// Stand-in for the BBPOS EMV-swipe SDK's public-key record (see EmvSwipeController): opaque here.
package com.bbpos.emvswipe;

public class CAPK {
    public String rid;
    public String index;
    public String modulus;
    public String exponent;
}
