package unnamed;

/** A scanner shown on the main screen. */
public interface BarcodeScanner {
}
