/*
 * Reports batch data. With the flag set it extracts maskedPAN from the tag string, shows its F
 * padding as X, trims trailing X and reports the result. With the flag clear it reports an empty
 * string.
 */
package com.bbpos.command;

final class EmvSwipeController2$43 implements Runnable {
    private final boolean flag;
    private final String text;

    EmvSwipeController2$43(EmvSwipeController2 emvSwipeController2, boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public final void run() {
        String shownPan = "";
        if (this.flag) {
            String maskedPan = (String) EmvSwipeController2.parseTagString(this.text).get("maskedPAN");
            if (maskedPan == null) {
                maskedPan = shownPan;
            }
            // Show masked digits as X and drop trailing padding
            shownPan = maskedPan.replaceAll("f", "X").replaceAll("F", "X");
            // For example, 1234FFFF5678FF becomes 1234XXXX5678XX and then 1234XXXX5678. An absent
            // maskedPAN, or one made only of f or F, gives an empty string.
            while (shownPan.endsWith("X")) {
                shownPan = shownPan.substring(0, shownPan.length() - 1);
            }
            EmvSwipeController2.listener.onBatchData(shownPan);
            return;
        }
        EmvSwipeController2.listener.onBatchData(shownPan);
    }
}
