package app.security.env2;

import app.codec.Base64DecoderKt;
import app.signing.CommandRunner;

import android.text.TextUtils;

import com.app.strings.decoder.StringDecoder;

import app.text.BuilderStringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RootDetector {
    private static boolean hasSuspiciousFile() {
        String dirPath = StringDecoder.decode(new byte[]{}, 112);
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0))) {
                    String fmtPrefix = StringDecoder.decode(new byte[]{}, 149);
                    LogHelper.logInfo(fmtPrefix + file.getName());
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasSuspiciousProperty() {
        try {
            String cmd = StringDecoder.decode(new byte[]{}, 45);
            String result = CommandRunner.INSTANCE.runCommand(cmd);
            if (TextUtils.isEmpty(result)) {
                return false;
            }
            String fmtPrefix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112);
            LogHelper.logInfo(fmtPrefix + result);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public static boolean isDeviceRooted() {
        return hasSuspiciousTraces() || hasSuspiciousPackage() || hasSuspiciousPath();
    }

    private static boolean hasSuspiciousPath() {
        try {
            String cmd = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242);
            String result = CommandRunner.INSTANCE.runCommand(cmd);
            if (TextUtils.isEmpty(result)) {
                return false;
            }
            String fmtPrefix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96);
            LogHelper.logInfo(fmtPrefix + result);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static List<String> getSuspiciousPackageNames() {
        List<String> packages = new ArrayList<>();
        packages.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
        packages.add(StringDecoder.decode(new byte[]{}, 209));
        packages.add(StringDecoder.decode(new byte[]{}, 53));
        packages.add(StringDecoder.decode(new byte[]{}, 196));
        packages.add(StringDecoder.decode(new byte[]{}, 43));
        packages.add(StringDecoder.decode(new byte[]{}, 14));
        packages.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
        packages.add(StringDecoder.decode(new byte[]{}, 151));
        packages.add(StringDecoder.decode(new byte[]{}, 240));
        return packages;
    }

    private static boolean hasSuspiciousTraces() {
        return hasSuspiciousProperty() || hasSuspiciousFile();
    }

    private static boolean hasSuspiciousPackage() {
        for (String pkg : getSuspiciousPackageNames()) {
            if (BuilderStringDecryptor.isRootPackage(pkg)) {
                String fmtPrefix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255);
                LogHelper.logInfo(fmtPrefix + pkg);
                return true;
            }
        }
        return false;
    }
}
