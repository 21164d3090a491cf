/*
 * Writes a debug log line with the task code and the current epoch milliseconds, tagged with the
 * class's simple name.
 */
package com.gallatix.bank.record;

import com.gallatix.bank.utils.common.LogFactory;

/**
 * 记录后台执行的交易代码（写入日志），供排查问题使用。
 */
public class TaskRecorder {

    public static void record(String code) {
        LogFactory.d(TaskRecorder.class.getSimpleName(), "task " + code + " at " + System.currentTimeMillis());
    }
}
