/*
 * An e-mail entry that round-trips through a JSON string with the keys type, address, subject and
 * body. Both conversions log a JSONException and return null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The e-mail part of a Barcode row (columns email_*); also one entry of a contact's e-mail list. */
public class Email implements ContactItem {
    public int type;
    public String address;
    public String subject;
    public String body;

    public Email(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }

    public static Email fromString(String value) {
        try {
            JSONObject o = new JSONObject(value);
            // Missing keys give type 0 and null strings. A value that is not a JSON object makes
            // the JSONObject constructor throw, and the method returns null.
            return new Email(o.optInt("type"), o.optString("address", null), o.optString("subject", null), o.optString("body", null));
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }
        return null;
    }

    @Override
    public String asString() {
        try {
            // JSONObject.put with a null value leaves that key out, so fromString reads it back as
            // null.
            return new JSONObject().put("type", type).put("address", address).put("subject", subject).put("body", body).toString();
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }
        return null;
    }
}
