// Stand-in for Firebase components JsonValueObjectEncoderContext, a library internal the minified build renamed to app.json.JsonValueWriter; DispatchTask
// (a merged class) calls it. Called members only.
package app.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonValueWriter {
    /** Where the JSON goes. */
    public final Writer out;

    public JsonValueWriter(Writer out, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.out = out;
    }

    /** Writes the object; the stand-in knows no encoders and writes an empty object. */
    public JsonValueWriter write(Object value) throws IOException {
        out.write("{}");
        return this;
    }

    public void finish() throws IOException {
        out.flush();
    }
}
