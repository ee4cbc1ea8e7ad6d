package unnamed;

/**
 * The view a {@link ScanAnimation} draws on (the crop view).
 */
public interface ScanAnimationHost {
}
