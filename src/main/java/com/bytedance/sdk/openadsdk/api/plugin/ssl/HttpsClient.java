/*
 * Sends HTTPS requests and downloads files through HttpsURLConnection, using one shared instance.
 * Each call builds a trust manager from the platform's default trust store and wraps it in an
 * SSLContext socket factory. It installs that factory as the process-wide default before opening
 * the connection, then applies a 5-second connect timeout and CertificateHostnameVerifier.
 * download streams a 200 response into a file through saveStream and reports outcomes to an
 * EventListener by integer code. sendRequest returns the body of a 2xx response as a string,
 * decoded with a charset read from a response header, or null.
 */
package com.bytedance.sdk.openadsdk.api.plugin.ssl;

import app.codec.Base64DecoderKt;

import com.text.decoding.core.StringDecoder;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsClient {

    /**
     * Passing a null KeyStore makes the factory use the default system trust store. The result is
     * accepted only when exactly one trust manager comes back and it is an X509TrustManager;
     * anything else raises IllegalStateException listing what was returned. Security-provider
     * failures are rethrown as IOException so callers handle them like network errors.
     */
    private X509TrustManager createTrustManager() throws IOException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 98) + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException e) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 43), e);
        }
    }

    /**
     * Event codes sent to the listener: 0 with the saved path on success, 1 with the exception
     * message when any step throws, and 2 if disconnecting fails. A non-200 status, or a false
     * result from saveStream, sends no event from here; saveStream itself reports code 3 on copy
     * errors.
     */
    public void download(String url, String destDir, String filename, EventListener listener) {
        HttpsURLConnection httpsUrlConnection = null;
        try {
            URL requestUrl = new URL(url);
            // This replaces the default socket factory for every HttpsURLConnection in the
            // process, not just this connection, and it builds a fresh factory on each call.
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(createTrustManager()));
            httpsUrlConnection = (HttpsURLConnection) requestUrl.openConnection();
            httpsUrlConnection.setConnectTimeout(5000);
            httpsUrlConnection.setHostnameVerifier(CertificateHostnameVerifier.INSTANCE);
            httpsUrlConnection.setRequestMethod(Base64DecoderKt.decodeString(new byte[]{}, 213));
            // getResponseCode sends the request. The body is read and saved only when the status
            // is exactly 200, so any other code, including other 2xx codes, ends without an event.
            if (httpsUrlConnection.getResponseCode() == 200 && saveStream(httpsUrlConnection.getInputStream(), destDir, filename, listener)) {
                // The success payload is destDir and filename joined by a separator string.
                listener.onEvent(0, new ResultMessage(destDir + StringDecoder.decode(new byte[]{}, 253) + filename));
            }
        } catch (Exception e) {
            AdLogger.logException(e);
            listener.onEvent(1, new ResultMessage(e.getMessage()));
        } finally {
            if (httpsUrlConnection != null) {
                try {
                    httpsUrlConnection.disconnect();
                } catch (Exception ex) {
                    listener.onEvent(2, new ResultMessage(ex.getMessage()));
                }
            }
        }
    }

    /**
     * Copies the whole stream into filename under destDir in 1024-byte chunks, creating missing
     * directories and replacing any existing file. It returns false with no event for a null
     * stream or a directory that cannot be created. It returns false after event code 3 when
     * reading or writing throws, and true only when the copy completes. The stream passed in is
     * closed here.
     */
    public boolean saveStream(InputStream inputStream, String destDir, String filename, EventListener listener) {
        FileOutputStream fileOutputStream = null;
        boolean ret = false;
        if (inputStream == null) {
            return false;
        }
        try {
            try {
                File dir = new File(destDir);
                // mkdirs is tried only when the directory is absent. Its failure is not reported
                // to the listener.
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                File file = new File(dir, filename);
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
                ret = true;
            } catch (Exception e) {
                listener.onEvent(3, new ResultMessage(e.getMessage()));
                AdLogger.logError(Base64DecoderKt.decodeString(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 167), e);
                return false;
            }
            return ret;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Creates an SSLContext for the protocol name passed to getInstance, trusting only the given
     * manager. The two null arguments mean no client key material and the default SecureRandom.
     */
    private SSLSocketFactory createSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, 107));
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(Base64DecoderKt.decodeString(new byte[]{}, 157), e);
        }
    }

    private HttpsClient() {
    }

    public static HttpsClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, on the first
     * getInstance call. JVM class initialisation makes that creation happen exactly once, even
     * under concurrent first calls.
     */
    public static final class SingletonHolder {
        private static final HttpsClient INSTANCE = new HttpsClient();

        public static HttpsClient getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Returns the body of a 2xx response. It returns null for any other status and for any
     * exception, which is logged. When isPost is true but postDataBytes is null or empty, no body
     * is written and the else branch's request method is used.
     */
    public String sendRequest(boolean isPost, String strUrl, byte[] postDataBytes) {
        HttpsURLConnection httpsUrlConnection = null;
        String ret = null;
        try {
            URL url = new URL(strUrl);
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(createTrustManager()));
            httpsUrlConnection = (HttpsURLConnection) url.openConnection();
            httpsUrlConnection.setConnectTimeout(5000);
            httpsUrlConnection.setHostnameVerifier(CertificateHostnameVerifier.INSTANCE);
            if (isPost && postDataBytes != null && postDataBytes.length != 0) {
                httpsUrlConnection.setDoOutput(true);
                // Fixed-length streaming announces the array size as the body length and streams
                // without buffering the whole body, so exactly postDataBytes.length bytes must be
                // written.
                httpsUrlConnection.setFixedLengthStreamingMode(postDataBytes.length);
                OutputStream os = new BufferedOutputStream(httpsUrlConnection.getOutputStream());
                os.write(postDataBytes);
                os.flush();
                os.close();
                httpsUrlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 191));
            } else {
                httpsUrlConnection.setRequestMethod(Base64DecoderKt.decodeString(new byte[]{}, 166));
            }
            int responseCode = httpsUrlConnection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                return null;
            }
            // parseCharset falls back to the default name when the header is missing or lacks a
            // matching parameter. An unsupported charset name makes new String throw; that is
            // caught and the method returns null.
            String charset = parseCharset(httpsUrlConnection.getHeaderField(Base64DecoderKt.decodeString(new byte[]{}, 186)), Base64DecoderKt.decodeString(new byte[]{}, 16));
            byte[] responseBytes = readBytes(httpsUrlConnection.getInputStream(), 1024);
            ret = new String(responseBytes, charset);
        } catch (Exception e) {
            AdLogger.logException(e);
        } finally {
            if (httpsUrlConnection != null) {
                try {
                    httpsUrlConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        return ret;
    }

    /**
     * Reads the stream to its end in memory, then closes it. A null stream gives null, and a
     * non-positive buffer size is raised to 1 so each read can return data.
     */
    private static byte[] readBytes(InputStream is, int bufferSize) throws IOException {
        if (is == null) {
            return null;
        }
        if (bufferSize <= 0) {
            bufferSize = 1;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int read;
        byte[] temp = new byte[bufferSize];
        while ((read = is.read(temp)) != -1) {
            bos.write(temp, 0, read);
        }
        bos.close();
        is.close();
        return bos.toByteArray();
    }

    /**
     * Splits the header on one separator and skips the first segment. It splits each later segment
     * on another separator, and the first segment whose name matches exactly (case-sensitive)
     * returns its value untrimmed. Segments that do not split into exactly two parts are ignored.
     */
    private static String parseCharset(String contentType, String defaultCharset) {
        if (contentType != null) {
            String[] params = contentType.split(StringDecoder.decode(new byte[]{}, 109));
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split(StringDecoder.decode(new byte[]{}, 102));
                if (pair.length == 2) {
                    if (pair[0].equals(StringDecoder.decode(new byte[]{}, 39))) {
                        return pair[1];
                    }
                }
            }
        }
        return defaultCharset;
    }

}
