/*
 * Shows saved scan history, narrowed by a type tab and by search text, and lets the user delete
 * the visible type or open an item's details. A tab's index in tabIds becomes filterType and picks
 * both the search in queryFor and the deletion in onDeleteConfirmed. Every load passes through
 * loadFiltered, which queries on the io scheduler and replaces the adapter contents on
 * DefaultSchedulers' scheduler; tab clicks, debounced search text and a successful return from the
 * detail screen each trigger one. All subscriptions, including those handed to the adapter, share
 * one disposable bag cleared in onDestroy.
 */
package com.syravex.vision.qrcode.reader.features.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syravex.vision.barcode.ui.detail.BarcodeDetailActivity;
import com.syravex.vision.qrcode.reader.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import unnamed.ActivityTransitions;
import unnamed.BarcodeDao;
import unnamed.BaseActivity;
import unnamed.HistoryAdapter;
import unnamed.HistoryDataSource;
import unnamed.HistoryItem;
import unnamed.HistoryItemRestorer;
import unnamed.HistoryItemUpdater;
import unnamed.HistoryRepository;
import unnamed.DefaultSchedulers;
import unnamed.DialogHelper;
import unnamed.R;

public class HistoryActivity extends BaseActivity {
    /**
     * Request code for the detail screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private final static int UPDATE_DATA = 12;
    /**
     * Quiet time in milliseconds the search text must hold before a query runs.
     */
    private final static long SEARCH_DELAY = 300;

    /**
     * Order is significant: position i is the filterType and the case value in queryFor and
     * onDeleteConfirmed, so position 1, tvUrl, selects searchUrls and deleteUrls.
     */
    private final Integer tabIds[] = {
            R.id.tvAll,
            R.id.tvUrl,
            R.id.tvContact,
            R.id.tvEmail,
            R.id.tvPhone,
            R.id.tvSms,
            R.id.tvCalendarEvent,
            R.id.tvMap,
            R.id.tvWifi,
            R.id.tvOther
    };

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives the whole search text after every edit and feeds the debounced query stream built
     * in onCreate.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();

    private HistoryAdapter adapter;
    private HistoryDataSource dataSource;
    private HistoryRepository repository;

    // current selected filter type
    private int filterType = 0;

    private View[] tabViews;
    private EditText searchView;
    private ListView listView;


    public static void start(Activity context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
        ActivityTransitions.apply(context, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarcodeDao dao = AppDatabase.instance.barcodeDao();
        dataSource = new HistoryDataSource(dao);
        repository = new HistoryRepository(dao);

        setContentView(R.layout.activity_history);

        searchView = findViewById(R.id.edtSearch);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);

        // tabs
        tabViews = new View[tabIds.length];
        for (int i = 0; i < tabViews.length; i++) {
            // Copy of the loop index so each click lambda keeps its own tab position.
            final int finalI = i;
            tabViews[i] = findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(v -> HistoryActivity.this.onTabClick(finalI, v));
        }

        findViewById(R.id.btnDeleteAll).setOnClickListener(this::confirmDelete);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public final void afterTextChanged(Editable s) {
                searchSubject.onNext(s.toString());
            }
        });

        listView = findViewById(R.id.listView);

        // The adapter gets the shared disposable bag, so its own subscriptions are disposed
        // together with this screen's in onDestroy.
        adapter = new HistoryAdapter(this, new HistoryItemUpdater(dao), repository,
                new HistoryItemRestorer(dao), imageStorage, disposables, findViewById(R.id.undoSnackBar), this::openDetail);

        listView.setAdapter(adapter);

        // append rx listener
        Observable<String> searchTexts = searchSubject.subscribeOn(Schedulers.io());
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // debounce waits for 300 ms without new text on the computation scheduler, so typing abc
        // in quick succession runs one query for abc. loadFiltered turns load errors into
        // completion, so one failed query does not end this search subscription.
        disposables.add(searchTexts.debounce(SEARCH_DELAY, unit, scheduler)
                .flatMapCompletable((Function<String, CompletableSource>) this::queryByText)
                .subscribe());

        // Selects the first tab, which marks it and runs the initial load with the current search
        // text.
        selectFilter(0);
    }

    private void onTabClick(int pos, View v) {
        selectFilter(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, which the detail screen sends in mode 3, leaves the list as is; on
        // success the current filter and text are reloaded and the list scrolls to the returned
        // value.
        if (requestCode == UPDATE_DATA && resultCode == RESULT_OK) {
            String rawValue = data != null ? data.getStringExtra("BARCODE_RAW_VALUE") : null;
            loadAndScroll(filterType, searchView.getText().toString(), rawValue);
        }
    }

    private void openDetail(HistoryItem item) {
        BarcodeDetailActivity.start(this, item.barcode.rawValue, UPDATE_DATA);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void confirmDelete(View v) {
        DialogHelper.showConfirmDialog(this,
                R.string.history_delete_title,
                R.string.history_delete_message,
                R.string.history_delete_ok,
                R.string.history_delete_cancel,
                this::onDeleteConfirmed, null);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        Completable deletion;
        switch (filterType) {
            case 0:
                deletion = repository.deleteAll();
                break;
            case 1:
                deletion = repository.deleteUrls();
                break;
            case 2:
                deletion = repository.deleteContacts();
                break;
            case 3:
                deletion = repository.deleteEmails();
                break;
            case 4:
                deletion = repository.deletePhones();
                break;
            case 5:
                deletion = repository.deleteSms();
                break;
            case 6:
                deletion = repository.deleteCalendarEvents();
                break;
            case 7:
                deletion = repository.deleteMaps();
                break;
            case 8:
                deletion = repository.deleteWifi();
                break;
            case 9:
                deletion = repository.deleteOther();
                break;
            default:
                // Outside 0 to 9 an empty Completable completes at once, which still clears the
                // adapter.
                deletion = RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE);
        }

        // The error toast runs on the main thread after observeOn; onErrorComplete then keeps the
        // bag entry from erroring, and clearAdapter runs only on success.
        disposables.add(deletion.subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .doOnError(this::onDeleteError)
                .doOnComplete(this::clearAdapter)
                .onErrorComplete(Functions.alwaysTrue())
                .subscribe());
    }

    /**
     * Only empties the list in memory; no query is rerun after a deletion.
     */
    private void clearAdapter() {
        adapter.clear();
    }
    
    private void onDeleteError(Throwable err) {
        DialogHelper.showToast(this, R.string.error);
    }

    /**
     * Replaces the adapter contents with the new data, then scrolls to the first item whose raw
     * value equals id. If none matches, pos stays 0 and the list scrolls to the top; a null id
     * skips scrolling. For data with raw values a, b, c and id c, the list scrolls to position 2.
     */
    private void scrollToMatch(String id, List<HistoryItem> data) {
        adapter.clear();
        adapter.addAll(data);

        if (id != null) {
            int pos = 0;
            for (int i = 0; i < data.size(); i++) {
                HistoryItem itemModel = data.get(i);
                if (id != null && itemModel.barcode.rawValue.equals(id)) {
                    pos = i;
                    break;
                }
            }
            listView.smoothScrollToPosition(pos);
        }
    }

    private void onLoadError(Throwable err) {
        DialogHelper.showToast(this, R.string.error);
    }

    /**
     * Every tab is deselected first; an index outside the tab range leaves none selected, keeps
     * filterType and loads nothing.
     */
    private void selectFilter(int pos) {
        for (View tab : tabViews) {
            tab.setSelected(false);
        }
        if (pos >= 0 && pos < tabViews.length) {
            filterType = pos;
            tabViews[pos].setSelected(true);
            loadAndScroll(pos, searchView.getText().toString(), null);
            // The load started just above completes asynchronously, so onFilterChanged runs before
            // the new data reaches the adapter.
            adapter.onFilterChanged();
        }
    }

    private void loadAndScroll(int type, String query, String idToScroll) {
        disposables.add(loadFiltered(type, query, idToScroll).subscribe());
    }

    /**
     * Search results use the tab selected at the moment the debounced text arrives.
     */
    private CompletableSource queryByText(String text) {
        return loadFiltered(filterType, text, null);
    }

    /**
     * Errors show a toast on DefaultSchedulers' scheduler and are then turned into completion, so
     * neither the search stream nor a bag entry fails; on success scrollToMatch runs there with
     * the scroll target.
     */
    private Completable loadFiltered(int type, String query, String idToScroll) {
        return queryFor(type, query)
                .subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .doOnSuccess(data -> scrollToMatch(idToScroll, data))
                .doOnError(this::onLoadError)
                .toCompletable()
                .onErrorComplete(Functions.alwaysTrue());
    }

    private Single<List<HistoryItem>> queryFor(int type, String query) {
        switch (type) {
            case 0:
                return dataSource.searchAll(query);
            case 1:
                return dataSource.searchUrls(query);
            case 2:
                return dataSource.searchContacts(query);
            case 3:
                return dataSource.searchEmails(query);
            case 4:
                return dataSource.searchPhones(query);
            case 5:
                return dataSource.searchSms(query);
            case 6:
                return dataSource.searchCalendarEvents(query);
            case 7:
                return dataSource.searchMaps(query);
            case 8:
                return dataSource.searchWifi(query);
            case 9:
                return dataSource.searchOther(query);
            default:
                // Unknown types yield an empty list, which clears the adapter.
                return Single.just(new ArrayList<>());
        }
    }


    @Override
    protected void onDestroy() {
        // After the base cleanup, the adapter's undo animator loses its listeners, the adapter is
        // released, and clearing the bag disposes every pending load, search and deletion.
        super.onDestroy();
        if (adapter.undoAnimator != null) {
            adapter.undoAnimator.removeAllListeners();
        }
        adapter.release();
        disposables.clear();
    }
}
