// Stand-in for the closed SDK file-download framework's task listener (obfuscated names as called).
package com.kwad.framework.filedownloader;

public class m {
    /** The task ended; its status says how. */
    public void c(a_2 task) {
    }

    /** The task failed. */
    public void a(a_2 task, Throwable e) {
    }
}
