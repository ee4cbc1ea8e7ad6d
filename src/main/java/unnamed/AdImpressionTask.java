/*
 * Records an ad unit becoming visible in a shared AdVisibilityState when run. After checkState and
 * a non-empty id check, it counts each sighting per unit and keeps each unit's first-seen time.
 */
package unnamed;

/**
 * Records that an ad unit became visible.
 */
public final class AdImpressionTask implements Runnable {

    public final AdVisibilityState visibilityState;
    public final String adUnitId;
    public final long timestamp;

    public AdImpressionTask(AdVisibilityState state, String adUnitId, long timestamp) {
        this.visibilityState = state;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdVisibilityState state = visibilityState;
        state.checkState();
        BarcodeUtils.requireNonEmpty(adUnitId);
        // An empty map means no unit is visible yet, so this timestamp also becomes the overall
        // first visible time.
        if (state.adUnitCounts.isEmpty()) {
            state.firstVisibleTime = timestamp;
        }
        Integer count = state.adUnitCounts.get(adUnitId);
        if (count != null) {
            state.adUnitCounts.put(adUnitId, count + 1);
        } else {
            // New ids are refused once 100 units are tracked, while repeats of known ids still
            // count.
            if (state.adUnitCounts.size() >= 100) {
                state.getLogger().error.log("Too many ads visible");
                return;
            }
            state.adUnitCounts.put(adUnitId, 1);
            state.adUnitStartTimes.put(adUnitId, timestamp);
        }
    }

}
