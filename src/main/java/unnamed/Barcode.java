package unnamed;

import java.util.Date;

/**
 * Barcode data and its parsed content
 */
public class Barcode {

    /**
     * The barcode type
     */
    public String type = "";

    /**
     * The date of the barcode
     */
    public Date date;
    /**
     * Name of the barcode
     */
    public String name;
    /**
     * The URL of the barcode
     */
    public String url;
    /**
     * count and index start at zero. Unlike type, which defaults to an empty string, the reference
     * fields start as null.
     */
    public int count = 0;
    public int index = 0;
    /**
     * Instance of GeoData class that contains the geo information for this barcode
     */
    public GeoData source;
    /**
     * Instance of CalendarEvent class that contains the calendar information for this barcode
     */
    public CalendarEvent status;
    /**
     * Instance of ContactData class that contains the contact information for this barcode
     */
    public ContactData meta;
    /**
     * Instance of DriverLicense class that contains the drivers license information for this barcode
     */
    public DriverLicense extra;
    /**
     * Instance of Sms class that contains the sms information for this barcode
     */
    public Sms options;
    /**
     * Instance of Phone class that contains the phone information for this barcode
     */
    public Phone state;
    /**
     * Instance of Wifi class that contains the wifi information for this barcode
     */
    public Wifi callbacks;
    /**
     * Instance of Email class that contains the email information for this barcode
     */
    public Email config;
    /**
     * Instance of UrlBookmark class that contains the bookmark information for this barcode
     */
    public UrlBookmark handler;
}
