package unnamed;

import java.util.Date;

/**
 * Barcode data and its parsed content (one row of the Barcode table)
 */
public class Barcode {

    /**
     * The raw value of the barcode (primary key)
     */
    public String rawValue;
    /**
     * The barcode format and the type of its value
     */
    public int format;
    public String displayValue;
    public int valueFormat;
    /**
     * Country of origin of a product code, if known
     */
    public String country;
    /**
     * The date of the barcode
     */
    public Date updatedTime;
    /**
     * Instance of GeoData class that contains the geo information for this barcode
     */
    public GeoData geo;
    /**
     * Instance of CalendarEvent class that contains the calendar information for this barcode
     */
    public CalendarEvent calendarEvent;
    /**
     * Instance of ContactData class that contains the contact information for this barcode
     */
    public ContactData contact;
    /**
     * Instance of DriverLicense class that contains the drivers license information for this barcode
     */
    public DriverLicense driverLicense;
    /**
     * Instance of Sms class that contains the sms information for this barcode
     */
    public Sms sms;
    /**
     * Instance of Phone class that contains the phone information for this barcode
     */
    public Phone phone;
    /**
     * Instance of Wifi class that contains the wifi information for this barcode
     */
    public Wifi wifi;
    /**
     * Instance of Email class that contains the email information for this barcode
     */
    public Email email;
    /**
     * Instance of UrlBookmark class that contains the bookmark information for this barcode
     */
    public UrlBookmark url;
}
