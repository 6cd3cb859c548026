/*
 * Copies a plugin bundled in the app's assets to a target file and records the built-in version
 * and signature in a second file. installAssetPlugin first checks that the asset appears in its
 * directory listing, removes legacy plugin directories, and writes the info file. It then copies
 * the asset either unchanged or with a key applied byte by byte. The copy's success decides
 * whether the file is made read-only, and any failure is logged and surfaced to the caller as an
 * exception.
 */
package com.qq.e.comm.managers.plugin;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.support.text.codec.StringDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetPluginInstaller {

    /**
     * file receives the plugin bytes and file2 the info text; the method returns normally only
     * when both are written and the read-only step succeeds.
     */
    public static void installAssetPlugin(Context context, File file, File file2) throws Throwable {
        AssetManager assets = context.getAssets();
        // z tracks success through the copy and read-only steps and is checked once more after the
        // streams are closed.
        boolean z = false;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            String pluginName = PluginFileUtil.PLUGIN_NAME;
            String assetDir = Base64DecoderKt.decodeAndDecrypt(new byte[0], 157);
            String[] list = assets.list(assetDir);
            // A negative binarySearch result means the plugin entry was not found; the message
            // then lists the directory's entries, or uses a fixed text when the listing is empty.
            if (Arrays.binarySearch(list, Base64DecoderKt.decodeAndDecrypt(new byte[0], 57)) < 0) {
                String join = list != null && list.length > 0 ? TextUtils.join(StringDecoder.decode(new byte[0], 97), list) : StringDecoder.decode(new byte[0], 180);
                String str = Base64DecoderKt.decodeAndDecrypt(new byte[0], 69) + join;
                GDTLogger.e(str);
                throw new Exception(str);
            }
            String str2 = assetDir + File.separator + Base64DecoderKt.decodeAndDecrypt(new byte[0], 57);
            String assetPluginSig = Sig.ASSET_PLUGIN_SIG;
            if (assetPluginSig == null) {
                // A null signature constant becomes empty so the concatenation below does not
                // write the text "null".
                assetPluginSig = "";
            }
            PluginFileUtil.deleteLegacyPluginDirs(context);
            // Written as version, separator, signature, the order in which checkPlugin splits its
            // two fields.
            PluginFileUtil.writeTextFile(SDKStatus.getBuildInPluginVersion() + StringDecoder.decode(new byte[0], 186) + assetPluginSig, file2);
            if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
                z = PluginFileUtil.writeStreamToFile(assets.open(str2), file);
            } else {
                inputStream = assets.open(str2);
                if (!file.canWrite()) {
                    file.setWritable(true);
                }
                fileOutputStream = new FileOutputStream(file);
                byte[] bytes = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(Base64DecoderKt.decodeAndDecrypt(new byte[0], 154)));
                byte[] bArr = new byte[1024];
                int length = bytes.length;
                int i = 0;
                // i indexes the key and advances only on transformed bytes, while i2 counts every
                // byte read; both live outside the read loop so positions carry over between
                // 1024-byte chunks. With a 3-byte key, stream bytes 64, 65, 66 and 67 use key
                // bytes 0, 1, 2 and 0.
                int i2 = 0;
                // every byte after the first 64 of the asset is XORed with the key
                while (true) {
                    int read = inputStream.read(bArr);
                    // read returns -1 at the end of the stream.
                    if (read <= 0) {
                        break;
                    }
                    for (int i3 = 0; i3 < read; i3++) {
                        int i4 = i2 + 1;
                        if (i2 >= 64) {
                            bArr[i3] = (byte) (bArr[i3] ^ bytes[i % length]);
                            i++;
                        }
                        i2 = i4;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                z = true;
            }
            if (z) {
                // Success now also requires the read-only step, so a copied file that cannot be
                // made read-only still fails the install.
                z = PluginFileUtil.applyReadOnlyIfTargeted(file, context);
            }
        } catch (Throwable th) {
            GDTLogger.e(StringDecoder.decode(new byte[0], 56), th);
            // Rethrown after logging, so the caller sees the original error; the finally block
            // still closes both streams.
            throw th;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
        // Reached only without an exception, when the plain copy or the read-only step reported
        // false.
        if (!z) {
            throw new Exception(Base64DecoderKt.decodeAndDecrypt(new byte[0], 213));
        }
    }
}
