package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** A scheduler whose work runs on the io pool. */
public class TaskScheduler extends Scheduler {
    @Override
    public Worker createWorker() {
        // Each call gives a new io worker; tasks on one worker run one after another, never
        // overlapping.
        return Schedulers.io().createWorker();
    }
}
