/*
 * A yes-or-no test on a single item of type T.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean test(T item);
}
