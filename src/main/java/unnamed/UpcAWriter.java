package unnamed;

import java.util.Map;

/*
Encodes UPC-A by prefixing the contents with a zero and encoding them as EAN-13.
 */
public final class UpcAWriter implements BarcodeWriter {
    public final Ean13Writer ean13Writer;

    public UpcAWriter() {
        this.ean13Writer = new Ean13Writer();
    }

    @Override
    public BitMatrix encode(final String contents, final ZxingFormat format, final int width,
                            final int height, final Map<EncodeHintType, ?> hints) {
        // Any other format is rejected, so a caller cannot route a different symbology through
        // this writer by mistake.
        if (format != ZxingFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // A UPC-A code is an EAN-13 code with a leading zero. For example, the 12 digits
        // "036000291452" become "0036000291452", which the EAN-13 writer encodes as the same bars.
        return ean13Writer.encode("0" + contents, ZxingFormat.EAN_13, width, height, hints);
    }
}
