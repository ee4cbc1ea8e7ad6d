package unnamed;

/** The kind of content a code holds. The order is fixed: BarcodeUtils maps by ordinal, and getTypeCode stores ordinal + 1. */
public enum ResultType {
    /**
     * Append new types at the end: CONTACT_INFO stores 1 and CALENDAR_EVENT stores 11.
     */
    CONTACT_INFO, EMAIL, ISBN, PHONE, PRODUCT, SMS, TEXT, URL, WIFI, GEO, CALENDAR_EVENT
}
