/*
 * Pooled holder of pre- and post-layout item animation info plus flags, reused through obtain and
 * recycle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeInfo {
    public static SimplePool<ChangeInfo> sPool = new SimplePool<>(20);

    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public int flags;

    public static ChangeInfo obtain() {
        ChangeInfo info = sPool.acquire();
        return info == null ? new ChangeInfo() : info;
    }

    public static void recycle(ChangeInfo info) {
        // Fields are cleared before release so a reused instance carries no stale holder info.
        info.flags = 0;
        info.preInfo = null;
        info.postInfo = null;
        sPool.release(info);
    }
}
