package unnamed;

import io.reactivex.functions.BiFunction;

public final class BooleanResultAdapter implements BiFunction<Boolean, Boolean, ItemState> {
    public final ItemState target;

    public BooleanResultAdapter(ItemState delegate) {
        this.target = delegate;
    }

    @Override
    public final ItemState apply(Boolean a, Boolean b) {
        ItemState state = this.target;
        // The same target instance is mutated and returned.
        ItemStateMerger.applyFlags(state, a, b);
        return state;
    }
}
