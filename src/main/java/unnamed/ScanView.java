package unnamed;

/** Where detection results are shown (ScanViewAdapter). */
public interface ScanView {
}
