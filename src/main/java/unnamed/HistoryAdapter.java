package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravex.vision.shared.views.SnackBar;

import java.util.NoSuchElementException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.schedulers.Schedulers;

/**
 * Adapter for the history list. A removal takes effect in the list at once and can be undone from
 * the snack bar, which puts the entry back into storage and into the list.
 */
public class HistoryAdapter extends ArrayAdapter<HistoryItem> {

    public boolean pending = false;

    public final HistoryItemUpdater updater;
    public final HistoryRepository repository;
    public final HistoryItemRestorer restorer;
    public final DataSource imageStorage;
    public final CompositeDisposable disposables;
    public final SnackBar snackBar;
    public final Host host;

    /**
     * The animation that slides the undo bar in.
     */
    public Animator undoAnimator;

    public interface Host {
        void onItemClick(HistoryItem item);
    }

    public HistoryAdapter(
            Context context,
            HistoryItemUpdater updater,
            HistoryRepository repository,
            HistoryItemRestorer restorer,
            DataSource imageStorage,
            CompositeDisposable disposables,
            SnackBar snackBar,
            Host host) {
        super(context, R.layout.history_item);
        this.updater = updater;
        this.repository = repository;
        this.restorer = restorer;
        this.imageStorage = imageStorage;
        this.disposables = disposables;
        this.snackBar = snackBar;
        this.host = host;
        snackBar.setMessage(R.string.item_removed);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.history_item, parent, false);
        HistoryItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.ivThumb)).setImageResource(BarcodeUtils.getBarcodeIcon(item.result.valueType));
        BarcodeUtils.bindResultText(view.findViewById(R.id.tvTitle), null, item.result);
        ((TextView) view.findViewById(R.id.time)).setText(
                DateUtils.getRelativeTimeSpanString(item.barcode.updatedTime.getTime()));
        view.setOnClickListener(v -> host.onItemClick(item));
        view.findViewById(R.id.btnDelete).setOnClickListener(v -> onRemoveClick(item));
        return view;
    }

    /**
     * Reads the stored image of the row, deletes the row and then removes it from the list with the
     * undo bar; the image goes back with the row on undo.
     */
    public void onRemoveClick(HistoryItem item) {
        DataSource storage = this.imageStorage;
        String id = item.barcode.rawValue;
        disposables.add(Single.fromCallable(() -> new OptionalValue<>(storage.getImage(id)))
                .flatMap(image -> buildDeleteCompletable(item, image))
                .subscribeOn(Schedulers.io())
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(image -> removeWithUndo(item, image), ErrorLogger::log));
    }

    /**
     * The deletion is built but not run here. When subscribed, it deletes the row by raw value and
     * then emits image unchanged.
     */
    public Single<OptionalValue> buildDeleteCompletable(HistoryItem item, OptionalValue image) {
        BarcodeDao storage = this.repository.storage;
        String id = item.barcode.rawValue;
        if (storage == null) {
            throw null;
        }
        Completable deletion = Completable.fromAction(() -> storage.remove(id));
        ObjectHelper.requireNonNull(image, "value is null");
        return deletion.andThen(new SingleJust<>(image));
    }

    public void removeWithUndo(final HistoryItem item, final OptionalValue image) {
        int idx = -1;
        // Entries are matched by raw value rather than by reference, because a reload makes new
        // items for the same rows.
        for (int i = 0, size = getCount(); i < size; i++) {
            HistoryItem curItem = getItem(i);
            if (curItem.barcode.rawValue.equals(item.barcode.rawValue)) {
                idx = i;
                break;
            }
        }
        // The row is no longer in the list (the list was reloaded meanwhile): nothing to take out.
        if (idx < 0) {
            return;
        }
        final int finalIdx = idx;

        super.remove(getItem(idx));

        // Show the undo bar above the bottom offset and hide it again after a delay
        SnackBar snackBar = this.snackBar;
        // Undo captures the original index so that the entry comes back at the same position.
        View.OnClickListener undoListener = view -> this.restoreItem(item, finalIdx, image);
        SnackBar.Delegate offsetProvider = snackBar.delegate;
        // The bottom margin is adjusted only when an offset provider is set. Otherwise the
        // existing layout is kept.
        if (offsetProvider != null) {
            int bottomOffset = offsetProvider.getBottomOffset();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackBar.getLayoutParams();
            layoutParams.bottomMargin = bottomOffset;
            snackBar.setLayoutParams(layoutParams);
        }
        // Cancelling the earlier hide lets each removal show the bar for a full 3000 ms.
        snackBar.cancelHideAnimation();
        snackBar.setVisibility(View.VISIBLE);
        undoAnimator = ObjectAnimator.ofFloat(snackBar, "translationY", 0.0F).setDuration(200L);
        undoAnimator.start();
        snackBar.findViewById(R.id.btnUndo).setOnClickListener(undoListener);
        snackBar.handler.postDelayed(snackBar.hideRunnable, 3000L);
    }

    public void insertItem(HistoryItem item, final int position) {
        insert(item, Math.min(position, getCount()));

        SnackBar snackBar = this.snackBar;
        snackBar.cancelHideAnimation();
        snackBar.post(() -> snackBar.slideOut());
    }

    /**
     * This restores an entry. It inserts it into storage, then saves the image if one is present,
     * and finally re-adds it to the list at position on the main thread.
     */
    public final void restoreItem(final HistoryItem item,
                                  final int position,
                                  OptionalValue<String> image) {
        Completable next;
        if (image.isPresent()) {
            String id = item.barcode.rawValue;
            Object value = image.get();
            if (value == null) {
                throw new NoSuchElementException("No value present");
            }
            String base64Image = (String) value;
            DataSource imageStorage = this.imageStorage;
            if (imageStorage == null) {
                throw null;
            }
            next = Completable.fromAction(() -> imageStorage.saveImage(id, base64Image));
        } else {
            next = CompletableEmpty.INSTANCE;
        }

        CompositeDisposable disposables = this.disposables;
        BarcodeDao storage = this.restorer.storage;
        if (storage == null) {
            throw null;
        }
        Completable insertion = Completable.fromAction(() -> storage.insert(item.barcode));
        ObjectHelper.requireNonNull(next, "next is null");
        // The insert completes before next starts. Work runs on the computation scheduler and the
        // result is delivered on the main thread.
        disposables.add(insertion.andThen(next)
                .subscribeOn(Schedulers.computation())
                .observeOn(DefaultSchedulers.getScheduler())
                .subscribe(() -> this.insertItem(item, position)));
    }

    /**
     * A new tab or search hides a pending undo bar.
     */
    public void onFilterChanged() {
        snackBar.cancelHideAnimation();
        snackBar.hideImmediately();
    }

    public void release() {
        snackBar.cancelHideAnimation();
        if (undoAnimator != null) {
            undoAnimator.cancel();
        }
    }
}
