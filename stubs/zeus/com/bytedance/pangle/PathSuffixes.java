// Stand-in for Zeus's directory name suffixes under the host's files dir.
package com.bytedance.pangle;

public class PathSuffixes {
    public static String baseDirSuffix = "plugins";
    public static String downloadDirSuffix = "plugin_download";
    public static String filesDirSuffix = "plugin_files";
}
