/*
 * Keeps a current list, an empty-list placeholder, a generation counter and a set of change
 * listeners that other threads can change. At construction it picks the executor for main-thread
 * work, preferring the one in the config.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * @param <T> Type of items in lists.
 */
public class AsyncListHolder<T> {
  public Executor mainThreadExecutor = null;

  public final UpdateCallback updateCallback;
  public final DifferConfig<T> config;

  public List<T> emptyList;
  public List<T> list;
  public int maxScheduledGeneration;
  /**
   * CopyOnWriteArrayList lets notifyListeners iterate while other threads add or remove listeners
   * without a ConcurrentModificationException.
   */
  public final List<ListChangeListener<T>> listeners = new CopyOnWriteArrayList<>();

  public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

  public AsyncListHolder(UpdateCallback listUpdateCallback, DifferConfig<T> config) {
    updateCallback = listUpdateCallback;
    this.config = config;
    // When the config gives no executor, every holder shares the one static MAIN_THREAD_EXECUTOR
    // instance.
    if (config.mainThreadExecutor != null) {
      mainThreadExecutor = config.mainThreadExecutor;
    } else {
      mainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }
    emptyList = Collections.emptyList();
  }

  public final void notifyListeners(List<T> previousList, Runnable commitCallback) {
    for (ListChangeListener<T> listener : listeners) {
      if (listener.target == null) {
        throw null;
      }
    }
    // The commit callback is optional and runs only after the listener pass has finished.
    if (commitCallback != null) {
      commitCallback.run();
    }
  }
}
