package unnamed;

/** Base of the structured contents a QR code can carry. */
public abstract class QrContent {
}
