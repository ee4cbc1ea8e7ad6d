package unnamed;

/**
 * An ad shown on a screen (the main screen's banner).
 */
public interface AdController {
}
