/*
 * Tests two values, x and y, against two reference values, leftSpec and topSpec, using one flag
 * word split into four 4-bit groups. Each group names the comparison outcomes it allows. matches()
 * passes only when every group with a bit set contains the bit for the actual outcome.
 */
package unnamed;

public class ConstraintFlags {

    public int xValue;
    public int yValue;
    public int leftSpec;
    public int topSpec;

    /**
     * Bits 0-2 hold x vs leftSpec, 4-6 x vs topSpec, 8-10 y vs leftSpec and 12-14 y vs topSpec;
     * within a group 1 means greater, 2 equal and 4 less, and bit 3 of each group is unused.
     */
    public int flags = 0;
    private static final int GT_X_LS = 1 << 0;
    private static final int EQ_X_LS = 1 << 1;
    private static final int LT_X_LS = 1 << 2;
    private static final int GT_X_TS = 1 << 4;
    private static final int EQ_X_TS = 1 << 5;
    private static final int LT_X_TS = 1 << 6;
    private static final int GT_Y_LS = 1 << 8;
    private static final int EQ_Y_LS = 1 << 9;
    private static final int LT_Y_LS = 1 << 10;
    private static final int GT_Y_TS = 1 << 12;
    private static final int EQ_Y_TS = 1 << 13;
    private static final int LT_Y_TS = 1 << 14;

    public boolean matches() {
        // A group with no bits set imposes no constraint; for example, flags 3 (GT|EQ) with xValue
        // 5 and leftSpec 5 gives compareBits 2, and 3 & 2 is nonzero, so this check passes.
        if (
            (flags & (GT_X_LS | EQ_X_LS | LT_X_LS)) != 0
                &&
                (flags & (compareBits(xValue, leftSpec) << 0)) == 0
        )
            return false;
        if (
            (flags & (GT_X_TS | EQ_X_TS | LT_X_TS)) != 0
                &&
                (flags & (compareBits(xValue, topSpec) << 4)) == 0
        )
            return false;
        if (
            (flags & (GT_Y_LS | EQ_Y_LS | LT_Y_LS)) != 0
                &&
                (flags & (compareBits(yValue, leftSpec) << 8)) == 0
        )
            return false;
        if (
            (flags & (GT_Y_TS | EQ_Y_TS | LT_Y_TS)) != 0
                &&
                (flags & (compareBits(yValue, topSpec) << 12)) == 0
        )
            return false;
        return true;
    }

    public int compareBits(int a, int b) {
        // Returns a one-hot code: 1 for a > b, 2 for equal and 4 for a < b. Callers shift it into
        // the matching group.
        return a > b ? 1 : (a == b ? 2 : 4);
    }

    public ConstraintFlags() {
    }
}
