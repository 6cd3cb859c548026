/*
 * Calls the uploader with a plain http address, a small temporary file and one form field. Through
 * the callback, it checks that the call reports error -1 and no success.
 */
package com.bytedance.sdk.openadsdk.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MultipartUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The uploader only speaks HTTPS: a plain http address ends in onError(-1) and never in onSuccess
    @Test
    public void plainHttpAddressAnswersError() throws Exception {
        File file = tmp.newFile("report.txt");
        Files.write(file.toPath(), "crash".getBytes());
        // The AtomicInteger starts at 0 and the AtomicReference at null, so an untouched callback
        // differs from error -1 and from a success with any response.
        AtomicInteger code = new AtomicInteger();
        AtomicReference<String> success = new AtomicReference<>();
        // The assertions follow the call directly, so the error must reach the callback before
        // upload returns.
        new MultipartUploader().upload("http://localhost/upload", file, Collections.singletonMap("k", "v"),
                new MultipartUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        success.set(response);
                    }

                    @Override
                    public void onError(int c, String error) {
                        code.set(c);
                    }
                }, null);
        assertEquals(-1, code.get());
        assertNull(success.get());
    }
}
