package unnamed;

import java.util.List;

public class ItemStateMerger {
    public final DataSource dataSource;

    public ItemStateMerger(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static ItemState applyFlags(ItemState item, Boolean hasCreatedNote, Boolean hasModifiedNote) {
        item.hasCreatedNote = hasCreatedNote;
        item.hasModifiedNote = hasModifiedNote;
        return item;
    }

    public static int compareByFlag(ItemState o1, ItemState o2) {
        // Negated so items with a created note sort first.
        return -Boolean.compare(o1.hasCreatedNote, o2.hasCreatedNote);
    }

    public final RxSingle<ItemState> mergeSources(ItemState item) {
        // A lookup failure counts as no notes rather than failing the merge.
        RxSingle<Boolean> hasNotesForTitle = dataSource.countSingle(item.record.key)
                .map((Integer i) -> i > 0)
                .onErrorReturn(false);

        String key = item.record.key;
        RxSingle<Boolean> hasNotesForCustomName = RxSingle.fromCallable(() -> dataSource.count(key))
                .map((Integer i) -> i > 0)
                .onErrorReturn(false);

        // the combiner writes both flags into the item once both sources emit
        ItemFlagsCombiner combiner = new ItemFlagsCombiner(item);
        ObjectChecks.requireNonNull(hasNotesForTitle, "source1 is null");
        ObjectChecks.requireNonNull(hasNotesForCustomName, "source2 is null");
        ObjectChecks.requireNonNull(combiner, "f is null");
        ArrayZipper zipper = new ArrayZipper<>(combiner);
        RxSingle[] sources = {hasNotesForTitle, hasNotesForCustomName};
        ObjectChecks.requireNonNull(zipper, "zipper is null");
        ObjectChecks.requireNonNull(sources, "sources is null");
        return new ZippedSingle<>(sources, zipper);
    }

    public final RxSingle<List<ItemState>> mergeAll(List<ItemState> items) {
        // flatMapSingle may finish out of input order; the ordering applied afterwards sets the
        // final order.
        RxFlowable flowable = RxFlowable.fromIterable(items).flatMapSingle(this::mergeSources);
        return new ToListSingle<>(flowable).transformWith(ItemOrdering.INSTANCE);
    }

    /**
     * Returns a copy of the item whose created-note flag comes from {@link #dataSource}.
     * @param item to be copied
     * @return the copied item
     */
    public RxSingle<ItemState> fetchWithDefaults(ItemState item) {
        // Unlike mergeSources, this only refreshes hasCreatedNote and builds a new item instead of
        // changing the input.
        return dataSource.countSingle(item.record.key)
                .map((Integer count) -> count > 0)
                .onErrorReturn(false)
                .map((Boolean hasNotesForTitle) -> {
                    ItemState result = new ItemState();
                    result.record = item.record;
                    result.hasModifiedNote = item.hasModifiedNote;
                    result.metadata = item.metadata;
                    result.hasCreatedNote = hasNotesForTitle;
                    return result;
                });
    }
}
