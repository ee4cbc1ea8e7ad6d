/*
 * Shows a menu of QR content types to generate, each tile launching QrGeneratorActivity with its
 * own fixed integer code, plus a row showing the most recent generated-code history entry.
 * onCreate asks the repository for the history count on an IO thread and waits for the answer; the
 * row stays hidden when the count is 0 or the query fails. Each onResume builds a Maybe chain that
 * loads the latest entry in the background, maps it to a HistoryItem and fills or hides the row on
 * the main scheduler. The resulting subscription is kept in disposable so that onPause can cancel
 * it.
 */
package com.syravex.vision.qrcode.reader.features.qrgenerator;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syravex.vision.barcode.qrgenerator.QrGeneratorActivity;
import com.syravex.vision.barcode.qrgenerator.QrResultOnlyActivity;
import com.syravex.vision.barcode.qrgenerator.history.presentation.BarcodeGeneratorHistoryActivity;
import com.syravex.vision.qrcode.reader.R;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeOnErrorComplete;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.schedulers.Schedulers;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.DialogHelper;
import unnamed.HistoryEntity;
import unnamed.HistoryItem;
import unnamed.Logger;
import unnamed.DefaultSchedulers;
import unnamed.Preconditions;
import unnamed.QrGeneratorPresenter;
import unnamed.ViewUtils;

public class QrGeneratorListActivity extends BaseActivity {

    /**
     * Holds the repository used by both the count query in onCreate and the latest-entry query in
     * onResume, so it must be assigned before either runs.
     */
    public QrGeneratorPresenter presenter;

    public View historyRow;
    public TextView tvRecentHistoryContent;
    public View btnViewAllHistory;

    /**
     * Subscription from the most recent onResume; each onResume replaces it and onPause disposes
     * it.
     */
    public Disposable disposable;

    // history count falls back to 0 when loading fails
    public static Integer onCountError(Throwable e) {
        Logger.INSTANCE.error(e);
        return 0;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QrGeneratorListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bound to the "view all" button only inside the success callback in onResume, so the button
     * does nothing until an entry has loaded.
     */
    public void openHistory(View view) {
        startActivity(new Intent(this, BarcodeGeneratorHistoryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_generator_activity);
        presenter = new QrGeneratorPresenter(BarcodeUtils.getGeneratorHistoryDao());

        historyRow = findViewById(R.id.historyRow);
        // Both child views are looked up inside historyRow, not the whole layout.
        btnViewAllHistory = historyRow.findViewById(R.id.btnViewAllHistory);
        tvRecentHistoryContent = historyRow.findViewById(R.id.tvRecentHistoryContent);

        // countHistory runs on an IO thread only when the Single is subscribed, which happens at
        // the blockingGet below.
        Single<Integer> countTask = Single.fromCallable(presenter.repository::countHistory)
                .subscribeOn(Schedulers.io());
        Function<Throwable, Integer> resumeFunction = QrGeneratorListActivity::onCountError;
        Preconditions.requireNonNull(resumeFunction, "resumeFunction is null");
        // blockingGet makes onCreate wait for the count, so the row's first visibility is set
        // before the screen is shown; for example, a count of 3 shows the row, while 0 or an error
        // hides it.
        boolean hasLastHistoryItem =
                new SingleOnErrorReturn<>(countTask, resumeFunction, null).blockingGet() > 0;
        ViewUtils.setVisible(hasLastHistoryItem, historyRow);

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, this::finish);

        String title = getString(R.string.generate_qr_code);
        //noinspection ConstantConditions
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }

        findViewById(R.id.tvUseShare).setOnClickListener(view -> {
            DialogHelper.showDialog(this, getString(R.string.use_share_from_other_apps),
                    getString(R.string.use_share_from_other_apps_message, getString(R.string.generate_qr_code)),
                    null);
        });

        findViewById(R.id.tvClipboard).setOnClickListener(view -> {
            // Null or empty clipboard text only shows a toast; otherwise the generator is opened
            // with code 8, and the clipboard text itself is not passed along.
            CharSequence text = BarcodeUtils.readClipboardText(this);
            if (text == null || text.length() == 0) {
                DialogHelper.showToast(this, R.string.no_data);
            } else {
                QrGeneratorActivity.launch(this, 8);
            }
        });

        // The eight tiles pass the fixed codes 0 through 7 to QrGeneratorActivity.launch; changing
        // a code changes which generator the tile opens.
        findViewById(R.id.tvUrl).setOnClickListener(view -> QrGeneratorActivity.launch(this, 0));
        findViewById(R.id.tvText).setOnClickListener(view -> QrGeneratorActivity.launch(this, 1));
        findViewById(R.id.tvContact).setOnClickListener(view -> QrGeneratorActivity.launch(this, 2));
        findViewById(R.id.tvWifi).setOnClickListener(view -> QrGeneratorActivity.launch(this, 3));
        findViewById(R.id.tvEvent).setOnClickListener(view -> QrGeneratorActivity.launch(this, 4));
        findViewById(R.id.tvPhone).setOnClickListener(view -> QrGeneratorActivity.launch(this, 5));
        findViewById(R.id.tvEmail).setOnClickListener(view -> QrGeneratorActivity.launch(this, 6));
        findViewById(R.id.tvSms).setOnClickListener(view -> QrGeneratorActivity.launch(this, 7));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing cancels a load still in flight, so its callbacks do not touch the views after
        // the activity is paused.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // load the latest history entry in background and bind it on the main thread
        Callable<HistoryEntity> callable = presenter.repository::getLatestHistory;
        Preconditions.requireNonNull(callable, "callable is null");
        // MaybeFromCallable completes without a value when the callable returns null, which is
        // what triggers the hide action further down.
        MaybeFromCallable<HistoryEntity> loadLatest = new MaybeFromCallable<>(callable);
        Function<HistoryEntity, HistoryItem> mapper = entity -> presenter.toHistoryItem(entity);
        Preconditions.requireNonNull(mapper, "mapper is null");
        MaybeMap<HistoryEntity, HistoryItem> mapped = new MaybeMap<>(loadLatest, mapper);
        Scheduler background = Schedulers.io();
        Preconditions.requireNonNull(background, "scheduler is null");
        // The query and the mapping run on the IO scheduler, and observeOn moves every callback
        // below onto the main-thread scheduler so they can touch views.
        MaybeSubscribeOn<HistoryItem> subscribed = new MaybeSubscribeOn<>(mapped, background);
        Scheduler mainThread = DefaultSchedulers.getScheduler();
        Preconditions.requireNonNull(mainThread, "scheduler is null");
        MaybeObserveOn<HistoryItem> observed = new MaybeObserveOn<>(subscribed, mainThread);

        // no history entry: hide the history row
        Action onComplete = () -> historyRow.setVisibility(View.GONE);
        Preconditions.requireNonNull(onComplete, "onComplete is null");
        // Only the onComplete slot is filled, so the row is hidden only when no latest entry
        // exists.
        MaybePeek<HistoryItem> withComplete = new MaybePeek<>(observed, Functions.emptyConsumer(), Functions.emptyConsumer(),
                Functions.emptyConsumer(), onComplete, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);

        Consumer<HistoryItem> onSuccess = historyItem -> {
            historyRow.setVisibility(View.VISIBLE);
            tvRecentHistoryContent.setText(historyItem.result.displayValue);
            BarcodeUtils.bindResultText(tvRecentHistoryContent, null, historyItem.result);
            Drawable historyIconDrawable = ViewUtils.getTintedDrawable(this, BarcodeUtils.getBarcodeIcon(historyItem.result.valueType), BarcodeUtils.getThemeColor(this, R.attr.iconColor));
            // Index 2 of the relative compound drawables is the end drawable; it is read back so
            // the existing arrow survives when the start icon is replaced.
            Drawable arrowIconDrawable = tvRecentHistoryContent.getCompoundDrawablesRelative()[2];
            tvRecentHistoryContent.setCompoundDrawablesRelativeWithIntrinsicBounds(historyIconDrawable, null, arrowIconDrawable, null);
            // Tapping the entry reopens its result from the stored raw value and format.
            tvRecentHistoryContent.setOnClickListener(v -> QrResultOnlyActivity.launch(this, historyItem.result.rawValue, historyItem.result.format));
            btnViewAllHistory.setOnClickListener(this::openHistory);
        };
        Preconditions.requireNonNull(onSuccess, "onSubscribe is null");
        MaybePeek<HistoryItem> withSuccess = new MaybePeek<>(withComplete, Functions.emptyConsumer(), onSuccess,
                Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);

        Predicate<Throwable> errorFilter = Functions.alwaysTrue();
        Preconditions.requireNonNull(errorFilter, "predicate is null");
        // Errors turn into completion here, downstream of the hide action, so a failed load or a
        // failing success callback leaves the row as it was rather than hiding it.
        Maybe<HistoryItem> source = new MaybeOnErrorComplete<>(withSuccess, errorFilter);

        Preconditions.requireNonNull(Functions.emptyConsumer(), "onSuccess is null");
        Preconditions.requireNonNull(Functions.ERROR_CONSUMER, "onError is null");
        Preconditions.requireNonNull(Functions.EMPTY_ACTION, "onComplete is null");
        // The observer's callbacks are no-ops because the peeks above do all the work; the
        // observer itself serves as the Disposable kept for onPause.
        MaybeCallbackObserver<HistoryItem> observer = new MaybeCallbackObserver<>(Functions.emptyConsumer(),
                Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
        source.subscribe(observer);
        disposable = observer;
    }
}
