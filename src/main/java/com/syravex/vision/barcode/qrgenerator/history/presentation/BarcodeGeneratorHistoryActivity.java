/*
 * Shows the generator history. onCreate builds the presenter on the generator history dao and an
 * ArrayAdapter whose rows are filled by bindRow, then calls load. load reads every entity on an io
 * thread, maps each through the presenter to a HistoryItem, and replaces the adapter contents on
 * DefaultSchedulers' scheduler. Tapping a row opens QrResultOnlyActivity with that row's raw value
 * and format. The delete icon first deletes matching rows in the dao, then removes the item from
 * the adapter. All subscriptions sit in disposables, which onDestroy clears.
 */
package com.syravex.vision.barcode.qrgenerator.history.presentation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syravex.vision.barcode.qrgenerator.QrResultOnlyActivity;
import com.syravex.vision.qrcode.reader.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.HistoryEntity;
import unnamed.HistoryInsetsListener;
import unnamed.HistoryItem;
import unnamed.Logger;
import unnamed.DefaultSchedulers;
import unnamed.QrGeneratorPresenter;
import unnamed.LayoutIds;
import unnamed.ViewUtils;

/**
 * Lists the generated codes, newest first; a row opens its code, its delete icon removes it.
 */
public class BarcodeGeneratorHistoryActivity extends BaseActivity {
    public QrGeneratorPresenter presenter;
    public ListView listView;
    public ArrayAdapter<HistoryItem> adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the left, top and right padding and sets the bottom padding to the bottom system
     * window inset. For example, an inset of 48 px gives a bottom padding of 48, replacing any
     * earlier bottom value.
     */
    public static void applyBottomPadding(ListView listView, View view, WindowInsets insets) {
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.barcode_generator_history_activity);
        presenter = new QrGeneratorPresenter(BarcodeUtils.getGeneratorHistoryDao());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, this::finish);
        toolbar.setTitle(R.string.history);

        listView = findViewById(R.id.lvHistory);
        listView.setOnApplyWindowInsetsListener(new HistoryInsetsListener(listView));
        // The layout resource 0 is never inflated by the base class, because getView is overridden
        // and inflates the history item layout itself.
        adapter = new ArrayAdapter<HistoryItem>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView is reused as is. bindRow sets the text, the icon and the
                // delete listener again each time, so no data from the row's previous item
                // remains.
                View row = convertView != null ? convertView : getLayoutInflater()
                        .inflate(LayoutIds.barcode_generator_history_item, parent, false);
                bindRow(row, getItem(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            HistoryItem item = adapter.getItem(position);
            QrResultOnlyActivity.launch(this, item.result.rawValue, item.result.format);
        });
        load();
    }

    public void load() {
        disposables.add(Single.fromCallable(() -> {
            List<HistoryItem> items = new ArrayList<>();
            // The list order is the order getAll returns. The mapping also runs on the io thread.
            for (HistoryEntity entity : presenter.repository.dao.getAll()) {
                items.add(presenter.toHistoryItem(entity));
            }
            return items;
        }).subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(items -> {
                    // Clearing before addAll means a repeated load replaces the rows instead of
                    // appending duplicates.
                    adapter.clear();
                    adapter.addAll(items);
                }, Logger.INSTANCE::error));
    }

    public void bindRow(View row, HistoryItem item) {
        TextView tvContent = row.findViewById(R.id.tvContent);
        BarcodeUtils.bindResultText(tvContent, null, item.result);
        tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getTintedDrawable(this,
                BarcodeUtils.getBarcodeIcon(item.result.valueType), BarcodeUtils.getThemeColor(this, R.attr.iconColor)),
                null, null, null);
        // The listener captures the item bound to this row and is replaced on every bind, so a
        // recycled row deletes its current item.
        row.findViewById(R.id.ivDelete).setOnClickListener(v -> delete(item));
    }

    /** Removes every stored entry with the item's text, then its row. */
    public void delete(HistoryItem item) {
        // The row is removed only after the dao delete completes, and on DefaultSchedulers'
        // scheduler. A failure is logged and the row stays.
        disposables.add(Completable.fromAction(() -> presenter.repository.dao.deleteByRawValue(item.result.rawValue))
                .subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(() -> adapter.remove(item), Logger.INSTANCE::error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending loads and deletes keeps their callbacks from touching the adapter of a
        // destroyed activity.
        disposables.clear();
    }
}
