// Stand-in for a Play services ads internal listener type (not served); AdView only passes it on.
package com.google.android.gms.internal.ads;

public interface zzty {
}
