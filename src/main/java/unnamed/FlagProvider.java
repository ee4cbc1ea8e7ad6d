package unnamed;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface with one typed getter per value kind, each taking a string key, a value of its
 * return type and an int.
 */
public interface FlagProvider extends IInterface
{
    void init(IObjectWrapper iObjectWrapper);

    boolean getBooleanFlagValue(String s, boolean flagValue, int source);

    int getIntFlagValue(String s, int i, int i1);

    long getLongFlagValue(String s, long l, int i);

    String getStringFlagValue(String s, String s1, int i);
}
