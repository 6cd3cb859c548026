/*
 * Builds a JSON summary of an archive file by walking its zip entries once and routing each entry
 * name by prefix, suffix, length and path segments into name lists, a running byte total and a
 * per-key size map. Certificates are read first from the file's signing block by addSigningCerts,
 * and certificate entries inside the archive are parsed only while that list is still empty. After
 * the walk, putStringList, buildEntryListJson and buildCertListJson turn the lists into joined
 * strings and nested objects. Each key is put only when its data is non-empty.
 */
package com.bytedance.sdk.component.panglearmor.apk.info;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.core.StringDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class ApkInfo {

    /**
     * Never returns null, and every put into the result comes after the entry loop. If the zip
     * cannot be opened or the walk throws, an empty object is returned.
     */
    @DungeonFlag
    public static JSONObject describeApk(File file) {
        JSONObject jSONObject = new JSONObject();
        ArrayList arrayList = new ArrayList();
        ZipFile zipFile = null;
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        JSONObject jSONObject2 = new JSONObject();
        // Runs before the zip is opened, so the certificate branch in the loop can test whether
        // the signing block already supplied certificates.
        addSigningCerts(file, arrayList7);
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // Running total of sizes for entries matching both the prefix and the suffix tested in
            // the size branch below.
            long j = 0;
            while (entries.hasMoreElements()) {
                ZipEntry nextElement = entries.nextElement();
                if (nextElement != null) {
                    String name = nextElement.getName();
                    // Skips only entries whose name is empty and that are also directories. A
                    // directory with a non-empty name still goes through the branches below.
                    if (!TextUtils.isEmpty(name) || !nextElement.isDirectory()) {
                        // The segment indexes used below refer to the pieces produced by this
                        // separator.
                        String[] split = name.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252));
                        // ZipEntry.getSize returns -1 when the size is unknown, and resolveSize
                        // then counts the bytes.
                        long size = nextElement.getSize();
                        // The branches are tested in order, and an entry is handled only by the
                        // first one it matches. This one keeps the third segment of longer names
                        // with its prefix.
                        if (name.startsWith(StringDecoder.decode(new byte[]{}, 144)) && name.length() > 13) {
                            arrayList2.add(split[2]);
                        } else if (name.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110)) && split.length == 2) {
                            // Only names with exactly two segments are taken, keeping the second.
                            arrayList3.add(split[1]);
                        } else {
                            if (name.startsWith(StringDecoder.decode(new byte[]{}, 44)) && name.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86))) {
                                // The stream is opened here, but resolveSize reads it only when
                                // the recorded size is unknown.
                                j += resolveSize(size, zipFile.getInputStream(nextElement));
                            } else if (name.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7)) && split.length >= 2) {
                                // The second segment is recorded for every entry of this prefix,
                                // including those also counted in the per-key sizes.
                                arrayList.add(split[1]);
                                // Sizes are summed per fifth segment for names with at least six
                                // segments. Once ten keys exist, this whole test fails, so new
                                // keys are dropped and existing keys also stop growing.
                                if (name.startsWith(StringDecoder.decode(new byte[]{}, 201)) && split.length >= 6 && jSONObject2.length() < 10) {
                                    // An empty fifth segment is never added as a key, so it also
                                    // fails the has check below and is skipped.
                                    if (!TextUtils.isEmpty(split[4]) && !jSONObject2.has(split[4])) {
                                        jSONObject2.put(split[4], resolveSize(size, zipFile.getInputStream(nextElement)));
                                    } else if (jSONObject2.has(split[4])) {
                                        // A repeated key adds its size to the earlier total, for
                                        // example 100 then 250 gives 350.
                                        long j3 = jSONObject2.getLong(split[4]);
                                        jSONObject2.put(split[4], j3 + resolveSize(size, zipFile.getInputStream(nextElement)));
                                    }
                                }
                            } else if (name.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155)) && name.length() > 12) {
                                // Keeps the third segment.
                                arrayList4.add(split[2]);
                            } else {
                                // The test is inverted: names with this prefix and longer than
                                // sixteen characters reach the final else branch.
                                if (!name.startsWith(StringDecoder.decode(new byte[]{}, 72)) || name.length() <= 16) {
                                    if (name.startsWith(StringDecoder.decode(new byte[]{}, 128)) && name.length() > 14) {
                                        // Keeps the third segment.
                                        arrayList5.add(split[2]);
                                    } else if ((name.startsWith(StringDecoder.decode(new byte[]{}, 82)) && name.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244))) || name.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64)) || name.endsWith(StringDecoder.decode(new byte[]{}, 171))) {
                                        // Fall back to the certificate files in the archive when the signing block gave none
                                        if (arrayList7.isEmpty()) {
                                            // Every certificate in the first entry that yields any
                                            // is kept, and later certificate entries are skipped.
                                            // A CertificateException is swallowed, so a malformed
                                            // entry adds nothing and the walk goes on.
                                            try {
                                                CertificateFactory instance = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, 33));
                                                if (instance != null) {
                                                    // Certificates that are not X509Certificate are
                                                    // ignored.
                                                    for (Certificate certificate : instance.generateCertificates(zipFile.getInputStream(nextElement))) {
                                                        if (certificate instanceof X509Certificate) {
                                                            // The subject text and the encoded bytes are stored,
                                                            // and the bytes are hashed later by toFingerprint.
                                                            arrayList7.add(new CertInfo(String.valueOf(((X509Certificate) certificate).getSubjectDN()), ((X509Certificate) certificate).getEncoded()));
                                                        }
                                                    }
                                                }
                                            } catch (CertificateException unused) {
                                            }
                                        }
                                    }
                                } else {
                                    // Keeps the third segment.
                                    arrayList6.add(split[2]);
                                }
                            }
                        }
                    }
                }
            }
            // Records the file's length on disk next to the summed entry sizes.
            jSONObject.put(StringDecoder.decode(new byte[]{}, 250), file.length());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 177), j);
            if (jSONObject2.length() > 0) {
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), jSONObject2);
            }
            // putStringList adds nothing for an empty list, so that key is then absent.
            putStringList(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216), arrayList, false);
            // Groups three name lists under one key, which is added only if at least one list was
            // non-empty.
            JSONObject jSONObject3 = new JSONObject();
            putStringList(jSONObject3, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), arrayList4, false);
            putStringList(jSONObject3, StringDecoder.decode(new byte[]{}, 4), arrayList6, false);
            putStringList(jSONObject3, StringDecoder.decode(new byte[]{}, 64), arrayList5, false);
            if (jSONObject3.length() > 0) {
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), jSONObject3);
            }
            // buildEntryListJson returns null for an empty list, hence the null check.
            JSONObject buildEntryListJson = buildEntryListJson(arrayList2);
            if (buildEntryListJson != null && buildEntryListJson.length() > 0) {
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), buildEntryListJson);
            }
            JSONObject buildEntryListJson2 = buildEntryListJson(arrayList3);
            if (buildEntryListJson2 != null && buildEntryListJson2.length() > 0) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 234), buildEntryListJson2);
            }
            // buildCertListJson always returns an object, though it may be empty.
            JSONObject buildCertListJson = buildCertListJson(arrayList7);
            if (buildCertListJson.length() > 0) {
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), buildCertListJson);
            }
        } catch (Throwable unused) {
        } finally {
            // The zip is closed whether or not the walk failed, and close errors are ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException unused) {
                }
            }
        }
        return jSONObject;
    }

    /**
     * Builds two parallel lists for each non-null certificate: a fingerprint and the subject text,
     * each stored under its own key.
     */
    private static JSONObject buildCertListJson(List<CertInfo> list) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        JSONObject jSONObject = new JSONObject();
        for (CertInfo certInfo : list) {
            if (certInfo != null) {
                arrayList.add(toFingerprint(certInfo.getCertBytes()));
                arrayList2.add(String.valueOf(certInfo.getSubject()));
            }
        }
        putStringList(jSONObject, StringDecoder.decode(new byte[]{}, 191), arrayList, false);
        putStringList(jSONObject, StringDecoder.decode(new byte[]{}, 152), arrayList2, false);
        return jSONObject;
    }

    /**
     * Returns null for null input or when the digest algorithm is unavailable.
     */
    @DungeonFlag
    private static String toFingerprint(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57)).digest(bArr);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 256 forces three hex digits so a leading zero is kept. For example,
                // byte 5 becomes "105" and then "05", and byte -1 becomes "1ff" and then "FF".
                sb.append(Integer.toHexString((b & 0xff) | 256).substring(1, 3).toUpperCase());
                sb.append(StringDecoder.decode(new byte[]{}, 50));
            }
            // Drops the final character appended after the last byte.
            return sb.substring(0, sb.length() - 1);
        } catch (NoSuchAlgorithmException unused) {
            return null;
        }
    }

    /**
     * Does nothing for a null object or a null or empty list. When z is true, the list size goes
     * under the key plus a suffix, ahead of the joined value. A JSONException is swallowed.
     */
    public static void putStringList(JSONObject jSONObject, String str, List<String> list, boolean z) {
        if (jSONObject == null || list == null || list.isEmpty()) {
            return;
        }
        try {
            if (z) {
                jSONObject.put(str + StringDecoder.decode(new byte[]{}, 225), list.size());
            }
            jSONObject.put(str, ListJoiner.joinSorted(list));
        } catch (JSONException unused) {
        }
    }

    /**
     * Sorts names into three groups by suffix, trimming the first two at the last occurrence of a
     * marker and keeping the rest whole, then stores each group with its count. Returns null for
     * null or empty input.
     */
    private static JSONObject buildEntryListJson(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (String str : list) {
            if (str.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23))) {
                arrayList2.add(str.substring(0, str.lastIndexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163))));
            } else if (str.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177))) {
                arrayList.add(str.substring(0, str.lastIndexOf(StringDecoder.decode(new byte[]{}, 200))));
            } else {
                arrayList3.add(str);
            }
        }
        putStringList(jSONObject, StringDecoder.decode(new byte[]{}, 247), arrayList, true);
        putStringList(jSONObject, StringDecoder.decode(new byte[]{}, 75), arrayList2, true);
        putStringList(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), arrayList3, true);
        return jSONObject;
    }

    // Returns the known size, or counts the stream's bytes when the size is unknown (-1)
    public static long resolveSize(long j, InputStream inputStream) throws IOException {
        // Any value other than -1, including 0, is returned as is without touching the stream.
        if (j != -1) {
            return j;
        }
        long j2 = 0;
        // Reads in 8 KB chunks to the end of the stream. For example, 20000 bytes might arrive as
        // reads of 8192, 8192 and 3616.
        byte[] bArr = new byte[8192];
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                return j2;
            }
            j2 += read;
        }
    }

    /**
     * Opens the file directly and reads signer certificates from its signing block across the
     * whole length. Any failure is swallowed and leaves the list unchanged.
     */
    private static void addSigningCerts(File file, List<CertInfo> list) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 148));
            try {
                // Parses from offset 0 to the file's full length, and the parser is then used both
                // to locate the block and to read the certificates.
                SigningBlockParser signingBlockParser = SigningBlockParsers.parse(randomAccessFile, 0, randomAccessFile.length());
                list.addAll(com.bytedance.sdk.component.panglearmor.apk.signing.scheme.cert.reader.SignerCertReader.readCerts(signingBlockParser, com.bytedance.sdk.component.panglearmor.apk.signing.block.SigningBlockLocator.locate(signingBlockParser)));
                // The file is closed on both the success and failure paths.
                randomAccessFile.close();
            } catch (Throwable th) {
                randomAccessFile.close();
            }
        } catch (Throwable unused) {
        }
    }
}
