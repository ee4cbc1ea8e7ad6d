// Stand-in for androidx RecyclerView: only the State and LayoutManager parts BarcodeUtils' scroll computations read.
package androidx.recyclerview.widget;

import android.view.View;

public class RecyclerView {

    public static class State {
        public int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class LayoutManager {
        public abstract int getChildCount();

        public abstract int getPosition(View view);
    }
}
