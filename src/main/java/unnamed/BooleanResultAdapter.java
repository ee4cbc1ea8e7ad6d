package unnamed;

public final class BooleanResultAdapter implements BinaryFunction {
    public final ItemState target;

    public BooleanResultAdapter(ItemState delegate) {
        this.target = delegate;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ItemState state = this.target;
        // Both arguments must be Boolean, or the cast throws. The same target instance is mutated
        // and returned.
        ItemStateMerger.applyFlags(state, (Boolean) a, (Boolean) b);
        return state;
    }
}
