package unnamed;

import java.util.concurrent.TimeUnit;

/**
     * Subscribes the source with a serialized downstream observer that is driven by
     * the given timeout, time unit and a worker of the given scheduler.
     * @param <T> the value type
     */
    public final class ObservableTimeout<T> extends UpstreamObservable<T, T> {
        public final long timeout;
        public final TimeUnit unit;
        public final Scheduler scheduler;

        public ObservableTimeout(
                ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
            super(source);
            this.timeout = timeout;
            this.unit = unit;
            this.scheduler = scheduler;
        }

        @Override
        public void subscribeActual(Observer<? super T> t) {
            // Each subscription gets its own worker from the scheduler.
            source.subscribe(new TimedObserver<T>(new SerializedObserver<T>(t), timeout, unit, scheduler.createWorker()));
        }
    }
