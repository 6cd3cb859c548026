package com.bytedance.pangle.util.s.s;

// One zip entry: central directory fields and the lengths of its local header
public class m {
    private static final int LOCAL_HEADER_FIXED = 30;
    private static final int LOCAL_EXTRA_LENGTH_FIELD = 28;

    private int method;
    private long crc;
    private long compressedSize;
    private long size;
    private int nameLength;
    private int centralExtraLength;
    private int localExtraLength;
    private long localHeaderOffset;
    private String name;

    public int vf() {
        return method;
    }

    public void vf(int method) {
        this.method = method;
    }

    public long uv() {
        return crc;
    }

    public void vf(long crc) {
        this.crc = crc;
    }

    public long ei() {
        return compressedSize;
    }

    // Length of the stored data
    public long s() {
        return compressedSize;
    }

    public void s(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public long v() {
        return size;
    }

    public void m(long size) {
        this.size = size;
    }

    public int b() {
        return nameLength;
    }

    public void m(int nameLength) {
        this.nameLength = nameLength;
    }

    public int fc() {
        return centralExtraLength;
    }

    public void qv(int centralExtraLength) {
        this.centralExtraLength = centralExtraLength;
    }

    public int x() {
        return localExtraLength;
    }

    public void s(int localExtraLength) {
        this.localExtraLength = localExtraLength;
    }

    public long p() {
        return localHeaderOffset;
    }

    public void qv(long localHeaderOffset) {
        this.localHeaderOffset = localHeaderOffset;
    }

    public String n() {
        return name;
    }

    public void vf(String name) {
        this.name = name;
    }

    // Offset of the extra field length inside the local header
    public long cy() {
        return LOCAL_EXTRA_LENGTH_FIELD;
    }

    // Local header length: fixed part, name and extra field
    public int qv() {
        return LOCAL_HEADER_FIXED + nameLength + localExtraLength;
    }

    // Whole local record: header and data
    public long m() {
        return qv() + compressedSize;
    }
}
