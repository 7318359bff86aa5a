// Stand-in for Google datatransport (CCT backend) LogResponse, a library internal the minified build renamed to app.cctmodel.LogResponse; DispatchTask
// (a merged class) calls it. Called members only.
package app.cctmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;

public class LogResponse {
    public final long waitMillis;

    public LogResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /** Reads "nextRequestWaitMillis" of a JSON response body (0 when absent). */
    public static LogResponse fromJson(Reader reader) {
        JsonElement root = JsonParser.parseReader(reader);
        if (root.isJsonObject() && root.getAsJsonObject().has("nextRequestWaitMillis")) {
            JsonElement value = root.getAsJsonObject().get("nextRequestWaitMillis");
            if (value.isJsonPrimitive()) return new LogResponse(value.getAsLong());
            if (value.isJsonObject() && value.getAsJsonObject().has("seconds")) {
                return new LogResponse(value.getAsJsonObject().get("seconds").getAsLong() * 1000L);
            }
        }
        return new LogResponse(0L);
    }
}
