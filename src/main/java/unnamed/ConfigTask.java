/*
 * Keeps one ConfigTask per settings name and hands out a shared pending read of the stored config
 * snapshot. getTask reuses the cached task unless none exists or it completed without success, in
 * which case it starts a fresh read on the executor. fetchAndCache runs a write on the executor,
 * then chains a continuation built with the flag true and the same configs. cacheResult can
 * replace the cached task with an already completed one. awaitTask blocks the caller until a task
 * settles or a timeout passes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConfigTask {
    /**
     * Keyed by settings.name. Within this class it is only read and written inside the
     * class-synchronized getInstance.
     */
    public static final Map<String,ConfigTask> instances = new HashMap<>();

    /**
     * Runs each runnable immediately on the thread that submits it.
     */
    public static final Executor directExecutor = (runnable) -> runnable.run();
    public final ExecutorService executor;
    public final ConfigStore settings;
    public PendingTask<ConfigSnapshot> cachedTask;

    public ConfigTask(ExecutorService executorService, ConfigStore settings) {
        this.executor = executorService;
        this.settings = settings;
        cachedTask = null;
    }

    /**
     * Synchronized on the class, so concurrent callers with the same name share one instance. A
     * later call with the same name but a different executor or store gets the first instance, and
     * its own arguments are ignored.
     */
    public synchronized static ConfigTask getInstance(ExecutorService execService, ConfigStore settings) {
        if (instances.containsKey(settings.name)) {
            return instances.get(settings.name);
        }
        ConfigTask newInst = new ConfigTask(execService, settings);
        instances.put(settings.name, newInst);
        return newInst;
    }

    public synchronized PendingTask<ConfigSnapshot> getTask() {
        // A running or successful task is shared by all callers. Only a task that has finished
        // unsuccessfully causes a new read.
        if (cachedTask == null || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
            cachedTask = TaskUtils.call(executor, new ConfigReadCallable(settings));
        }
        return cachedTask;
    }

    public PendingTask<ConfigSnapshot> fetchAndCache(ConfigSnapshot lastFetchedConfigs) {
        // onSuccessTask chains CacheUpdateContinuation on the same executor after the
        // ConfigWriteCallable task.
        return TaskUtils.call(this.executor, new ConfigWriteCallable(this, lastFetchedConfigs))
                .onSuccessTask(this.executor, new CacheUpdateContinuation(this, true, lastFetchedConfigs));
    }

    /**
     * When the flag is true, the cached task is swapped, under the instance lock, for one already
     * completed with the given configs, so later getTask calls return them without a new read.
     * Either way, a completed task holding the same configs is returned.
     */
    public static PendingTask cacheResult(ConfigTask configTask, boolean wasThrottledOrFailed, ConfigSnapshot fetchedConfigs) {
        if (wasThrottledOrFailed) {
            synchronized (configTask) {
                configTask.cachedTask = TaskUtils.forResult(fetchedConfigs);
            }
        }
        return TaskUtils.forResult(fetchedConfigs);
    }

    public static <TResult> TResult awaitTask(PendingTask<TResult> task, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // one listener for success, failure and cancellation
        TaskAwaitListener<TResult> waiter = new TaskAwaitListener<>(null);

        // With the direct executor, the listener runs on whichever thread completes the task, so
        // the wait does not depend on another executor having a free thread.
        task.addSuccessListener(directExecutor, waiter);
        task.addFailureListener(directExecutor, waiter);
        task.addCanceledListener(directExecutor, waiter);

        // If the latch opens within the timeout, a successful task returns its result, and any
        // other outcome is wrapped in ExecutionException around task.getException().
        if (waiter.latch.await(timeout, unit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        } else {
            throw new TimeoutException("Task await timed out.");
        }
    }

}
