/*
 * Flowable operator whose subscription wraps each downstream subscriber in a new
 * FlatMapSubscriber, passing along the mapper, delayErrors and maxConcurrency unchanged, and
 * subscribes that wrapper to the source.
 */
package unnamed;

public final class ObservableFlatMap<T, R> extends UpstreamFlowable<T, R> {
    public final Mapper<? super T, ? extends DataPublisher<? extends R>> mapper;
    public final boolean delayErrors;
    public final int maxConcurrency;

    public ObservableFlatMap(FlowableBase<T> source, Mapper<? super T, ? extends DataPublisher<? extends R>> mapper, boolean delayErrors, int maxConcurrency) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void subscribeActual(DataSubscriber<? super R> s) {
        source.subscribe(new FlatMapSubscriber<>(s, mapper, delayErrors, maxConcurrency));
    }
}
