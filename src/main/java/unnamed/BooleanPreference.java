/*
 * Boolean setting stored in SharedPreferences under a non-empty key, with an in-memory copy. The
 * value is read lazily, and writes update the copy.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {

  public final PreferenceProvider preferences;
  public final String key;
  public final boolean defaultValue;
  public boolean value;
  public boolean loaded;

  public BooleanPreference(PreferenceProvider preferences, String key, boolean defValue) {
    this.preferences = preferences;
    BarcodeUtils.requireNonEmpty(key);
    this.key = key;
    this.defaultValue = defValue;
  }

  /**
   * apply commits to disk in the background; the field is set too, so a later getValue returns
   * newValue.
   */
  public final void setValue(boolean newValue) {
    SharedPreferences.Editor edit = preferences.getPreferences().edit();
    edit.putBoolean(key, newValue);
    edit.apply();
    this.value = newValue;
  }

  public final boolean getValue() {
    // Only the first call reads the store; later calls return the cached field.
    if (!loaded) {
      loaded = true;
      value = preferences.getPreferences().getBoolean(key, defaultValue);
    }
    return value;
  }
}
