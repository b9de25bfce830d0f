/*
 * Reads an asset fully into memory by copying 4 KB chunks into a growing buffer, then decodes the
 * bytes as UTF-8 once at the end, so a multibyte character split across two chunks still decodes
 * whole.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    /**
     * The whole asset as UTF-8 text, or null when it is missing or can't be read.
     */
    public static String readAssetText(Context context, String name) {
        // try-with-resources closes the stream on every path, and an IOException from open, read
        // or close lands in the catch.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Only -1 ends the loop; each write takes just the n bytes read, so a 10,000-byte
            // asset might arrive as 4096, 4096 and 1808.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
