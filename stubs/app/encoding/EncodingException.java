// Stand-in for Firebase components encoders EncodingException, a library internal the minified build renamed to app.encoding.EncodingException; DispatchTask
// (a merged class) calls it. Called members only.
package app.encoding;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
