/*
 * A HashSet created with a given initial capacity and nothing else changed.
 */
package unnamed;

import java.util.HashSet;

public class SmallSet<T> extends HashSet<T> {
    public SmallSet(int capacity) {
        super(capacity);
    }
}
