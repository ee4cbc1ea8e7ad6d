package unnamed;

/** Listens to taps on a result list. */
public interface ItemListener {
}
