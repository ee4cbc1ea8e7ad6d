/*
 * Adapts a two-argument combiner to a function over an Object array; apply needs exactly two
 * elements and casts them to the combiner's types unchecked.
 */
package unnamed;

public final class BiFunctionArrayAdapter<T1, T2, R> implements Function<Object[], R> {

    public final BiFunction<? super T1, ? super T2, ? extends R> combiner;

    public BiFunctionArrayAdapter(BiFunction<? super T1, ? super T2, ? extends R> combiner) {

        this.combiner = combiner;
    }

    @Override
    public R apply(Object[] array) {
        if (array.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + array.length);
        }
        return combiner.apply((T1) array[0], (T2) array[1]);
    }
}
