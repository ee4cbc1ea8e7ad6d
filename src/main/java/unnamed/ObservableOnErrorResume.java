/*
 * Observable operator that wraps each downstream observer in a new ErrorFilterObserver carrying
 * the Throwable condition, and subscribes that wrapper to the source.
 */
package unnamed;

public final class ObservableOnErrorResume<T> extends UpstreamObservable<T, T> {

    public final Condition<? super Throwable> errorMapper;

    public ObservableOnErrorResume(ObservableSourceBase<T> source, Condition<? super Throwable> errorMapper) {
        super(source);
        this.errorMapper = errorMapper;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        source.subscribe(new ErrorFilterObserver<>(observer, errorMapper));
    }

}
