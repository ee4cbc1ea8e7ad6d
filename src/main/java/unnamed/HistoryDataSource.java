/*
 * Each search returns a lazy Single that queries BarcodeDao only when subscribed. Each returned
 * Barcode row then becomes a HistoryItem by decoding its raw value with its stored format. The tab
 * searches take their value-format codes from HistoryRepository, so a tab's list here and its
 * delete there cover the same codes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

/**
 * Reads the scan history, newest first, matching the search text anywhere in the raw value; each
 * search but searchAll keeps to the value formats of one tab.
 */
public class HistoryDataSource {
    public final BarcodeDao storage;

    public HistoryDataSource(BarcodeDao storage) {
        this.storage = storage;
    }

    public Single<List<HistoryItem>> searchAll(String query) {
        return Single.fromCallable(() -> toItems(storage.search(pattern(query))));
    }

    public Single<List<HistoryItem>> searchUrls(String query) {
        return search(HistoryRepository.URL, query);
    }

    public Single<List<HistoryItem>> searchContacts(String query) {
        return search(HistoryRepository.CONTACT, query);
    }

    public Single<List<HistoryItem>> searchEmails(String query) {
        return search(HistoryRepository.EMAIL, query);
    }

    public Single<List<HistoryItem>> searchPhones(String query) {
        return search(HistoryRepository.PHONE, query);
    }

    public Single<List<HistoryItem>> searchSms(String query) {
        return search(HistoryRepository.SMS, query);
    }

    public Single<List<HistoryItem>> searchCalendarEvents(String query) {
        return search(HistoryRepository.CALENDAR_EVENT, query);
    }

    public Single<List<HistoryItem>> searchMaps(String query) {
        return search(HistoryRepository.MAP, query);
    }

    public Single<List<HistoryItem>> searchWifi(String query) {
        return search(HistoryRepository.WIFI, query);
    }

    public Single<List<HistoryItem>> searchOther(String query) {
        return search(HistoryRepository.OTHER, query);
    }

    private Single<List<HistoryItem>> search(Integer[] valueFormats, String query) {
        // Arrays.asList wraps the shared static array without copying, so the DAO must not write
        // to the list.
        return Single.fromCallable(() -> toItems(storage.searchByValueFormats(Arrays.asList(valueFormats), pattern(query))));
    }

    private static String pattern(String query) {
        // The query becomes a LIKE substring pattern: "abc" turns into "%abc%". An empty query
        // matches every row, a % or _ the user types acts as a wildcard, and a null query becomes
        // "%null%".
        return "%" + query + "%";
    }

    private static List<HistoryItem> toItems(List<Barcode> barcodes) {
        // The list is sized to the row count and keeps the DAO's row order.
        List<HistoryItem> items = new ArrayList<>(barcodes.size());
        for (Barcode barcode : barcodes) {
            items.add(new HistoryItem(barcode,
                    BarcodeUtils.decodeBarcode(barcode.rawValue, BarcodeUtils.barcodeFormatFromFlag(barcode.format))));
        }
        return items;
    }
}
