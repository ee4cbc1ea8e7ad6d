/*
 * Each delete returns a lazy Completable that makes its DAO call only when subscribed. The tab
 * arrays below map each tab to its stored value-format codes and are also read by
 * HistoryDataSource. Changing one array changes both the search and the delete for that tab.
 */
package unnamed;

import java.util.Arrays;

import io.reactivex.Completable;

/**
 * Deletes scan history: everything, the codes of one tab, or one row.
 */
public class HistoryRepository {
    // value formats of the tabs (ResultType ordinal + 1, as BarcodeUtils.getTypeCode stores them)
    static final Integer[] URL = {8};
    static final Integer[] CONTACT = {1};
    static final Integer[] EMAIL = {2};
    static final Integer[] PHONE = {4};
    static final Integer[] SMS = {6};
    static final Integer[] CALENDAR_EVENT = {11};
    static final Integer[] MAP = {10};
    static final Integer[] WIFI = {9};
    /**
     * OTHER gathers the codes that no dedicated tab claims: 3, 5, 7 and 12. A value format found
     * in none of these arrays is matched by no tab.
     */
    static final Integer[] OTHER = {3, 5, 7, 12};

    public final BarcodeDao storage;

    public HistoryRepository(BarcodeDao storage) {
        this.storage = storage;
    }

    public Completable deleteAll() {
        return Completable.fromAction(storage::deleteAll);
    }

    public Completable deleteUrls() {
        return delete(URL);
    }

    public Completable deleteContacts() {
        return delete(CONTACT);
    }

    public Completable deleteEmails() {
        return delete(EMAIL);
    }

    public Completable deletePhones() {
        return delete(PHONE);
    }

    public Completable deleteSms() {
        return delete(SMS);
    }

    public Completable deleteCalendarEvents() {
        return delete(CALENDAR_EVENT);
    }

    public Completable deleteMaps() {
        return delete(MAP);
    }

    public Completable deleteWifi() {
        return delete(WIFI);
    }

    public Completable deleteOther() {
        return delete(OTHER);
    }

    private Completable delete(Integer[] valueFormats) {
        // Arrays.asList shares the array, so the DAO receives exactly the codes that the matching
        // search uses.
        return Completable.fromAction(() -> storage.deleteByValueFormats(Arrays.asList(valueFormats)));
    }
}
