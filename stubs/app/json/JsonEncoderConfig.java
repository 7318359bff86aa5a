// Stand-in for Firebase components JsonDataEncoderBuilder, a library internal the minified build renamed to app.json.JsonEncoderConfig; DispatchTask
// (a merged class) calls it. Called members only.
package app.json;

import java.util.HashMap;
import java.util.Map;

public class JsonEncoderConfig {
    public Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
