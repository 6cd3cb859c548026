package com.bytedance.pangle.util.zip;

import app.codec.message.decode.MessageFormatter;
import app.codec.Base64DecoderKt;

import android.util.Pair;

import com.strings.codec.core.StringDecoder;
import com.bytedance.pangle.util.ChecksumUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取 APK Signing Block 并识别其中签名方案的读取器。
 *
 * <p>对外入口 {@link #extractSignatureInfo(File)}：返回
 * {@code [signatureChecksum, signatureScheme, error]}。</p>
 *
 * <p>本类仅负责"读取 Signing Block 并识别方案"，<b>不做签名合法性校验</b>。</p>
 */
public class ApkSigningBlockReader {

    /** APK Signing Block 尾部魔数的低 8 字节 */
    private static final long APK_SIG_BLOCK_MAGIC_LO = 2334950737559900225L;

    /** APK Signing Block 尾部魔数的高 8 字节 */
    private static final long APK_SIG_BLOCK_MAGIC_HI = 3617552046287187010L;

    /**
     * 在 {@link #findSchemeBlock(ByteBuffer)} 中识别到签名方案时设置。
     */
    private static String signatureScheme = "";

    // -------------------------------------------------------------- APK Signing Block

    /**
     * 从指定 APK 文件中提取其 Signing Block 的原始字节。
     *
     * <p>要求 EOCD 之前不带 ZIP64 end-of-central-directory locator、
     * 中央目录紧邻 EOCD、签名块大小与位置自洽。</p>
     *
     * @param file APK 文件
     * @return Signing Block 字节（从开头的 size 字段到中央目录之前）
     * @throws Exception 任意校验失败（包括 IO 异常）
     */
    private static ByteBuffer readSigningBlock(File file) throws Exception {
        RandomAccessFile apkFile = null;
        try {
            apkFile = new RandomAccessFile(file, Base64DecoderKt.decode(new byte[]{}, 190));

            Pair<ByteBuffer, Long> eocd = findEocdOrThrow(apkFile);
            ByteBuffer cdEndRecord = eocd.first;
            long cdEndRecordOffset = eocd.second;

            if (EocdLocator.hasZip64EndLocator(apkFile, cdEndRecordOffset)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 75));
            }

            long cdEndOffset = checkCentralDirOffset(cdEndRecord, cdEndRecordOffset);

            Pair<ByteBuffer, Long> result = findSigningBlock(apkFile, cdEndOffset);
            return result.first;
        } finally {
            if (apkFile != null) {
                apkFile.close();
            }
        }
    }

    /**
     * 提取 APK 的签名信息数据：签名校验值（signature checksum）、签名方案（signature scheme）、错误信息（error）。
     *
     * @param file APK 文件
     * @return {@code [signatureChecksum, signatureScheme, error]}
     */
    public static synchronized String[] extractSignatureInfo(File file) {
        signatureScheme = "";
        String signatureChecksum = "";
        String error = "";

        try {
            ByteBuffer signingBlock = readSigningBlock(file);

            // 尝试识别签名方案，成功时静态字段 signatureScheme 被设置
            if (findSchemeBlock(signingBlock)) {
                signatureChecksum = ChecksumUtils.ofBytes(signingBlock.array());
            } else {
                error = StringDecoder.decode(new byte[]{}, 249);
            }
        } catch (Exception e) {
            // do nothing
        }

        return new String[]{signatureChecksum, signatureScheme, error};
    }

    // -------------------------------------------------------------- EOCD

    /**
     * 通过 {@link EocdLocator#findEocdRecord(RandomAccessFile)} 查找或抛出异常。
     *
     * @param apkFile 目标 APK 文件
     * @return 找到的 EOCD buffer 与文件偏移
     * @throws Exception 若未找到
     */
    private static Pair<ByteBuffer, Long> findEocdOrThrow(RandomAccessFile apkFile) throws Exception {
        Pair<ByteBuffer, Long> eocd = EocdLocator.findEocdRecord(apkFile);
        if (eocd == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 44));
        }
        return eocd;
    }

    /**
     * 检查 EOCD 数据不变量：中央目录必须紧接在 EOCD 之前，即：
     * <pre>
     * cdEndRecordOffset = cdStartOffset + cdSizeBytes
     * </pre>
     *
     * @param cdEndRecord       从 {@link EocdLocator#findEocdRecord(RandomAccessFile)} 得到的 EOCD 缓冲区
     * @param cdEndRecordOffset EOCD 起始位置相对文件头的绝对偏移
     * @return 中央目录的起始偏移
     * @throws Exception 当数据不一致时
     */
    private static long checkCentralDirOffset(ByteBuffer cdEndRecord, long cdEndRecordOffset) throws Exception {
        long cdStartOffset = EocdLocator.getCentralDirectoryOffset(cdEndRecord);
        if (cdStartOffset > cdEndRecordOffset) {
            String message = StringDecoder.decode(new byte[]{}, 146);
            StringBuilder builder = new StringBuilder(message).append(cdStartOffset);
            throw new Exception(MessageFormatter.finishWithLong(new byte[]{}, 154, builder, cdEndRecordOffset));
        }

        long cdSizeBytes = EocdLocator.getCentralDirectorySize(cdEndRecord);
        long cdEndOffset = cdSizeBytes + cdStartOffset;
        if (cdEndOffset != cdEndRecordOffset) {
            throw new Exception(Base64DecoderKt.decode(new byte[]{}, 229));
        }
        return cdStartOffset;
    }

    // -------------------------------------------------------------- signing block

    /**
     * 读取紧挨在中央目录之前的 APK Signing Block。
     *
     * @param apkFile    目标 ZIP/APK 文件
     * @param cdEndOffset 中央目录起始偏移
     * @return Signing Block 字节与其绝对起始偏移
     * @throws Exception 签名块不存在、魔数不对、大小不匹配或 IO 错误等失败
     */
    public static Pair<ByteBuffer, Long> findSigningBlock(RandomAccessFile apkFile, long cdEndOffset) throws Exception {
        if (cdEndOffset < 32L) {
            throw new Exception(Base64DecoderKt.decode(new byte[]{}, 216).concat(String.valueOf(cdEndOffset)));
        }

        // 读取末尾 24 字节（size 字段 8 + 魔数 16）
        ByteBuffer footerBuffer = ByteBuffer.allocate(24);
        footerBuffer.order(ByteOrder.LITTLE_ENDIAN);

        apkFile.seek(cdEndOffset - footerBuffer.capacity());
        apkFile.readFully(footerBuffer.array(), footerBuffer.arrayOffset(), footerBuffer.capacity());
        if (footerBuffer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footerBuffer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 236));
        }

        // 读取签名块大小并校验范围
        long apkSigBlockSizeMinusSize = footerBuffer.getLong(0);
        if (apkSigBlockSizeMinusSize < footerBuffer.capacity() || apkSigBlockSizeMinusSize > Integer.MAX_VALUE - 8) {
            throw new Exception(Base64DecoderKt.decode(new byte[]{}, 181)
                    .concat(String.valueOf(apkSigBlockSizeMinusSize)));
        }

        // 签名块总大小（含开头的 8 字节 size 字段）
        int apkSigBlockSize = (int) (8L + apkSigBlockSizeMinusSize);
        long offset = cdEndOffset - apkSigBlockSize;
        if (offset < 0L) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 130).concat(String.valueOf(offset)));
        }

        // 一次性读取整个签名块
        ByteBuffer apkSigBlock = ByteBuffer.allocate(apkSigBlockSize);
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
        apkFile.seek(offset);
        apkFile.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());

        long apkSigBlockSizeMinusSize2 = apkSigBlock.getLong(0);
        if (apkSigBlockSizeMinusSize2 != apkSigBlockSizeMinusSize) {
            String message = StringDecoder.decode(new byte[]{}, 187);
            StringBuilder builder = new StringBuilder(message).append(apkSigBlockSizeMinusSize2);
            throw new Exception(MessageFormatter.appendLongAndBuild(new byte[]{}, 197, builder, apkSigBlockSizeMinusSize));
        }

        return Pair.create(apkSigBlock, offset);
    }

    /**
     * 从已读取的签名块的 ID-value 序列中查找已知的签名方案块，
     * 并将识别出的方案存储在静态字段 {@link #signatureScheme} 中。
     *
     * @param apkSigBlock 由 {@link #findSigningBlock(RandomAccessFile, long)} 返回的缓冲区
     * @return 找到已知方案块返回 {@code true}；未找到返回 {@code false}
     * @throws Exception 当块数据格式异常时（坏 size、越界读取等）
     */
    private static boolean findSchemeBlock(ByteBuffer apkSigBlock) throws Exception {
        requireLittleEndian(apkSigBlock);

        // 跳过开头 8 字节的 size 字段，去掉末尾 24 字节（size + 魔数）
        final int idSizeBytes = 8; // long
        ByteBuffer dataSourceBuffer = sliceBuffer(apkSigBlock, idSizeBytes, apkSigBlock.capacity() - 24);

        int pairIndex = 0;
        while (dataSourceBuffer.hasRemaining()) {
            pairIndex++;
            if (dataSourceBuffer.remaining() < idSizeBytes) {
                throw new Exception(Base64DecoderKt.decode(new byte[]{}, 123).concat(String.valueOf(pairIndex)));
            }
            long pairSize = dataSourceBuffer.getLong();
            if (pairSize < 4L || pairSize > Integer.MAX_VALUE) {
                String message = StringDecoder.decode(new byte[]{}, 90);
                StringBuilder builder = new StringBuilder(message).append(pairIndex);
                throw new Exception(MessageFormatter.appendLongAndBuild(new byte[]{}, 120, builder, pairSize));
            }
            int nextEntryPos = dataSourceBuffer.position() + (int) pairSize;
            if ((int) pairSize > dataSourceBuffer.remaining()) {
                String message = StringDecoder.decode(new byte[]{}, 67);
                StringBuilder builder = new StringBuilder(message);
                builder.append(pairIndex);
                MessageFormatter.appendIntValue(new byte[]{}, 21, builder, (int) pairSize);
                throw new Exception(builder.append(StringDecoder.decode(new byte[]{}, 83))
                        .append(dataSourceBuffer.remaining()).toString());
            }

            // 按块 ID 识别签名方案
            int sigSchemeId = dataSourceBuffer.getInt();
            if (sigSchemeId == -262969152) {
                signatureScheme = StringDecoder.decode(new byte[]{}, 57);
                return true;
            }
            if (sigSchemeId == 1896449818) {
                signatureScheme = Base64DecoderKt.decode(new byte[]{}, 195);
                return true;
            }
            ((Buffer) dataSourceBuffer).position(nextEntryPos);
        }
        return false;
    }

    // -------------------------------------------------------------- helpers

    /**
     * 返回指向给定 {@code buffer} 中 {@code [start, end)} 区间的切片。
     *
     * <p>该方法结束后 {@code buffer} 的 {@code position} 与 {@code limit} 保持原值。
     * 切片字节序继承自 {@code buffer.order()}。</p>
     *
     * @param buffer 源 ByteBuffer
     * @param start  切片起始偏移（含）
     * @param end    切片结束偏移（不含）
     * @return 新切片
     * @throws IllegalArgumentException 当 {@code start}/{@code end} 越界时
     */
    private static ByteBuffer sliceBuffer(ByteBuffer buffer, int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException(Base64DecoderKt.decode(new byte[]{}, 44)
                    .concat(String.valueOf(start)));
        }
        if (end < start) {
            String message = StringDecoder.decode(new byte[]{}, 4);
            StringBuilder builder = new StringBuilder(message).append(end);
            throw new IllegalArgumentException(MessageFormatter.appendIntAndBuild(new byte[]{}, 57, builder, start));
        }

        int capacity = buffer.capacity();
        if (end > buffer.capacity()) {
            String message = StringDecoder.decode(new byte[]{}, 182);
            StringBuilder builder = new StringBuilder(message).append(end);
            throw new IllegalArgumentException(MessageFormatter.appendIntAndBuild(new byte[]{}, 204, builder, capacity));
        }
        int originalLimit = buffer.limit();
        int originalPosition = buffer.position();

        try {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(end);
            ((Buffer) buffer).position(start);
            ByteBuffer result = buffer.slice();
            result.order(buffer.order());
            return result;
        } finally {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(originalLimit);
            ((Buffer) buffer).position(originalPosition);
        }
    }

    private static void requireLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 5));
        }
    }
}
