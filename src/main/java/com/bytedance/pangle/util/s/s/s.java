package com.bytedance.pangle.util.s.s;

// End of central directory record: entry count and central directory offset
public class s {
    private int entryCount;
    private long directoryOffset;

    public long vf() {
        return entryCount;
    }

    public void vf(int entryCount) {
        this.entryCount = entryCount;
    }

    public long s() {
        return directoryOffset;
    }

    public void vf(long directoryOffset) {
        this.directoryOffset = directoryOffset;
    }
}
