package unnamed;

/**
     * Subscribes to the source and delivers its value to a single-value observer.
     * 
     * @param <T> the value type
     */
    public final class ValueSingle<T> extends Single<T> implements FlowableConvertible<T> {
        public final Flowable<T> source;
        public final T value;
        
        public ValueSingle(Flowable<T> source, T value) {
            this.source = source;
            this.value = value;
        }
        
        @Override
        public Flowable<T> toFlowable() {
            // Passes the stored value and true to the element flowable.
            return new ElementFlowable<T>(source, value, true);
        }
        
        @Override
        public void subscribeActual(final SingleObserver<? super T> s) {
            // Each subscription subscribes the source anew.
            source.subscribe(new ElementSubscriber<T>(s, value));
        }
    }
