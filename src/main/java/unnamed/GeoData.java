package unnamed;

/** The geo part of a Barcode row (columns geo_*). */
public class GeoData {
    /**
     * Both default to 0.0 until set; nothing checks their ranges.
     */
    public double lat;
    public double lng;
}
