/*
 * Stateless Callable, shared through instance, whose call runs MobileVisionBase.l() and returns
 * null.
 */
package unnamed;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class MobileVisionWarmup implements Callable {
    public static final Callable instance = new MobileVisionWarmup();

    @Override
    public final Object call() {
        MobileVisionBase.l();
        return null;
    }
}
