/*
 * Holds one decoded code. The constructor fills the format, raw and display text, type and bounds.
 * The typed parts (email, phone, wifi and the rest), thumbnail, source and country start null and
 * are set afterwards; ScanViewAdapter.showThumbnail sets the thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** One read code: its format, raw and display text, its type and the typed part for that type. */
public class ScanResult {
    public BarcodeFormat format;
    public String rawValue;
    public String displayValue;
    public ResultType valueType;
    /**
     * Where the code was found in the frame, as passed in by the constructor.
     */
    public Rect bounds;
    public Bitmap thumbnail;
    public String source;
    public String country;
    public EmailModel email;
    public PhoneEntry phone;
    public SmsEntry sms;
    public WifiConfig wifi;
    public KeyValuePair product;
    public String url;
    public GeoPoint geoPoint;
    public ParsedCalendarEvent calendarEvent;
    public ContactCard contactInfo;

    public ScanResult(BarcodeFormat format, String rawValue, String displayValue, ResultType valueType, Rect bounds) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.valueType = valueType;
        this.bounds = bounds;
    }
}
