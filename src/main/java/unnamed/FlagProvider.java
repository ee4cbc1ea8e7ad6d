/*
 * Binder interface initialized with an IObjectWrapper that answers boolean, int, long and string
 * flag lookups by key, each taking a typed value and an int source.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagProvider extends IInterface
{
    void init(IObjectWrapper iObjectWrapper);

    boolean getBooleanFlagValue(String key, boolean flagValue, int source);

    int getIntFlagValue(String key, int flagValue, int source);

    long getLongFlagValue(String key, long flagValue, int source);

    String getStringFlagValue(String key, String flagValue, int source);
}
