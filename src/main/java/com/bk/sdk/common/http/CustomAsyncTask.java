package com.bk.sdk.common.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool; the caller posts any result back itself.
 */
public class CustomAsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private CustomAsyncTask() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
