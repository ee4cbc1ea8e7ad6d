/*
 * Observer for a first completable that passes errors straight downstream and, on completion,
 * subscribes the stored source with a CompletionRelay for downstream, so that source starts only
 * after the first one completes. It keeps the upstream handle in itself as an AtomicReference;
 * downstream gets onSubscribe only when DisposableRefs.setOnce accepts the handle.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingObserver
  extends AtomicReference<DisposableHandle> implements ResultObserver, DisposableHandle {

  public final ResultObserver downstream;
  public final CompletableTask source;


  public ForwardingObserver(ResultObserver observer, CompletableTask source) {
    this.downstream = observer;
    this.source = source;
  }


  @Override
  public void onError(Throwable error) {
    downstream.onError(error);
  }

  @Override
  public void onComplete() {
    source.subscribe(new CompletionRelay(this, downstream));
  }

  @Override
  public void onSubscribe(DisposableHandle d) {
    if(DisposableRefs.setOnce(this, d)) {
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void dispose() {
    DisposableRefs.dispose(this);
  }

}
