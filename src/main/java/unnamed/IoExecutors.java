/*
 * Holds one shared fixed pool of four threads for background I/O work.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IoExecutors {
    public static final Executor IO_EXECUTOR = Executors.newFixedThreadPool(4);

    private IoExecutors() {
    }
}
