/*
 * Exposes a window of a FileChannel, given by a start offset and a length, as a SigningBlockParser
 * source whose reads are bounds-checked against the window and mapped to absolute channel
 * positions. slice and subSource narrow the window by adding the child offset to this one, so
 * nested slices all address the same channel. read allocates a buffer and hands off to readInto,
 * which locks the shared channel for each position-then-read step. checkRange is the common guard
 * for both slicing and reading.
 */
package com.bytedance.sdk.component.panglearmor.apk.info;

import app.codec.Base64DecoderKt;

import com.encoded.strings.runtime.StringDecoder;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.codec.messages.format.BuilderStringDecryptor;

public class FileChannelSlice implements SigningBlockParser {

    /**
     * Shared by every slice derived from this one, which is why reads synchronize on it.
     */
    private final FileChannel channel;
    /**
     * Absolute channel position where this window starts; all caller offsets are added to it.
     */
    private final long offset;
    private final long length;


    public FileChannelSlice(FileChannel channel, long offset, long length) {
        if (offset < 0) {
            throw new IndexOutOfBoundsException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134).concat(String.valueOf(offset)));
        }
        if (length < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, 60).concat(String.valueOf(length)));
        }
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }


    /**
     * Offsets are relative to this window: slice(10, 4) of a window at offset 100 covers channel
     * bytes 110 to 113. Asking for the whole window returns this object itself.
     */
    public FileChannelSlice slice(long offset, long length) {
        long fullLength = size();
        checkRange(offset, length, fullLength);
        if (offset == 0 && length == fullLength) {
            return this;
        } else {
            return new FileChannelSlice(channel, this.offset + offset, length);
        }
    }

    @Override
    public SigningBlockParser subSource(long offset, long length) {
        return slice(offset, length);
    }

    // A length of -1 means the slice reaches to the end of the channel
    @Override
    public long size() {
        if (length != -1) {
            return length;
        }
        try {
            return channel.size();
        } catch (IOException e) {
            return 0;
        }
    }


    /**
     * Writes exactly byteCount bytes at the buffer's current position and advances that position.
     * The limit is lowered to position plus byteCount so a channel read cannot write past the
     * requested range. The finally block restores the limit even if a read throws.
     */
    public void readInto(long startOffset, int byteCount, ByteBuffer buffer) throws IOException {
        checkRange(startOffset, byteCount, size());
        if (byteCount == 0) return;

        if (byteCount > buffer.remaining()) {
            throw new BufferOverflowException();
        }

        long readOffset = offset + startOffset;
        int bytesRead;

        int positionBeforeSlice = buffer.limit();
        try {
            buffer.limit(buffer.position() + byteCount);
            // A channel read may return fewer bytes than asked, so the loop repositions and reads
            // again until the count is met.
            while (byteCount > 0) {
                // Setting the position and reading must happen as one step under the lock, because
                // the channel position is shared by all slices.
                synchronized (channel) {
                    channel.position(readOffset);
                    bytesRead = channel.read(buffer);
                    readOffset += bytesRead;
                    byteCount -= bytesRead;
                }
            }
        } finally {
            buffer.limit(positionBeforeSlice);
        }
    }


    @Override
    public ByteBuffer read(long offset, int length) throws IOException {
        if (length < 0) {
            throw new IndexOutOfBoundsException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247).concat(String.valueOf(length)));
        }

        ByteBuffer buffer = ByteBuffer.allocate(length);
        readInto(offset, length, buffer);
        // flip sets the limit to the bytes written and the position to zero, so the caller reads
        // from the start.
        buffer.flip();
        return buffer;
    }


    /**
     * Rejects negative values, an offset past size, an end that wraps past Long.MAX_VALUE, and an
     * end past size. For size 8, offset 8 with length 0 passes, while offset 6 with length 3
     * throws.
     */
    private static void checkRange(long offset, long length, long size) {
        if (offset < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, 1).concat(String.valueOf(offset)));
        }

        if (length < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, 80).concat(String.valueOf(length)));
        }


        if (offset <= size) {
            final long end = offset + length;
            // A wrapped sum turns negative and so compares below offset.
            if (end >= offset) {
                if (end > size) {
                    StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 255));
                    builder.append(offset);
                    BuilderStringDecryptor.appendLength(new byte[]{}, 130, builder, length);
                    BuilderStringDecryptor.appendSize(new byte[]{}, 198, builder, size);
                    throw new IndexOutOfBoundsException(BuilderStringDecryptor.buildRangeMessage(new byte[]{}, 116, builder));
                }
                return;
            }

            // offset + length overflowed
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 31));
            builder.append(offset);
            BuilderStringDecryptor.appendSize(new byte[]{}, 170, builder, length);
            throw new IndexOutOfBoundsException(BuilderStringDecryptor.buildMessage(new byte[]{}, 217, builder));
        }

        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 255));
        builder.append(offset);
        BuilderStringDecryptor.appendSize(new byte[]{}, 196, builder, size);
        throw new IndexOutOfBoundsException(BuilderStringDecryptor.buildMessage(new byte[]{}, 255, builder));
    }




}
