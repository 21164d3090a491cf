package com.gallatix.bank.task;

import android.os.AsyncTask;

/**
 * 异步基础任务
 */
public abstract class AsyncBaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

}
