/*
 * Reads a whole file, given by path or by File, into memory and returns it Base64-encoded, and
 * copies an input stream into a file. The two readers catch every exception, log it and return an
 * empty string. Callers therefore see the same result for a failed read and an empty file. The
 * copier logs errors and then rethrows them.
 */
package app.util;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    public final String readFileBase64(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // available() sizes the buffer to the byte count the stream reports as readable, and a
            // single read call fills it.
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            // NO_CLOSE only affects Base64OutputStream, so this encodes as DEFAULT would: padded,
            // with line breaks every 76 output characters.
            String encodeToString = Base64.encodeToString(buffer, Base64.NO_CLOSE);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "Base64.encodeToString(data, Base64.NO_CLOSE)");
            return encodeToString;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty string stands for any failure, such as a missing file or a denied path.
            return "";
        } finally {
            // The stream is null only when opening threw, in which case there is nothing to close.
            if (fileInputStream != null) {
                try {
                    // A close failure is logged and does not change the value already chosen for
                    // return.
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies in 2048-byte chunks until end of stream. Open and copy errors are logged and
     * rethrown, so a partial file may remain. The caller must close inputStream.
     */
    public final void copyStream(InputStream inputStream, File file) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "is");
        FileOutputStream fileOutputStream = null;
        try {
            byte[] buffer = new byte[2048];
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream; a zero-byte read writes nothing and the loop
                // continues.
                if (read <= -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing also flushes; an IOException from close escapes, and if a copy error is
            // already propagating, it replaces that error.
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    /**
     * Works like the path overload but opens the File directly; the two bodies share identical
     * read, encode and error handling.
     */
    public final String readFileBase64(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            String encodeToString = Base64.encodeToString(buffer, Base64.NO_CLOSE);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "Base64.encodeToString(data, Base64.NO_CLOSE)");
            return encodeToString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
