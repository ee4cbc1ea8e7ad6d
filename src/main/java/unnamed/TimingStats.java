/*
 * Holds min, max, last, count and sum of a series of long values.
 */
package unnamed;

public final class TimingStats {
    public long minValue;
    public long maxValue;
    public long lastValue;
    public long count;
    public long sum;
}
