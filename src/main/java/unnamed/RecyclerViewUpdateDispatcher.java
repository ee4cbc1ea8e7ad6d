/*
 * Applies adapter update operations and position shifts to a RecyclerView's attached children and
 * to the holders in the recycler's list c. dispatchUpdate routes an op by its cmd code to one of
 * four calls on recyclerView.m_2. The range callbacks compare each holder's c field with the
 * affected range, offset or mark the matching holders, then set a flag on the view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUpdateDispatcher implements AdapterUpdateHelper.Callback {
    public final RecyclerView recyclerView;

    public RecyclerViewUpdateDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void dispatchUpdate(AdapterUpdateHelper.UpdateOp op) {
        // Codes other than 1, 2, 4 and 8 are ignored. For code 8, itemCount goes in the second
        // slot and a fixed 1 in the last.
        int cmd = op.cmd;
        if (cmd == 1) {
            recyclerView.m_2.m0(recyclerView, op.positionStart, op.itemCount);
        } else if (cmd == 2) {
            recyclerView.m_2.p0(recyclerView, op.positionStart, op.itemCount);
        } else if (cmd == 4) {
            recyclerView.m_2.onItemsUpdated(recyclerView, op.positionStart, op.itemCount, op.payload);
        } else if (cmd == 8) {
            recyclerView.m_2.onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder findViewHolderForPosition(int position) {
        // Looks for a holder whose c equals position and that fails the l() test. The first one
        // for which rv.e.k on its view is false is returned at once. Otherwise the last matching
        // holder is kept and tested with k again after the loop.
        RecyclerView rv = this.recyclerView;
        int childCount = rv.e.h();
        RecyclerView.ViewHolder hidden = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(rv.e.g(i));
            if (holder != null && !holder.l() && holder.c == position) {
                if (!rv.e.k(holder.a)) {
                    return holder;
                }
                hidden = holder;
            }
        }
        if (hidden == null) {
            return null;
        }
        // a holder whose view is hidden is not reported
        if (this.recyclerView.e.k(hidden.a)) {
            return null;
        }
        return hidden;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        int position;
        RecyclerView rv = this.recyclerView;
        int childCount = rv.e.h();
        // positionEnd is exclusive, so start 3 with count 2 affects positions 3 and 4 but not 5.
        int positionEnd = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            View child = rv.e.g(i);
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.t() && (position = holder.c) >= positionStart && position < positionEnd) {
                holder.b(2);
                holder.addChangePayload(payload);
                ((RecyclerView.LayoutParams) child.getLayoutParams()).c = true;
            }
        }
        RecyclerView.Recycler recycler = rv.b;
        int size = recycler.c.size();
        // Walks the cached list from the end, so lower indices not yet visited stay valid even if
        // recycler.f(size) removes the entry at size. Null entries are passed over by continue.
        while (true) {
            size--;
            if (size >= 0) {
                RecyclerView.ViewHolder cached = recycler.c.get(size);
                if (cached != null) {
                    int cachedPosition = cached.c;
                    if (cachedPosition >= positionStart && cachedPosition < positionEnd) {
                        cached.b(2);
                        recycler.f(size);
                    }
                } else {
                    continue;
                }
            } else {
                // The index going negative is the loop's only exit. rv.k0 is set there before
                // returning.
                rv.k0 = true;
                return;
            }
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.e.h();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(rv.e.g(i));
            // Every holder at or after positionStart shifts by itemCount. Inserting 2 at position
            // 5 turns 5 and 7 into 7 and 9, while 4 stays. Attached holders are offset with false
            // and also set rv.g0.f, while cached holders are offset with true.
            if (holder != null && !holder.t() && holder.c >= positionStart) {
                holder.offsetPosition(itemCount, false);
                rv.g0.f = true;
            }
        }
        RecyclerView.Recycler recycler = rv.b;
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder cached = recycler.c.get(i);
            if (cached != null && cached.c >= positionStart) {
                cached.offsetPosition(itemCount, true);
            }
        }
        rv.requestLayout();
        this.recyclerView.j0 = true;
    }

    @Override
    public void onItemRangeMoved(int from, int to) {
        int end;
        int start;
        int offset;
        RecyclerView rv = this.recyclerView;
        int childCount = rv.e.h();
        // Moves one item from from to to and shifts the items between by one step toward the
        // vacated slot. Moving 2 to 5 spans 2..5: the item at 2 gets +3, and 3, 4 and 5 get -1.
        // Moving 5 to 2 gives the item at 5 -3, and 2, 3 and 4 get +1.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(rv.e.g(i));
            if (holder != null) {
                int position = holder.c;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(offset, false);
                    }
                    rv.g0.f = true;
                }
            }
        }
        RecyclerView.Recycler recycler = rv.b;
        // Recomputes the same span and offset as before. For from < to only offset is set again,
        // because start and end still hold the first branch's values. Cached holders here are
        // offset with false.
        if (from < to) {
            offset = -1;
        } else {
            start = to;
            end = from;
        }
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder cached = recycler.c.get(i);
            if (cached != null) {
                int position = cached.c;
                if (position >= start && position <= end) {
                    if (position == from) {
                        cached.offsetPosition(to - from, false);
                    } else {
                        cached.offsetPosition(offset, false);
                    }
                }
            }
        }
        rv.requestLayout();
        this.recyclerView.j0 = true;
    }
}
