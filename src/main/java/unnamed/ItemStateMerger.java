package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class ItemStateMerger {
    public final DataSource dataSource;
    public final Decoder decoder;

    public ItemStateMerger(DataSource dataSource) {
        this.dataSource = dataSource;
        this.decoder = new Decoder(dataSource);
    }

    public static ItemState applyFlags(ItemState item, Boolean starred, Boolean stored) {
        item.starred = starred;
        item.stored = stored;
        return item;
    }

    public static int compareByStarred(ItemState o1, ItemState o2) {
        // Negated so starred items sort first.
        return -Boolean.compare(o1.starred, o2.starred);
    }

    public final Single<ItemState> merge(ItemState item) {
        // A lookup failure counts as not starred rather than failing the merge.
        Single<Boolean> isStarred = dataSource.countStar(item.barcode.rawValue)
                .map((Integer i) -> i > 0)
                .onErrorReturnItem(false);

        String key = item.barcode.rawValue;
        Single<Boolean> isStored = Single.fromCallable(() -> dataSource.count(key))
                .map((Integer i) -> i > 0)
                .onErrorReturnItem(false);

        // the combiner writes both flags into the item once both sources emit
        BooleanResultAdapter combiner = new BooleanResultAdapter(item);
        return Single.zip(isStarred, isStored, combiner);
    }

    public final Single<List<ItemState>> mergeAll(List<ItemState> items) {
        // flatMapSingle may finish out of input order; the ordering applied afterwards sets the
        // final order.
        return Flowable.fromIterable(items).flatMapSingle(this::merge).toList()
                .map(list -> {
                    Collections.sort(list, ItemStateMerger::compareByStarred);
                    return list;
                });
    }

    /**
     * Returns a copy of the item whose starred flag comes from {@link #dataSource}.
     * @param item to be copied
     * @return the copied item
     */
    public Single<ItemState> refreshStarred(ItemState item) {
        // Unlike merge, this only refreshes the starred flag and builds a new item instead of
        // changing the input.
        return dataSource.countStar(item.barcode.rawValue)
                .map((Integer count) -> count > 0)
                .onErrorReturnItem(false)
                .map((Boolean isStarred) -> {
                    ItemState result = new ItemState();
                    result.barcode = item.barcode;
                    result.stored = item.stored;
                    result.date = item.date;
                    result.starred = isStarred;
                    return result;
                });
    }

    /**
     * Loads a stored history row by its raw value and turns it back into a detail item.
     */
    public static class Decoder {
        public final DataSource dataSource;

        public Decoder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        // Throws when no row holds the raw value, so the load chain ends in its error branch.
        public Barcode parse(String rawValue) {
            Barcode row = dataSource.findByRawValue(rawValue);
            if (row == null) {
                throw new IllegalStateException("no stored barcode");
            }
            return row;
        }

        public ItemState convert(Barcode row) {
            ItemState item = new ItemState();
            item.barcode = BarcodeUtils.decodeBarcode(row.rawValue, BarcodeUtils.barcodeFormatFromFlag(row.format));
            item.barcode.country = row.country;
            item.date = row.updatedTime != null ? row.updatedTime : new Date();
            item.fromHistory = true;
            return item;
        }
    }
}
