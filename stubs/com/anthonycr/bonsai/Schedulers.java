/*
 * Stand-in for the Bonsai library's Schedulers, which no registry here serves: only io().
 */
package com.anthonycr.bonsai;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Schedulers {
    // One worker thread: io work runs off the main thread, one task at a time, in the order given.
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "io");
        thread.setDaemon(true);
        return thread;
    });

    public static Scheduler io() {
        return IO::execute;
    }
}
