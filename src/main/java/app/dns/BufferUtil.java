/*
 * Static helpers for byte arrays: a UTF-8 charset constant, a bounds check for an offset and
 * count, and a comparison of two byte ranges.
 */
package app.dns;

import java.nio.charset.Charset;

public final class BufferUtil {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // One OR catches a negative on either side. Subtracting instead of adding avoids overflow.
        // Example: size 10, offset 4, byteCount 7 gives 6 < 7 and throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static boolean rangeEquals(byte[] segmentA, int segmentABase, byte[] segmentB, int segmentBPos, int bytesLimit) {
        // There are no bounds checks, so callers must keep both ranges inside their arrays. A
        // bytesLimit of zero or less returns true.
        for (int i = 0; i < bytesLimit; i += 1) {
            if (segmentA[i + segmentABase] != segmentB[i + segmentBPos]) {
                return false;
            }
        }
        return true;
    }
}
