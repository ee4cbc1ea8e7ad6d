/*
 * Completable source that subscribes the wrapped flowable once per observer, each observer wrapped
 * in an ObserverWrapper.
 */
package unnamed;

public final class ObserverAdapter<T> extends CompletableSource {

  public final BaseFlowable<T> source;

  public ObserverAdapter(BaseFlowable<T> source) {
    this.source = source;
  }

  @Override public void subscribeActual(ResultObserver observer) {
    source.subscribe(new ObserverWrapper<>(observer));
  }
}
