/*
 * Reads text lines from an InputStream through a byte buffer, splitting on '\n' and dropping a
 * '\r' right before it, then decoding the line with the charset. readLine scans the buffer from
 * pos to end and calls fill() when the buffer runs dry. A line that crosses the buffer boundary is
 * collected in a ByteArrayOutputStream. readLine and close both lock on the stream, and close sets
 * buf to null, which marks the reader as closed.
 */
package com.bytedance.sdk.component.cache.disk;

import app.codec.Base64DecoderKt;

import com.text.codec.decode.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    private byte[] buf;
    private int pos;
    private int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Rejects a null stream or charset, a negative buffer size, and any charset other than
     * FileUtils.PRIMARY_CHARSET.
     */
    public LineReader(InputStream in, int bufferSize, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (bufferSize < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 153));
        } else if (!charset.equals(FileUtils.PRIMARY_CHARSET)) {
            // Only the primary charset is supported
            throw new IllegalArgumentException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
        } else {
            this.in = in;
            this.charset = charset;
            this.buf = new byte[bufferSize];
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.in) {
            // A second close finds buf null and does nothing. Any readLine after close throws an
            // IOException.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }

    }

    public boolean isEndOfStream() {
        // end is set to -1 only inside readLine's spanning-line loop, just before fill(). If that
        // fill hits EOF, end keeps the -1 and this method returns true.
        return end == -1;
    }

    private void fill() throws IOException {
        // At end of stream this throws EOFException instead of returning, so readLine never
        // returns null and callers must catch it.
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    public String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235));
            } else if (pos >= end) {
                fill();
            }

            int p;
            for (p = this.pos; p != end; ++p) {
                if (buf[p] == 10) {
                    int temPos = p;
                    // The p != pos check stops the scan from looking back past the start of the
                    // current line. Example: with buffer "ab\r\n" and pos 0, '\n' is found at p=3
                    // and buf[2] is 13, so temPos=2, "ab" is returned and pos becomes 4.
                    if (p != pos && buf[p - 1] == 13) {
                        temPos = p - 1;
                    }

                    String aString = new String(buf, pos, temPos - pos, charset.name());
                    pos = p + 1;
                    return aString;
                }
            }

            // Sized to hold the unscanned rest of the buffer plus 80 bytes of room for the next
            // chunk.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = count;
                    // out holds only the bytes before '\n', so a '\r' that ended the previous
                    // chunk is still at the tail and is removed here.
                    if (count > 0 && buf[count - 1] == 13) {
                        --length;
                    }

                    try {
                        return new String(buf, 0, length, charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException unexcepted) {
                        throw new AssertionError(unexcepted);
                    }
                }
            };

            while (true) {
                // The remaining bytes are saved before fill() overwrites buf. When '\n' is the
                // first byte of the new chunk (p == pos), nothing more is written.
                out.write(this.buf, this.pos, this.end - this.pos);
                // Marks the end of the stream if the following fill() hits EOF
                this.end = -1;
                this.fill();

                for (p = this.pos; p != this.end; ++p) {
                    if (this.buf[p] == 10) {
                        if (p != this.pos) {
                            out.write(this.buf, this.pos, p - this.pos);
                        }

                        this.pos = p + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Lets the anonymous stream's toString reach the outer reader's charset.
     */
    public static Charset charsetOf(LineReader o) {
        return o.charset;
    }
}
