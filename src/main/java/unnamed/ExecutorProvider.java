/*
 * Holds a provider of some Executor subtype, set once in the constructor and never changed.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorProvider
{
    public final InstanceProvider<? extends Executor> executorProvider;
    
    public ExecutorProvider(final InstanceProvider<? extends Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }
}
