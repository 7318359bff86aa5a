// Stand-in for com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader (support.ByteReader, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package support;

public interface ByteReader {
    int getUInt16() throws java.io.IOException;

    short getUInt8() throws java.io.IOException;

    long skip(long skipBytes) throws java.io.IOException;

    int read(byte[] data, int length) throws java.io.IOException;
}
