/*
 * Twelve categories a decoded value can fall into, declared in a fixed ordinal order.
 */
package unnamed;

public enum ContentType
{
    ADDRESSBOOK, 
    EMAIL_ADDRESS, 
    PRODUCT, 
    URI, 
    TEXT, 
    GEO, 
    TEL, 
    SMS, 
    CALENDAR, 
    WIFI, 
    ISBN, 
    VIN;
}
