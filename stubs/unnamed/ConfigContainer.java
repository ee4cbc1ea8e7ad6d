// Stand-in for Firebase Remote Config's config container (not served here): a set of key/value configs.
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for Firebase's config container: a set of key/value configs. */
public class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        this.configsJson = new JSONObject(configsJson.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public JSONObject configsJson = new JSONObject();
        public Date fetchTime = new Date(0L);
        public JSONArray abtExperiments = new JSONArray();
        public JSONObject personalizationMetadata = new JSONObject();
    }
}
