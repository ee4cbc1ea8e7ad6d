/*
 * Singleton that returns a fresh empty ArrayList on every call, both as a Callable and as a Mapper
 * that ignores its input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum EmptyListSupplier implements Callable<List<Object>>, Mapper<Object, List<Object>> {
    INSTANCE;

    @Override
    public List<Object> call() {
        return new ArrayList<Object>();
    }

    @Override
    public List<Object> apply(Object t) {
        return new ArrayList<Object>();
    }
}
