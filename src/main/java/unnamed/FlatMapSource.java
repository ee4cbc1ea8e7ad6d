/*
 * Completable task built from an EventStream and a mapper from its items to CompletableTasks.
 * Subscribing wraps the observer in a FlatMapObserver and subscribes that to the source, while
 * fuse returns a FlatMapStream instead; both get the same mapper, delayErrors and prefetch values
 * unchanged.
 */
package unnamed;

public final class FlatMapSource<T> extends CompletableTask implements FusibleToStream<T> {

  public final EventStream<T> source;
  public final Mapper<? super T, ? extends CompletableTask> mapper;
  public final boolean delayErrors;
  public final int prefetch;

  public FlatMapSource(EventStream<T> source,
      Mapper<? super T, ? extends CompletableTask> mapper,
      boolean delayErrors, int prefetch) {
    this.source = source;
    this.mapper = mapper;
    this.delayErrors = delayErrors;
    this.prefetch = prefetch;
  }

  @Override
  public EventStream<T> fuse() {
    return new FlatMapStream<>(source, mapper, delayErrors, prefetch);
  }

  @Override
  public void subscribeActual(ResultObserver o) {
    source.subscribe(new FlatMapObserver<>(o, mapper, delayErrors, prefetch));
  }
}
