/*
 * Turns a throwable into its printed stack trace text, causes included, for crash logs.
 */
package com.gallatix.bank.error.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息整理，供崩溃日志使用。
 */
public class CrashHandler {

    /**
     * 异常及其原因的完整堆栈文本；null 时为空串。
     */
    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        t.printStackTrace(printer);
        // Flushing pushes everything written through the PrintWriter into the StringWriter before
        // its text is read.
        printer.flush();
        return writer.toString();
    }
}
