package com.bbpos.command;

final class EmvSwipeController2$43 implements Runnable {
    private final boolean flag;
    private final String text;

    EmvSwipeController2$43(EmvSwipeController2 emvSwipeController2, boolean z, String str) {
        this.flag = z;
        this.text = str;
    }

    /**
     * A false flag or a missing maskedPAN both report an empty string.
     */
    public final void run() {
        String str = "";
        if (this.flag) {
            String str2 = (String) EmvSwipeController2.parseTagString(this.text).get("maskedPAN");
            if (str2 == null) {
                str2 = str;
            }
            // Show masked digits as X and drop trailing padding
            str = str2.replaceAll("f", "X").replaceAll("F", "X");
            // For example, "1234ff5678ff" becomes "1234XX5678XX" and then "1234XX5678". Inner X
            // characters stay.
            while (str.endsWith("X")) {
                str = str.substring(0, str.length() - 1);
            }
            EmvSwipeController2.listener.onBatchData(str);
            return;
        }
        EmvSwipeController2.listener.onBatchData(str);
    }
}
