// Stand-in for Zeus's choice of one plugin directory per process (off unless set).
package com.bytedance.pangle.util;

public class ProcessDirPolicy {
    private static volatile boolean perProcess;

    public static boolean isPerProcess() {
        return perProcess;
    }
}
