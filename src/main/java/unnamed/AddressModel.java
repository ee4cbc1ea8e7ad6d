/*
 * Converts a postal address, held as a numeric type and an array of lines, to and from a JSON
 * string. fromString tries two key pairs in turn through parseAddress, while asString always
 * writes the second pair, so its output reads back through that fallback.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressModel implements ContactItem {
    public final int type;
    public final String[] lines;

    public AddressModel(int type, String[] addressLines) {
        this.type = type;
        this.lines = addressLines;
    }

    /**
     * Returns null when the text is not valid JSON, which is logged, and when neither key pair
     * yields an address; the pair "a"/"b" wins when both are present.
     */
    public static AddressModel fromString(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            AddressModel addressModel = parseAddress(jsonObject, "a", "b");
            if (addressModel == null) {
                addressModel = parseAddress(jsonObject, "type", "addressLines");
            }
            return addressModel;
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }

        return null;
    }

    /**
     * A missing key, a wrong value type or a non-string line throws JSONException, which becomes a
     * null return so the caller can try another key pair.
     */
    public static AddressModel parseAddress(JSONObject jsonObj,
                                            String typeName,
                                            String linesName) {

        try {
            int type = jsonObj.getInt(typeName);
            JSONArray addressLinesArr = jsonObj.getJSONArray(linesName);

            int numLines = addressLinesArr.length();

            // An empty array leaves lines null rather than zero-length.
            String[] addressLines = null;
            if (numLines > 0) {
                addressLines = new String[numLines];
            }

            for (int i = 0; i < numLines; i++) {
                addressLines[i] = addressLinesArr.getString(i);
            }

            return new AddressModel(type, addressLines);
        } catch (JSONException e) {
            // ignore this case
        }

        return null;
    }

    @Override
    public String asString() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);

            JSONArray lines = new JSONArray();
            // Null lines become an empty JSON array, which parseAddress reads back as null again.
            if (this.lines != null) {
                for (String line : this.lines) {
                    lines.put(line);
                }
            }

            object.put("addressLines", lines);
            return object.toString();
        } catch (JSONException e) {
            Logger.INSTANCE.error(e);
        }

        return null;
    }
}
