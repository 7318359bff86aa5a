// Stand-in for com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException (support.EndOfStreamException, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package support;

public class EndOfStreamException extends java.io.IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
