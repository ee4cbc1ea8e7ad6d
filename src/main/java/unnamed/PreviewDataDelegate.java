package unnamed;

/** Receives the preview frames (BarcodeScanProcessor). */
public interface PreviewDataDelegate {
}
