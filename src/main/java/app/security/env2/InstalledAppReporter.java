package app.security.env2;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.app.strings.decoder.StringDecoder;

import app.text.BuilderStringDecryptor;

import registry.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InstalledAppReporter {
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void reportInstalledApps(Context context) {
        List<String> targetPackages = getTrackedPackages();

        List<String> installedApps = new ArrayList<>();
        for (String pkg : targetPackages) {
            if (isPackageInstalled(context, pkg)) {
                installedApps.add(pkg);
            }
        }

        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{(byte) 139}, 202));

        for (int i = 0; i < installedApps.size(); i++) {
            result.append(installedApps.get(i));
            if (i != installedApps.size() - 1) {
                String sep = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134);
                result.append(sep);
            }
        }

        String encryptAlgo = BuilderStringDecryptor.decryptBuilder(new byte[]{}, 116, result);
        sendReport(context, encryptAlgo);
    }

    private static List<String> getTrackedPackages() {
        return new ArrayList<>(Arrays.asList(new String[]{}));
    }

    private static void sendReport(Context context, String data) {
        HashMap<String, String> params = new HashMap<>();
        String key = StringDecoder.decode(new byte[]{}, 143);
        params.put(key, data);
        String event = StringDecoder.decode(new byte[]{}, 105);
        ServiceRegistry.AnalyticsTracker.track(context, event, params);
    }
}
