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

import unnamed.ActionCallback;
import unnamed.BarcodeUtils;
import unnamed.BaseActivity;
import unnamed.CallableMaybe;
import unnamed.CallbackMaybeObserver;
import unnamed.Callbacks;
import unnamed.Condition;
import unnamed.DialogUtils;
import unnamed.DisposableHandle;
import unnamed.ErrorCompleteMaybe;
import unnamed.ErrorReturnSingle;
import unnamed.HistoryEntity;
import unnamed.HistoryItem;
import unnamed.Logger;
import unnamed.MainSchedulers;
import unnamed.MappedMaybe;
import unnamed.Mapper;
import unnamed.MaybeStream;
import unnamed.ObserveOnMaybe;
import unnamed.PeekMaybe;
import unnamed.Preconditions;
import unnamed.QrGeneratorPresenter;
import unnamed.SingleTask;
import unnamed.SubscribeOnMaybe;
import unnamed.TaskScheduler;
import unnamed.ValueConsumer;
import unnamed.ViewUtils;
import unnamed.WorkSchedulers;

/**
 * Generator menu screen: opens one QrGeneratorActivity mode per row and shows the latest generated
 * history entry when one exists.
 */
public class QrGeneratorListActivity extends BaseActivity {

    public QrGeneratorPresenter presenter;

    public View historyRow;
    public TextView tvRecentHistoryContent;
    public View btnViewAllHistory;

    public DisposableHandle disposable;

    // history count falls back to 0 when loading fails
    public static Integer onCountError(Throwable e) {
        Logger.INSTANCE.error(e);
        return 0;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QrGeneratorListActivity.class);
        context.startActivity(intent);
    }

    public void openHistory(View view) {
        startActivity(new Intent(this, BarcodeGeneratorHistoryActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_generator_activity);
        presenter = new QrGeneratorPresenter(BarcodeUtils.getAppConfig());

        historyRow = findViewById(R.id.historyRow);
        btnViewAllHistory = historyRow.findViewById(R.id.btnViewAllHistory);
        tvRecentHistoryContent = historyRow.findViewById(R.id.tvRecentHistoryContent);

        // The history count is read on the background scheduler, but blockingGet below waits for
        // it on the calling thread, so onCreate does not return until the count is known.
        SingleTask countTask = SingleTask.fromCallable(presenter.repository::countHistory)
                .subscribeOn(WorkSchedulers.BACKGROUND);
        Mapper<Throwable, Integer> resumeFunction = QrGeneratorListActivity::onCountError;
        Preconditions.requireNonNull(resumeFunction, "resumeFunction is null");
        // When counting fails, onCountError turns the error into 0, so the history row starts
        // hidden instead of onCreate throwing.
        boolean hasLastHistoryItem =
                ((Integer) new ErrorReturnSingle<>(countTask, resumeFunction, null).blockingGet()) > 0;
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
            DialogUtils.showMessageDialog(this, getString(R.string.use_share_from_other_apps),
                    getString(R.string.use_share_from_other_apps_message, getString(R.string.generate_qr_code)),
                    null);
        });

        findViewById(R.id.tvClipboard).setOnClickListener(view -> {
            CharSequence text = BarcodeUtils.readClipboardText(this);
            if (text == null || text.length() == 0) {
                DialogUtils.showToast(this, R.string.no_data);
            } else {
                // Mode 8 is used only when the clipboard holds text; empty or null clipboard text
                // shows a toast and opens nothing.
                QrGeneratorActivity.launch(this, 8);
            }
        });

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
        // Null before the first onResume; disposing stops a pending latest-history load from
        // touching views after the pause.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // load the latest history entry in background and bind it on the main thread
        Callable callable = presenter.repository::getLatestHistory;
        Preconditions.requireNonNull(callable, "callable is null");
        CallableMaybe loadLatest = new CallableMaybe<>(callable);
        Mapper<HistoryEntity, HistoryItem> mapper = entity -> presenter.toHistoryItem(entity);
        Preconditions.requireNonNull(mapper, "mapper is null");
        MappedMaybe mapped = new MappedMaybe<>(loadLatest, mapper);
        TaskScheduler background = WorkSchedulers.BACKGROUND;
        Preconditions.requireNonNull(background, "scheduler is null");
        SubscribeOnMaybe subscribed = new SubscribeOnMaybe<>(mapped, background);
        TaskScheduler mainThread = MainSchedulers.mainThread();
        Preconditions.requireNonNull(mainThread, "scheduler is null");
        ObserveOnMaybe observed = new ObserveOnMaybe<>(subscribed, mainThread);

        // no history entry: hide the history row
        ActionCallback onComplete = () -> historyRow.setVisibility(View.GONE);
        Preconditions.requireNonNull(onComplete, "onComplete is null");
        PeekMaybe withComplete = new PeekMaybe<>(observed, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_CONSUMER,
                Callbacks.EMPTY_CONSUMER, onComplete, Callbacks.EMPTY_ACTION, Callbacks.EMPTY_ACTION);

        // The icon and click targets are rebuilt on every resume, so they follow the newest entry.
        ValueConsumer<HistoryItem> onSuccess = historyItem -> {
            historyRow.setVisibility(View.VISIBLE);
            tvRecentHistoryContent.setText(historyItem.result.displayValue);
            BarcodeUtils.bindResultText(tvRecentHistoryContent, null, historyItem.result);
            Drawable historyIconDrawable = ViewUtils.tintedDrawable(this, BarcodeUtils.getBarcodeIcon(historyItem.result.valueType), BarcodeUtils.getThemeColor(this, R.attr.iconColor));
            // Index 2 is the relative end drawable; it is kept so the arrow survives when the
            // start icon is replaced.
            Drawable arrowIconDrawable = tvRecentHistoryContent.getCompoundDrawablesRelative()[2];
            tvRecentHistoryContent.setCompoundDrawablesRelativeWithIntrinsicBounds(historyIconDrawable, null, arrowIconDrawable, null);
            tvRecentHistoryContent.setOnClickListener(v -> QrResultOnlyActivity.launch(this, historyItem.result.rawValue, historyItem.result.format));
            btnViewAllHistory.setOnClickListener(this::openHistory);
        };
        Preconditions.requireNonNull(onSuccess, "onSubscribe is null");
        PeekMaybe withSuccess = new PeekMaybe<>(withComplete, Callbacks.EMPTY_CONSUMER, onSuccess,
                Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_ACTION, Callbacks.EMPTY_ACTION, Callbacks.EMPTY_ACTION);

        // ALWAYS_TRUE turns every error into a plain completion, so a failed load ends quietly
        // without calling onComplete above.
        Condition errorFilter = Callbacks.ALWAYS_TRUE;
        Preconditions.requireNonNull(errorFilter, "predicate is null");
        MaybeStream source = new ErrorCompleteMaybe<>(withSuccess, errorFilter);

        Preconditions.requireNonNull(Callbacks.EMPTY_CONSUMER, "onSuccess is null");
        Preconditions.requireNonNull(Callbacks.ERROR_CONSUMER, "onError is null");
        Preconditions.requireNonNull(Callbacks.EMPTY_ACTION, "onComplete is null");
        CallbackMaybeObserver observer = new CallbackMaybeObserver<>(Callbacks.EMPTY_CONSUMER,
                Callbacks.ERROR_CONSUMER, Callbacks.EMPTY_ACTION);
        source.subscribe(observer);
        // Kept so onPause can cancel this subscription; each resume replaces it with a new one.
        disposable = observer;
    }
}
