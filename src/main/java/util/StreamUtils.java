/*
 * Copies a stream with Guava's ByteStreams and can close both ends afterwards.
 */
package util;

import com.google.common.io.ByteStreams;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    /** Copies in to out until the end and returns the byte count; closes both only when asked. */
    public static long copyStream(InputStream in, OutputStream out, boolean closeStreams) throws IOException {
        try {
            return ByteStreams.copy(in, out);
        } finally {
            // Runs even when the copy throws, and closes in before out.
            if (closeStreams) {
                in.close();
                out.close();
            }
        }
    }
}
