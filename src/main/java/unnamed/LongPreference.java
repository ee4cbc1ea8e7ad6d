package unnamed;

import android.content.SharedPreferences;

/**
 * A Long preference utility class.
 * Instances of this class cache the value for fast lookups.
 * This class is <b>not</b> thread-safe.
 */
public final class LongPreference {

    public final PreferenceProvider store;
    public final String key;
    public final long defaultValue;
    /**
     * Only getValue sets loaded. setValue updates cachedValue but still leaves the first read to
     * the store.
     */
    public boolean loaded;
    public long cachedValue;

    public LongPreference(PreferenceProvider store, String key, long defaultValue) {
        this.store = store;
        Utils.requireNonEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The store is read once, so later writes made through other objects are not seen here.
        if (!loaded) {
            loaded = true;
            cachedValue = store.getSharedPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = store.getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
        cachedValue = value;
    }
}
