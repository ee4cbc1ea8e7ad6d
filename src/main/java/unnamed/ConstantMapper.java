/*
 * Returns the stored value for every input and every call, ignoring the argument, so it serves as
 * both a mapper and a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ConstantMapper<T, U> implements Callable<U>, Mapper<T, U> {
    public final U value;

    public ConstantMapper(U value) {
        this.value = value;
    }

    @Override
    public U apply(T t) {
        return value;
    }

    @Override
    public U call() {
        return value;
    }
}
