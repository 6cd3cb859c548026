/*
 * Computes a checksum for an APK from the CRCs of zip entries under one decoded name prefix,
 * hashing their descending concatenation with ChecksumUtils.ofString. The result is a three-string
 * array, and a checksum is produced only when entries ending in each of three decoded suffixes
 * were seen. The ZipFile opened here is closed in finally on every path.
 */
package com.bytedance.pangle.util.zip;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;
import com.bytedance.pangle.util.ChecksumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 基于 APK 中特定目录下条目的 CRC 计算签名摘要（signature checksum）的工具类。
 */
public class ApkSignatureChecksum {

    /**
     * 收集 APK 中特定前缀下所有条目的 CRC，降序拼接成字符串后，
     * 以 {@link ChecksumUtils} 计算出的字符串作为签名摘要。
     * 只有三类指定后缀的条目都存在时才计算摘要。
     *
     * @param apkFile APK 文件
     * @return 长度为 3 的数组 {@code [signatureChecksum, signatureScheme, errorMessage]}。
     * <ul>
     *   <li>{@code [0]}：checksum；失败时返回空字符串 {@code ""}</li>
     *   <li>{@code [1]}：checksum 非空时为签名方案，否则为空字符串</li>
     *   <li>{@code [2]}：错误信息；成功或出现异常时为空字符串 {@code ""}</li>
     * </ul>
     */
    public static String[] computeEntryChecksum(File apkFile) {
        String signatureChecksum = "";
        String error = "";

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            // Every entry under the prefix adds its CRC, even one matching none of the three
            // suffixes; ZipEntry.getCrc gives -1 when the CRC is unknown.
            ArrayList<Long> crcList = new ArrayList<>();
            boolean hasFirstKind = false;
            boolean hasSecondKind = false;
            boolean hasThirdKind = false;

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().startsWith(StringDecoder.decode(new byte[]{}, 123))) {
                    // The suffix tests form an else-if chain, so an entry matching several
                    // suffixes sets only the first matching flag.
                    if (entry.getName().endsWith(Base64DecoderKt.decode(new byte[]{}, 219))) {
                        hasFirstKind = true;
                    } else if (entry.getName().endsWith(StringDecoder.decode(new byte[]{}, 121))) {
                        hasSecondKind = true;
                    } else if (entry.getName().endsWith(Base64DecoderKt.decode(new byte[]{}, 227))) {
                        hasThirdKind = true;
                    }

                    crcList.add(entry.getCrc());
                }
            }

            // CRC 降序排序并拼接成字符串
            Collections.sort(crcList, Collections.reverseOrder());
            // Sorting first makes the string independent of archive entry order; there is no
            // separator, so CRCs 5, 120, 37 become "120375".
            StringBuilder crcString = new StringBuilder();
            for (Long crc : crcList) {
                crcString.append(crc);
            }

            // If any suffix kind is missing, the checksum stays empty, so slot [1] is also empty
            // and only slot [2] carries the decoded error.
            if (hasFirstKind && hasSecondKind && hasThirdKind) {
                signatureChecksum = ChecksumUtils.ofString(crcString.toString());
            } else {
                error = Base64DecoderKt.decode(new byte[]{}, 111);
            }

            return new String[]{
                    signatureChecksum,
                    !TextUtils.isEmpty(signatureChecksum) ? StringDecoder.decode(new byte[]{}, 163) : "",
                    error
            };
        } catch (Exception e) {
            // Any exception, such as a file that is not a zip, returns three empty strings.
            signatureChecksum = "";
            error = "";
            return new String[]{
                    signatureChecksum,
                    !TextUtils.isEmpty(signatureChecksum) ? StringDecoder.decode(new byte[]{}, 163) : "",
                    error
            };
        } finally {
            // closeQuietly accepts null, which covers a failed ZipFile constructor.
            EocdLocator.closeQuietly(zipFile);
        }
    }
}
