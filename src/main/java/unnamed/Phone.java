package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The phone part of a Barcode row (columns phone_*); also one entry of a contact's phone list. */
public class Phone implements ContactItem {
    public int type;
    public String number;

    public Phone(int type, String number) {
        this.type = type;
        this.number = number;
    }

    public static Phone fromString(String value) {
        try {
            JSONObject o = new JSONObject(value);
            // A missing type reads as 0 and a missing number as null.
            return new Phone(o.optInt("type"), o.optString("number", null));
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }
        // Null on malformed JSON, after the error is logged.
        return null;
    }

    @Override
    public String asString() {
        try {
            // put with a null number drops the key, so fromString later yields a null number.
            return new JSONObject().put("type", type).put("number", number).toString();
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }
        return null;
    }
}
