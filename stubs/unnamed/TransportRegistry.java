// Stand-in for the Firebase data-transport runtime set up at app start (not served here): sends nothing.
package unnamed;

import android.content.Context;

/** Stand-in for the data-transport runtime set up at app start: nothing is sent anywhere here. */
public class TransportRegistry {
    public TransportRegistry(Context context) {
    }
}
