package unnamed;

/**
 * Wraps the source so that its subscription goes through the given scheduler.
 */
public final class SubscribeOnObservable<T> extends UpstreamStream<T, T> {
  public final TaskScheduler scheduler;

  public SubscribeOnObservable(StreamSource<T> source, TaskScheduler scheduler) {
    super(source);
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(StreamObserver<? super T> observer) {
    // The subscription runs as a task on the scheduler, not on the caller's thread.
    scheduler.scheduleDirect(() -> source.connect(observer));
  }
}
