/*
 * Rebuilds a barcode result from a parcel laid out as a sequence of tagged fields, choosing each
 * field by the low 16 bits of its header and passing everything to the BarcodeResult constructor.
 * Fields that are absent keep null, zero or false defaults, and unknown tags are skipped, so
 * fields may arrive in any order.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned index marks where this object's fields stop; the loop reads only up to it.
        int fieldEndIndex = BarcodeUtils.readHeaderEnd(parcel);
        String redirectUrl = null, productId = null;
        Point[] cornerPoints = null;
        EmailInfo emailInfo = null;
        PhoneInfo phoneInfo = null;
        SmsInfo smsInfo = null;
        WifiInfo wifiInfo = null;
        UrlInfo urlInfo = null;
        GeoInfo geoInfo = null;
        CalendarEventInfo calendarEvent = null;
        ContactInfo contactInfo = null;
        DriverLicenseInfo driverLicense = null;
        byte[] rawBytes = null;
        int format = 0, valueFormat = 0;
        boolean isConnected = false;
        // A repeated tag overwrites the value read earlier for that field.
        while (parcel.dataPosition() < fieldEndIndex) {
            int curHeader = parcel.readInt();
            // Only the low 16 bits pick the case, while each reader still gets the full header;
            // for example, a header of 0x00080007 selects case 7.
            switch (0xFFFF & curHeader) {
                case 2:
                    format = BarcodeUtils.readInt(parcel, curHeader);
                    break;
                case 3:
                    productId = BarcodeUtils.readString(parcel, curHeader);
                    break;
                case 4:
                    redirectUrl = BarcodeUtils.readString(parcel, curHeader);
                    break;
                case 5:
                    valueFormat = BarcodeUtils.readInt(parcel, curHeader);
                    break;
                case 6:
                    cornerPoints = BarcodeUtils.readTypedArray(parcel, curHeader, Point.CREATOR);
                    break;
                case 7:
                    emailInfo = BarcodeUtils.readParcelable(parcel, curHeader, EmailInfo.CREATOR);
                    break;
                case 8:
                    phoneInfo = BarcodeUtils.readParcelable(parcel, curHeader, PhoneInfo.CREATOR);
                    break;
                case 9:
                    smsInfo = BarcodeUtils.readParcelable(parcel, curHeader, SmsInfo.CREATOR);
                    break;
                case 10:
                    wifiInfo = BarcodeUtils.readParcelable(parcel, curHeader, WifiInfo.CREATOR);
                    break;
                case 11:
                    urlInfo = BarcodeUtils.readParcelable(parcel, curHeader, UrlInfo.CREATOR);
                    break;
                case 12:
                    geoInfo = BarcodeUtils.readParcelable(parcel, curHeader, GeoInfo.CREATOR);
                    break;
                case 13:
                    calendarEvent = BarcodeUtils.readParcelable(parcel, curHeader, CalendarEventInfo.CREATOR);
                    break;
                case 14:
                    contactInfo = BarcodeUtils.readParcelable(parcel, curHeader, ContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = BarcodeUtils.readParcelable(parcel, curHeader, DriverLicenseInfo.CREATOR);
                    break;
                case 16:
                    rawBytes = BarcodeUtils.readByteArray(parcel, curHeader);
                    break;
                case 17:
                    isConnected = BarcodeUtils.readBoolean(parcel, curHeader);
                    break;
                // An unknown tag is skipped using its header so that the next read starts at the
                // following field.
                default:
                    BarcodeUtils.skipField(parcel, curHeader);
                    break;
            }
        }
        // The same end index is checked once more after the loop stops.
        BarcodeUtils.enforceEnd(parcel, fieldEndIndex);

        // Arguments follow tag order, from format (tag 2) through isConnected (tag 17).
        return new BarcodeResult(format, productId, redirectUrl, valueFormat, cornerPoints, emailInfo, phoneInfo, smsInfo, wifiInfo, urlInfo, geoInfo, calendarEvent, contactInfo, driverLicense, rawBytes, isConnected);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array creation for unparcelling; each slot starts null.
        return new BarcodeResult[size];
    }

}
