package com.soltator.workers;

import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Work that needs the network, queued under a unique name: a worker class runs once with its input
 * data, off the main thread and one at a time. REPLACE drops the pending work of the same name,
 * KEEP leaves it and drops the new one.
 */
public abstract class ConnectedWorker {
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    static final Map<String, Future<?>> pending = new HashMap<>();
    public Data input;

    /** Does the work; true when it succeeded. */
    public abstract boolean doWork() throws Exception;

    public static void enqueue(String name, Data input, Class<? extends ConnectedWorker> workerClass, ExistingWorkPolicy policy) {
        synchronized (pending) {
            Future<?> queued = pending.get(name);
            if (queued != null && !queued.isDone()) {
                if (policy == ExistingWorkPolicy.KEEP) {
                    return;
                }
                queued.cancel(false);
            }
            pending.put(name, executor.submit(() -> run(name, input, workerClass)));
        }
    }

    public static void enqueueUnique(String name, Data input, Class<? extends ConnectedWorker> workerClass, ExistingWorkPolicy policy) {
        enqueue(name, input, workerClass, policy);
    }

    private static void run(String name, Data input, Class<? extends ConnectedWorker> workerClass) {
        try {
            ConnectedWorker worker = workerClass.getDeclaredConstructor().newInstance();
            worker.input = input;
            if (!worker.doWork()) {
                Log.w("ConnectedWorker", name + " failed");
            }
        } catch (Exception e) {
            Log.w("ConnectedWorker", name + " failed", e);
        }
    }
}
