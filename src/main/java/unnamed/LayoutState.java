/*
 * Mutable layout cursor holding available space, current position, item and layout directions and
 * start and end lines; toString omits the three boolean flags.
 */
package unnamed;

public class LayoutState {

    public boolean a = true;


    public int mAvailable;


    public int mCurrentPosition;


    public int mItemDirection;


    public int mLayoutDirection;


    public boolean h;


    public int mEndLine = 0;


    public int mStartLine = 0;


    public boolean i;

    @Override
    public String toString() {
        return "LayoutState{" +
                "mAvailable=" + mAvailable +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mItemDirection=" + mItemDirection +
                ", mLayoutDirection=" + mLayoutDirection +
                ", mStartLine=" + mStartLine +
                ", mEndLine=" + mEndLine +
                '}';
    }
}
