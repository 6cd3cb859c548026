package com.bytedance.pangle.util.s.s;

import com.bytedance.pangle.util.s.vf.m;

import java.io.File;

// A zip file as read for alignment: its path, end of central directory record and central directory
public class qv {
    private final File file;
    private final m littleEndian = new m();
    private s endOfCentralDirectory;
    private vf centralDirectory;

    public qv(String path) {
        this.file = new File(path);
    }

    public File m() {
        return file;
    }

    public m qv() {
        return littleEndian;
    }

    public s s() {
        return endOfCentralDirectory;
    }

    public void vf(s endOfCentralDirectory) {
        this.endOfCentralDirectory = endOfCentralDirectory;
    }

    public vf vf() {
        return centralDirectory;
    }

    public void vf(vf centralDirectory) {
        this.centralDirectory = centralDirectory;
    }
}
