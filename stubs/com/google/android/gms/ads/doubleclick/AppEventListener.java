// Stand-in for Play services ads' AppEventListener (not served): a listener type AdView accepts.
package com.google.android.gms.ads.doubleclick;

/**
 * This stub is empty, while the real AppEventListener declares onAppEvent(String name, String
 * info).
 */
public interface AppEventListener {
}
