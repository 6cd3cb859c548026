/*
 * Decides whether an installed plugin file may be used. It reads the info file, which holds a
 * version and a signature separated by a fixed symbol, and checks that signature against the
 * plugin's hash through PublicKeyVerifier. The parsed version and signature are kept in fields
 * only after verification succeeds.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.support.text.codec.StringDecoder;

import java.io.File;

public class PluginValidator {
    public final File pluginFile;
    public final File infoFile;
    /**
     * Set by checkPlugin; it stays 0 until a verified check, and also when the version text is not
     * a number.
     */
    public int pluginVersion;
    public String pluginInfo;
    public String pluginHash;

    public boolean checkPlugin(Context ctx, boolean fixAndroid14MaybeLost) {
        try {
            if (infoFile.exists() && pluginFile.exists()) {
                // pluginInfo is stored even when later checks fail, so getPluginInfo may return
                // text from an unverified file.
                pluginInfo = PluginFileUtil.readTextFile(infoFile);
                if (TextUtils.isEmpty(pluginInfo)) {
                    return false;
                }
                String[] split = pluginInfo.split(StringDecoder.decode(new byte[0], 137));
                // Any other number of parts, including a missing separator, fails the check.
                if (split.length == 2) {
                    String hash = split[1];
                    String vStr = split[0];
                    int v = 0;
                    try {
                        v = Integer.parseInt(vStr);
                    } catch (Throwable ignore) {
                    }
                    if (PublicKeyVerifier.getInstance().verifyFileSignature(hash, pluginFile)) {
                        pluginHash = hash;
                        pluginVersion = v;
                        // Applies only when both the device and the app's target SDK are at API
                        // level 34 or above and the caller passes the flag.
                        if (Build.VERSION.SDK_INT >= 34 && ctx != null
                                && ctx.getApplicationInfo() != null
                                && ctx.getApplicationInfo().targetSdkVersion >= 34) {
                            if (fixAndroid14MaybeLost) {
                                // A file that is neither writable nor executable is taken as
                                // already read-only and passes if it is readable; otherwise the
                                // result of setReadOnly decides.
                                if (!pluginFile.canWrite() && !pluginFile.canExecute()) {
                                    return pluginFile.canRead();
                                }
                                return pluginFile.setReadOnly();
                            }
                        }
                        return true;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        // Missing files, empty info, a failed signature and any thrown error all end here.
        return false;
    }

    public PluginValidator(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }

    public String getPluginInfo() {
        return pluginInfo;
    }
}
