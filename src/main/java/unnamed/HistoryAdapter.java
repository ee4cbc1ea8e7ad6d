package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravex.vision.qrcode.reader.features.history.HistoryActivity;
import com.syravex.vision.shared.views.SnackBar;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Adapter for the history list. A removal takes effect in the list at once and can be undone from
 * the snack bar, which puts the entry back into storage and into the list.
 */
public abstract class HistoryAdapter extends
        DiffListAdapter<HistoryListItem,
        RecyclerView.ViewHolder> {

    public boolean pending = false;

    public final HistoryDataStore dataStore;
    public final HistoryDeleteStore deleteStore;
    public final HistoryInsertStore insertStore;
    public final DisposableBag disposables;
    public final SnackBar snackBar;
    public final Host host;

    public interface Host {

    }

    public HistoryAdapter(
            HistoryDataStore dataStore,
            HistoryDeleteStore deleteStore,
            HistoryInsertStore insertStore,
            DisposableBag disposables,
            SnackBar snackBar,
            Host host) {
        super(new HistoryItemDiffCallback());
        this.dataStore = dataStore;
        this.deleteStore = deleteStore;
        this.insertStore = insertStore;
        this.disposables = disposables;
        this.snackBar = snackBar;
        this.host = host;

        // With stable ids on, every item needs a consistent id. Ids come from the hash code of the
        // session id, as in createItem.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return this.differ.currentList.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the session type, so reordering that enum changes which
        // view each type gets.
        return this.differ.currentList.get(position).entry.session.type.ordinal();
    }

    /**
     * The deletion is built but not run here. When subscribed, it deletes the session by id and
     * then emits redirectUrl unchanged.
     */
    public SingleTask buildDeleteCompletable(HistoryEntry item, OptionalValue redirectUrl) {
        HistoryDao storage = this.dataStore.storage;
        String id = item.session.id;
        if (storage == null) {
            throw null;
        }
        CompletableTask deletion = CompletableTask.fromAction(() -> storage.delete(id)).wrap();
        NullChecks.requireNonNull(redirectUrl, "value is null");
        return deletion.andThen(new JustValue<>(redirectUrl));
    }

    public void removeWithUndo(final HistoryEntry item, final OptionalValue redirectUrl) {
        int idx = -1;
        // Entries are matched by session id rather than by reference, because list items only wrap
        // the entries.
        for (int i = 0, size = getItemCount(); i < size; i++) {
            HistoryListItem curItem = getItem(i);
            if (curItem.entry.session.id.equals(item.session.id)) {
                idx = i;
                break;
            }
        }
        final int finalIdx = idx;

        // The change is made on a copy, so the current list stays as it is until the new list is
        // submitted.
        ArrayList list = new ArrayList<>(differ.currentList);
        list.remove(idx);
        submitList(list);

        if ((HistoryActivity) this.host == null) {
            throw null;
        }

        // Show the undo bar above the bottom offset and hide it again after a delay
        SnackBar snackBar = this.snackBar;
        // Undo captures the original index so that the entry comes back at the same position.
        View.OnClickListener undoListener = view -> this.deleteItem(item, finalIdx, redirectUrl);
        SnackBar.BottomOffsetProvider offsetProvider = snackBar.offsetProvider;
        // The bottom margin is adjusted only when an offset provider is set. Otherwise the
        // existing layout is kept.
        if (offsetProvider != null) {
            int bottomOffset = offsetProvider.getBottomOffset();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackBar.getLayoutParams();
            layoutParams.bottomMargin = bottomOffset;
            snackBar.setLayoutParams(layoutParams);
        }
        // Cancelling the earlier hide lets each removal show the bar for a full 3000 ms.
        snackBar.cancelPendingHide();
        snackBar.animate().translationY(0.0F).setDuration(200L).start();
        snackBar.findViewById(R.id.btnUndo).setOnClickListener(undoListener);
        snackBar.handler.postDelayed(snackBar.hideRunnable, 3000L);
    }

    public void insertItem(HistoryEntry item, final int position) {

        // The id must use the same formula as createItem, so a restored entry gets back the stable
        // id it had before.
        HistoryListItem insertedItem = new HistoryListItem(item, item.session.id.hashCode());
        ArrayList list = new ArrayList<>(differ.currentList);
        list.add(position, insertedItem);
        submitList(list);

        HistoryActivity host = (HistoryActivity) this.host;

        // Both callbacks are posted to the list view, so they run later and in order: inserted
        // first, then restored.
        host.listView.post(() -> host.onItemInserted(position));

        host.listView.post(() -> host.onItemRestored(position));

        SnackBar snackBar = this.snackBar;
        snackBar.cancelPendingHide();
        snackBar.post(() -> snackBar.hide());
    }

    public HistoryListItem createItem(HistoryEntry item) {
        return new HistoryListItem(
                item,
                item.session.id.hashCode()
        );
    }

    /**
     * This restores an entry. It inserts it into storage, then saves the redirect value if one is
     * present, and finally re-adds it to the list at position on the main thread.
     */
    public final void deleteItem(final HistoryEntry item,
                                 final int position,
                                 OptionalValue<String> redirectUrl) {
        CompletableTask next;
        if (redirectUrl.value != null) {
            HistoryDeleteStore deleteStore = this.deleteStore;
            String id = item.session.id;
            Object value = redirectUrl.value;
            if (value == null) {
                throw new NoSuchElementException("No value present");
            }
            String redirect = (String) value;
            HistoryDao valueStorage = deleteStore.storage;
            if (valueStorage == null) {
                throw null;
            }
            next = CompletableTask.fromAction(() -> valueStorage.saveValue(id, redirect));
        } else {
            next = EmptyCompletable.INSTANCE;
        }

        DisposableBag disposables = this.disposables;
        HistoryDao storage = this.deleteStore.storage;
        if (storage == null) {
            throw null;
        }
        CompletableTask insertion = CompletableTask.fromAction(() -> storage.insert(item));
        NullChecks.requireNonNull(next, "next is null");
        // The insert completes before next starts. Work runs on the computation scheduler and the
        // result is delivered on the main thread.
        CompletableTask chain = new AndThenTask(insertion, next)
                .subscribeOn(SchedulerProvider.computationScheduler)
                .observeOn(UiSchedulers.mainThread());
        CompletionAction onComplete = () -> this.insertItem(item, position);
        NullChecks.requireNonNull(onComplete, "onComplete is null");
        CallbackObserver observer = new CallbackObserver(onComplete);
        chain.subscribe(observer);
        // The observer is kept in disposables so that it is disposed together with the rest of the
        // bag.
        disposables.add(observer);
    }
}
