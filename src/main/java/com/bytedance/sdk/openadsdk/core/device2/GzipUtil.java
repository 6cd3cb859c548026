/*
 * Compresses and decompresses byte arrays in memory with the GZIP format, copying data in
 * 4096-byte chunks. gunzip turns compressed bytes back into UTF-8 text and reports any failure as
 * null. gzip returns the compressed form of its input, or null when an exception is thrown.
 * Neither method throws to its caller.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static String gunzip(byte[] compressed) {
        String result = null;
        // Null or empty input returns null before any stream is created.
        if (compressed == null || compressed.length == 0) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
        GZIPInputStream gunzip = null;
        try {
            gunzip = new GZIPInputStream(bais);
            byte[] bs = new byte[4096];
            int read;
            // read returns -1 at end of stream, so a read of 0 bytes only writes nothing and the
            // loop continues.
            while ((read = gunzip.read(bs)) >= 0) {
                output.write(bs, 0, read);
            }

            // result is assigned only after the whole stream has been drained, so a failure
            // partway through leaves it null.
            result = new String(output.toByteArray(),
                    StandardCharsets.UTF_8);
        } catch (Throwable e) {
            LogUtils.logTagged(StringDecoder.decode(new byte[]{}, 30), e.getMessage());
        } finally {
            // Closing here releases the streams on both success and failure; a close error is
            // logged and does not change result.
            try {
                bais.close();
                output.close();
                if (gunzip != null) {
                    gunzip.close();
                }
            } catch (Throwable t) {
                LogUtils.logException(t);
            }
        }
        return result;
    }

    public static byte[] gzip(byte[] data) {
        byte[] b = null;
        try {
            // Null input makes this constructor throw NullPointerException, which the catch below
            // turns into a null return.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            byte[] bs = new byte[4096];
            int read = 0;
            while ((read = bais.read(bs, 0, 4096)) > 0) {
                gos.write(bs, 0, read);
            }
            // gos must be closed before baos is read, because closing writes the GZIP trailer and
            // any remaining deflated data.
            gos.close();
            bais.close();
            b = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return b;
    }

}
