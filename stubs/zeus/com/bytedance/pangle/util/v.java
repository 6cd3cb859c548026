// Stand-in for a Zeus runtime switch read by zip alignment (off unless set).
package com.bytedance.pangle.util;

public class v {
    private static volatile boolean flag;

    public static boolean x() {
        return flag;
    }

    public static void set(boolean value) {
        flag = value;
    }
}
