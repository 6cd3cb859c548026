package com.bytedance.pangle.util.zip;

import app.codec.Base64DecoderKt;

import android.util.Pair;

import com.strings.codec.core.StringDecoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

/**
 * 从 ZIP/APK 中定位 EOCD（End of Central Directory）记录的静态工具类。
 *
 * <p>提供从随机访问文件或已读入的 {@link ByteBuffer} 中查找 EOCD、
 * 读取中央目录偏移 / 大小、以及判断是否存在 ZIP64 end-of-central-directory locator 的能力。</p>
 *
 * <p><b>字节序要求</b>：多字节整数均按该 {@link ByteBuffer} 的
 * {@linkplain ByteBuffer#order() 当前字节序}解析，因此调用方传入的 buffer
 * <b>必须为 {@link ByteOrder#LITTLE_ENDIAN}</b>。</p>
 */
public class EocdLocator {

    /**
     * EOCD（End of Central Directory）记录在 ZIP 文件中的固定部分长度（不含 comment）。
     */
    static final int EOCD_FIXED_SIZE = 22;

    /** {@code "PK\005\006"}，EOCD 记录起始签名（按小端读取） */
    static final int SIGNATURE_EOCD = 0x06054b50;

    /** {@code "PK\006\007"}，ZIP64 End Of Central Directory Locator 签名（按大端读取） */
    static final int SIGNATURE_ZIP64_EOCD_LOCATOR = 0x504b0607;

    /** EOCD {@code cd size} 字段偏移：中央目录总字节数 */
    private static final int EOCD_CD_SIZE_OFFSET = 12;

    /** EOCD {@code cd start} 字段偏移：中央目录起始偏移 */
    private static final int EOCD_CD_START_OFFSET = 16;

    /** EOCD {@code comment length} 字段在 EOCD 记录内部的偏移 */
    private static final int EOCD_COMMENT_OFFSET = 20;

    /**
     * ZIP64 EOCD Locator 记录的长度，Locator 紧挨在 EOCD 之前。
     */
    private static final int ZIP64_LOCATOR_RECORD_SIZE = 20;

    /** 无符号 16 位整数的最大值，即 comment 的最大长度 */
    private static final int UINT16_MAX_VALUE = 65535;

    // -------------------------------------------------------------- EOCD

    /**
     * 按照传入 {@code buffer} 探测 EOCD 记录的位置。
     *
     * <p>从后向前搜索 EOCD 签名；找到 {@code comment length} 与扫描长度匹配的位置即返回。
     * 若整个 buffer 中未找到匹配，返回 {@code -1}。</p>
     *
     * @param buffer EOCD 区域的字节缓冲区，<b>必须为 little-endian</b>
     * @return EOCD 在 {@code buffer} 中的偏移，找不到时返回 {@code -1}
     * @throws IllegalArgumentException 当 {@code buffer} 不是 little-endian 时
     */
    private static int findEocdOffset(ByteBuffer buffer) {
        requireLittleEndian(buffer);
        int capacity = buffer.capacity();
        if (capacity < EOCD_FIXED_SIZE) {
            return -1;
        }
        // 从 buffer 的最后位置向前搜索
        final int maxCommentLength = Math.min(
                capacity - EOCD_FIXED_SIZE,
                UINT16_MAX_VALUE);

        // 依次假定 comment 长度，检查对应位置的签名与 comment 长度字段
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; ++expectedCommentLength) {
            int eocdOffset = (capacity - expectedCommentLength) - EOCD_FIXED_SIZE;
            if (buffer.getInt(eocdOffset) == SIGNATURE_EOCD
                    && readUint16(buffer, eocdOffset + EOCD_COMMENT_OFFSET) == expectedCommentLength) {
                return eocdOffset;
            }
        }
        return -1;
    }

    /**
     * 读取无符号 16 位整数。
     *
     * @param buffer 缓冲区，按其当前字节序读取
     * @param offset 偏移
     */
    private static int readUint16(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xffff;
    }

    private static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(Base64DecoderKt.decode(new byte[]{}, 185));
        }
    }

    // -------------------------------------------------------------- Locator

    /**
     * 判断传入文件在 EOCD 之前是否存在 ZIP64 End Of Central Directory Locator。
     *
     * @param apkFile   APK 文件
     * @param eocdOffset EOCD 的起始字节偏移
     * @return {@code true} 表示当前文件使用了 ZIP64 格式
     * @throws IOException if an I/O error occurs.
     */
    public static final boolean hasZip64EndLocator(RandomAccessFile apkFile, long eocdOffset) throws IOException {
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_RECORD_SIZE;
        if (locatorOffset < 0L) {
            return false;
        }
        apkFile.seek(locatorOffset);
        return apkFile.readInt() == SIGNATURE_ZIP64_EOCD_LOCATOR;
    }

    // -------------------------------------------------------------- entry helpers

    /**
     * 读取无符号 32 位整数（返回 {@code long} 以避免符号扩展）。
     *
     * @param buffer 缓冲区，按其当前字节序读取
     * @param offset 偏移
     */
    private static long readUint32(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xffffffffL;
    }

    /**
     * 读取 EOCD 中的中央目录起始偏移字段。
     *
     * <p>使用绝对访问：直接读取 {@code buffer.position() + 偏移}，<b>不会</b>移动 buffer 的
     * {@code position}。</p>
     *
     * @param buffer EOCD 所在的缓冲区（{@link #findEocdRecord(RandomAccessFile)} 返回的 slice），<b>必须为 little-endian</b>
     * @return 中央目录起始偏移
     * @throws IllegalArgumentException 当 {@code buffer} 不是 little-endian 时
     * @see #requireLittleEndian(ByteBuffer)
     */
    public static long getCentralDirectoryOffset(ByteBuffer buffer) {
        requireLittleEndian(buffer);
        return readUint32(buffer, buffer.position() + EOCD_CD_START_OFFSET);
    }

    /**
     * 读取 EOCD 中的中央目录总大小字段。
     *
     * <p>使用绝对访问：直接读取 {@code buffer.position() + 偏移}，<b>不会</b>移动 buffer 的
     * {@code position}。</p>
     *
     * @param buffer EOCD 所在的缓冲区，<b>必须为 little-endian</b>
     * @return 中央目录总字节数
     * @throws IllegalArgumentException 当 {@code buffer} 不是 little-endian 时
     * @see #requireLittleEndian(ByteBuffer)
     */
    public static long getCentralDirectorySize(ByteBuffer buffer) {
        requireLittleEndian(buffer);
        return readUint32(buffer, buffer.position() + EOCD_CD_SIZE_OFFSET);
    }

    // -------------------------------------------------------------- I/O

    /**
     * 在给定随机访问文件中定位 EOCD 记录。
     *
     * <p>首次搜索只读取末尾 {@code EOCD_FIXED_SIZE} 字节（假定 comment 长度为 0）；
     * 若未找到，再读取末尾最多 {@code EOCD_FIXED_SIZE + 65535} 字节重新搜索。</p>
     *
     * @param apkFile 目标 ZIP/APK 文件
     * @return 若找到 EOCD 则返回 {@code Pair(eocdBuffer, eocdFileOffset)}，
     * {@code eocdBuffer} 为 little-endian 字节序、{@code eocdFileOffset} 为 EOCD 起始的绝对文件偏移；
     * 找不到返回 {@code null}
     * @throws IOException if an I/O error occurs.
     */
    public static Pair<ByteBuffer, Long> findEocdRecord(RandomAccessFile apkFile) throws IOException {
        if (apkFile.length() < EOCD_FIXED_SIZE) {
            return null;
        }

        Pair<ByteBuffer, Long> eocd = readEocdTail(apkFile, 0);
        if (eocd != null) {
            return eocd;
        }

        return readEocdTail(apkFile, UINT16_MAX_VALUE);
    }

    /**
     * 读取文件尾部（tail）数据并试图从中定位 EOCD 记录。
     *
     * @param apkFile            目标文件
     * @param expectedCommentLength 假定 comment 的最大长度（0 表示仅读取 EOCD 固定大小部分）
     * @return 成功时返回 {@code Pair(eocdBuffer, eocdFileOffset)}；找不到返回 {@code null}
     * @throws IOException if an I/O error occurs.
     */
    private static Pair<ByteBuffer, Long> readEocdTail(RandomAccessFile apkFile, int expectedCommentLength) throws IOException {
        if (expectedCommentLength < 0 || expectedCommentLength > UINT16_MAX_VALUE) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 64)
                    .concat(String.valueOf(expectedCommentLength)));
        }

        // 总长度
        long fileSize = apkFile.length();

        // tailSize 是读取 EOCD 尾部所需的字节数，具体是 22 (EOCD固定大小) + comment 字段大小
        if (fileSize < EOCD_FIXED_SIZE) {
            return null;
        }
        int tailSize = (int) Math.min(
                expectedCommentLength,
                fileSize - EOCD_FIXED_SIZE) + EOCD_FIXED_SIZE;

        ByteBuffer tailBuffer = ByteBuffer.allocate(tailSize);      // EOCD 可能所在的区域
        tailBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // 真正读取这段的数据
        long fileTailSizeOffset = fileSize - tailBuffer.capacity(); // 尾部区域在文件中的偏移
        apkFile.seek(fileTailSizeOffset);                           // 移动指针
        apkFile.readFully(tailBuffer.array(), tailBuffer.arrayOffset(), tailBuffer.capacity());

        int eocdOffsetInTail = findEocdOffset(tailBuffer);
        if (eocdOffsetInTail == -1) {
            return null;
        }
        ((Buffer) tailBuffer).position(eocdOffsetInTail);

        ByteBuffer eocdBuffer = tailBuffer.slice();
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);

        return Pair.create(eocdBuffer, fileTailSizeOffset + eocdOffsetInTail);
    }

    /**
     * 关闭 {@link ZipFile}，忽略 {@code null} 与关闭时的任何异常。
     *
     * @param zipFile 要关闭的文件
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (Throwable e) {
        }
    }
}
