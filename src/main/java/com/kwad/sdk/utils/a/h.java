/*
 * Small file and value helpers. RO builds a 32-character lowercase hex id from 16 SecureRandom
 * bytes. RP reads an int through reflection and falls back to 4096. af reads a whole file using
 * the length-bounded read a(File, byte[], int). a(File, byte[]) writes a sibling temp file,
 * created through ae, and renames it over the target. g and ag delete a file or directory tree,
 * and binarySearch looks up keys stored at the even indices of a pair array.
 */
package com.kwad.sdk.utils.a;

import app.codec.Base64DecoderKt;

import com.shield.runtime.strings.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

public final class h {

    /**
     * Holder for the shared SecureRandom and the lowercase hex digit table used by RO.
     */
    public static final class a {
        public static final SecureRandom aZW = new SecureRandom();
        public static final char[] aZX = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    /**
     * 生成随机hex字符串
     *
     * @return 32位hex字符串
     */
    public static String RO() {
        byte[] sources = new byte[16];
        a.aZW.nextBytes(sources);

        char[] hexChars = new char[32];
        for (int i = 0; i < 16; i++) {
            // Sign extension does not change the output because both nibbles are masked with 0xF.
            // For example, byte 0x3C gives '3','c', and byte -1 gives 'f','f'.
            int invertedV = sources[i];
            int hexIndex = i * 2;
            hexChars[hexIndex] = a.aZX[(invertedV >> 4) & 0xF];
            hexChars[hexIndex + 1] = a.aZX[invertedV & 0xF];
        }
        return new String(hexChars);
    }

    // 通过反射读取一个整数值，失败时返回默认值
    public static int RP()
    {
        try
        {

            // Looks up a class, a static field holding an instance, and a no-argument method
            // returning Integer. Any failure, whether a missing member, null or a bad cast, falls
            // through to 4096.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 86));
            Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, 177));
            field.setAccessible(true);
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 182));
            method.setAccessible(true);
            Object instance = field.get(null);
            return (((Integer) method.invoke(instance)).intValue());
        }
        catch (Throwable ignore)
        {
        }

        return 1024 * 4;
    }

    /**
     * Reads up to len bytes into b starting at index 0. On early end of file the remaining bytes
     * of b are left unchanged. The file is closed on both paths, and errors are rethrown.
     */
    public static void a(File f, byte[] b, int len) throws IOException {
        int offset;
        int read;
        RandomAccessFile raf = new RandomAccessFile(f, StringDecoder.decode(new byte[]{}, 241));
        try {
            offset = 0;
            while (offset < len) {
                read = raf.read(b, offset, len - offset);
                // read returns -1 at end of file; without this break a file shorter than len would
                // loop forever.
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } catch (Throwable th) {
            closeQuietly(raf);
            throw th;
        }
        closeQuietly(raf);
    }

    /**
     * 确保文件以及自动创建上层父目录
     *
     * @param file 文件路径
     * @return true: 文件已经存在或者创建成功, false: 文件不存在也不能创建
     * @throws IOException 创建文件时
     */
    public static boolean ae(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }

        File parent = file.getParentFile();
        // Short-circuits: no parent directory gives false, an unmakeable parent gives false, and
        // otherwise the result is whatever createNewFile returns.
        return parent != null && (parent.isDirectory() || parent.mkdirs()) && file.createNewFile();
    }

    /**
     * 读取文件内容，它可以抛出OOM所以可能意例外返回给调用者
     *
     * @param file 参数的文件
     * @return 返回文件读取到的全部数据, 函数计费超过2.1g会抛出异常
     * @throws IOException 函数执行失败.
     */
    public static byte[] af(File file) throws IOException {
        // A missing path or a directory yields null rather than an exception.
        if (!file.isFile()) {
            return null;
        }

        // 默认情况下从文件读取到的字节数据组不能超过 2.1 g
        long length = file.length();
        // Rejects any length whose upper 32 bits are set, throwing with the file path in the
        // message.
        if ((length >> 32) != 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 131) + file.getPath());
        }

        byte[] result = new byte[(int) length];
        // If the file shrinks after length() was read, the unread tail of result stays zero.
        a(file, result, result.length);
        return result;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes a file or a whole tree. Every exception is swallowed and no result is reported.
     */
    public static void g(File f) {
        try {
            if (f.exists()) {
                ag(f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. A null
     * listing, as on an I/O error, just skips to deleting f itself.
     */
    private static void ag(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File child : files) {
                    ag(child);
                }
            }
        }
        f.delete();
    }

    /**
     * 原子写文件，它可以抛出OOM所以可能意例外返回给调用者
     *
     * @param file  参数的文件
     * @param bytes 参数字节数据
     * @return 返回执行是否成功
     */
    public static boolean a(File file, byte[] bytes) {
        try {
            // The temp file lives in the same directory as the target, so the final rename stays
            // within one directory.
            File tmp = new File(file.getParent(), file.getName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36));
            if (ae(tmp)) {
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(tmp, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
                    // Truncates any leftover content from an earlier temp file so that it holds
                    // exactly these bytes.
                    raf.setLength(bytes.length);
                    raf.write(bytes);
                } finally {
                    closeQuietly(raf);
                }
                // The old target is removed before the rename. If that deletion fails, the method
                // returns false and the temp file remains.
                if (file.exists() && !file.delete()) {
                    return false;
                }
                return tmp.renameTo(file);
            }
        } catch (Exception ignored) {
        }
        // Also reached when the temp file cannot be created or any exception occurs.
        return false;
    }

    // 在偶数下标上二分查找，未命中时返回小于 key 的最大项的序号
    public static int binarySearch(int[] array, int key) {
        // array holds pairs with keys at even indices, and hi is the last pair number. For
        // {10,x,20,y,30,z} with key 25: mid=1 sees 20<25 so lo=2, then mid=2 sees 30>25 so hi=1,
        // and the result is 1, the pair holding 20. A key of 5 returns -1.
        int hi = (array.length >> 1) - 1, lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid << 1];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return hi;
    }
}
