package unnamed;

import java.util.Map;

public interface BarcodeDecoder {

	/**
	 * Produces an EncodedMatrix of width by height for the format. Failures surface as
	 * ScanException.
	 */
	EncodedMatrix decode(String requestID, ZxingFormat fmt, int width, int height,
                    Map<EncodeHintType, ?> hints) throws ScanException;
}
