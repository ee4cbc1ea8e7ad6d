/*
 * Wraps a ScannedBarcode and exposes it through BarcodeValueSource. Scalar getters read the
 * barcode's fields directly. Each typed getter copies the matching nested scanned structure into a
 * new value object, or returns null when that field is null. Every call allocates a fresh object,
 * so two calls never return the same instance. The bounding box is derived from the corner points,
 * and calendar date-times pass through the shared static converter.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BarcodeResultAdapter implements BarcodeValueSource {

    public final ScannedBarcode barcode;

    public BarcodeResultAdapter(ScannedBarcode barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getFormat() {
        return barcode.format;
    }

    @Override
    public final String getRawValue() {
        return barcode.rawValue;
    }

    @Override
    public final String getDisplayValue() {
        return barcode.displayValue;
    }

    @Override
    public final int getValueType() {
        return barcode.valueType;
    }

    /**
     * Computes the axis-aligned box around every corner point by tracking the minimum and maximum
     * x and y. Corners (10,20), (50,15) and (40,60) give Rect(10,15,50,60). With an empty corner
     * array the sentinels remain, giving Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
     */
    @Override
    public final Rect getBoundingBox() {
        int minX = Integer.MAX_VALUE;
        Point[] pointArr = barcode.cornerPoints;
        int length = pointArr.length;
        int i = 0;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        while (i < length) {
            Point point = pointArr[i];
            // The new x extremes go into temporaries and are written back at the end of the
            // iteration, which has the same effect as updating minX and maxX in place.
            int min = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            int max = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
            i++;
            maxX = max;
            minX = min;
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public final EmailValue getEmail() {
        ScannedEmail email = barcode.email;
        if (email != null) {
            return new EmailValue(email.type, email.address, email.subject, email.body);
        }
        return null;
    }

    @Override
    public final PhoneValue getPhone() {
        ScannedPhone phone = barcode.phone;
        if (phone != null) {
            return new PhoneValue(phone.number, phone.type);
        }
        return null;
    }

    @Override
    public final SmsValue getSms() {
        ScannedSms sms = barcode.sms;
        if (sms != null) {
            return new SmsValue(sms.message, sms.phoneNumber);
        }
        return null;
    }

    @Override
    public final WifiValue getWifi() {
        ScannedWifi wifi = barcode.wifi;
        if (wifi != null) {
            return new WifiValue(wifi.ssid, wifi.password, wifi.encryptionType);
        }
        return null;
    }

    @Override
    public final UrlValue getUrl() {
        ScannedUrl url = barcode.url;
        if (url != null) {
            return new UrlValue(url.title, url.url);
        }
        return null;
    }

    @Override
    public final GeoPointValue getGeoPoint() {
        ScannedGeoPoint geoPoint = barcode.geoPoint;
        if (geoPoint != null) {
            return new GeoPointValue(geoPoint.lat, geoPoint.lng);
        }
        return null;
    }

    @Override
    public final CalendarEventValue getCalendarEvent() {
        ScannedCalendarEvent event = barcode.calendarEvent;
        // Only a missing event yields null. A missing start or end becomes a null slot through
        // convertToResult, and the event is still built.
        if (event == null) {
            return null;
        }
        return new CalendarEventValue(event.summary, event.description, event.location, event.organizer, event.status, convertToResult(event.start), convertToResult(event.end));
    }

    /**
     * Returns null only when the contact itself is absent. A missing phones, emails or addresses
     * array becomes an empty list, and null elements in those arrays are skipped, so those three
     * lists hold no nulls.
     */
    @Override
    public final ContactValue getContactInfo() {
        PersonNameValue personName;
        ScannedContact contact = barcode.contactInfo;
        if (contact == null) {
            return null;
        }
        ScannedPersonName scannedName = contact.name;
        // A missing name leaves personName null instead of building an empty name value.
        if (scannedName != null) {
            personName = new PersonNameValue(scannedName.formattedName, scannedName.pronunciation, scannedName.prefix, scannedName.first, scannedName.middle, scannedName.last, scannedName.suffix);
        } else {
            personName = null;
        }
        String organization = contact.organization;
        String title = contact.title;
        ScannedPhone[] phones = contact.phones;
        ArrayList<PhoneValue> phoneList = new ArrayList<>();
        if (phones != null) {
            for (ScannedPhone phone : phones) {
                if (phone != null) {
                    phoneList.add(new PhoneValue(phone.number, phone.type));
                }
            }
        }
        ScannedEmail[] emails = contact.emails;
        ArrayList<EmailValue> emailList = new ArrayList<>();
        if (emails != null) {
            for (ScannedEmail email : emails) {
                if (email != null) {
                    emailList.add(new EmailValue(email.type, email.address, email.subject, email.body));
                }
            }
        }
        String[] urls = contact.urls;
        // Arrays.asList wraps the urls array as a fixed-size view, so unlike the other lists it
        // keeps any null entries and cannot be added to. A missing array gives an empty ArrayList.
        List<String> urlList = urls != null ? Arrays.asList(urls) : new ArrayList<>();
        ScannedAddress[] addresses = contact.addresses;
        ArrayList<AddressValue> addressList = new ArrayList<>();
        if (addresses != null) {
            for (ScannedAddress address : addresses) {
                if (address != null) {
                    addressList.add(new AddressValue(address.type, address.addressLines));
                }
            }
        }
        return new ContactValue(personName, organization, title, phoneList, emailList, urlList, addressList);
    }

    @Override
    public final DriverLicenseValue getDriverLicense() {
        ScannedDriverLicense license = barcode.driverLicense;
        if (license == null) {
            return null;
        }
        return new DriverLicenseValue(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.birthDate, license.expiryDate, license.issuingCountry);
    }

    /**
     * Copies a scanned date-time field by field, including the UTC flag and raw string, and
     * returns null for null input. It is public and static so that both the calendar start and end
     * use it.
     */
    public static DateTimeValue convertToResult(ScannedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return new DateTimeValue(dateTime.year, dateTime.month, dateTime.day, dateTime.hours, dateTime.minutes, dateTime.seconds, dateTime.isUtc, dateTime.rawValue);
    }
}
