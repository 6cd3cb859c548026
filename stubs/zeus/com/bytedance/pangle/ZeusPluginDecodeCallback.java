// Stand-in for Zeus's hook that turns a plugin info file's text into its JSON text.
package com.bytedance.pangle;

public interface ZeusPluginDecodeCallback {
    String decode(String text);
}
