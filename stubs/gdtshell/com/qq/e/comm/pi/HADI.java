// Stand-in for the GDT plugin's hybrid (web) ad interface (the plugin is not served).
package com.qq.e.comm.pi;

public interface HADI {
    void loadUrl(String url);
}
