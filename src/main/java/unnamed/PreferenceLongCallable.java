/*
 * Reads a long preference under the key, returning defaultValue when the key is absent;
 * defaultValue must be non-null, because unboxing null throws NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceLongCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Long defaultValue;

    public PreferenceLongCallable(SharedPreferences preferences, String key, Long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        return Long.valueOf(this.preferences.getLong(this.key, this.defaultValue.longValue()));
    }
}
