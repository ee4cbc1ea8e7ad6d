package unnamed;

/** Marks an activity that hosts the QR content forms. */
public interface QrGeneratorHost {
}
