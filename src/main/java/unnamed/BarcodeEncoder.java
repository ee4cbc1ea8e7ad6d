/*
 * Contract for encoding text into a sized matrix of the chosen format.
 */
package unnamed;

import java.util.Map;

public interface BarcodeEncoder {

	EncodedMatrix encode(String contents, ZxingFormat format, int width, int height,
                    Map<EncodeHintType, ?> hints) throws ScanException;
}
