/*
 * Acts as an RxJava BiFunction that writes a starred flag and a stored flag onto one ItemState
 * fixed at construction. Every call returns that same object, so a result handed out earlier also
 * reflects later flags.
 */
package unnamed;

import io.reactivex.functions.BiFunction;

public final class BooleanResultAdapter implements BiFunction<Boolean, Boolean, ItemState> {
    public final ItemState target;

    public BooleanResultAdapter(ItemState target) {
        this.target = target;
    }

    @Override
    public final ItemState apply(Boolean starred, Boolean stored) {
        ItemState state = this.target;
        // The same target instance is mutated and returned.
        ItemStateMerger.applyFlags(state, starred, stored);
        return state;
    }
}
