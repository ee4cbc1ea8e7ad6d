/*
 * Chooses a result card by content type; types without their own card fall back to the plain card.
 */
package unnamed;

import android.content.Context;

/** Makes the result card for a value type. */
public class ResultViewFactory {

    public static DataItemView create(Context context, ResultType type) {
        // A null type throws NullPointerException from the switch.
        switch (type) {
            case TEXT:
                return new SearchActionItem(context);
            case URL:
                return new OpenLinkResultView(context, true);
            case WIFI:
                return new WifiBarcodeView(context);
            case GEO:
                return new MapResultView(context);
            case CALENDAR_EVENT:
                return new CalendarEventBarcodeView(context);
            // CONTACT_INFO, EMAIL, ISBN, PHONE, PRODUCT and SMS land here.
            default:
                return new PlainResultView(context);
        }
    }
}
