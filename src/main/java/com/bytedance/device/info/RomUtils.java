/*
 * Answers questions about the device's ROM and vendor using Build fields, the first line of a
 * shell command's output, and a one-time class probe. isTargetRom takes a supplied or shell-read
 * ROM string and falls back to the brand and manufacturer check in isKnownBrand. The markers being
 * compared are decoded at run time. The prefix checks lower-case the value with the default locale
 * first.
 */
package com.bytedance.device.info;

import protect.strings.text.codec.impl.TextDecoder;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.vf.s.report.HttpClient;
import com.guard.runtime.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomUtils {
    /**
     * Set after the first probe whether or not it succeeds, so Class.forName runs at most once;
     * the answer itself is kept in HttpClient.classAvailable.
     */
    private static boolean checked = false;

    public static boolean checkClassAvailable() {
        if (!checked) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 221));
                HttpClient.classAvailable = true;
                checked = true;
                return true;
            } catch (Exception e) {
                // On failure the shared flag is left as it was, so the result is whatever
                // HttpClient.classAvailable already holds.
                checked = true;
            }
        }
        return HttpClient.classAvailable;
    }

    public static boolean isCustomRom() {
        String rom = Build.DISPLAY;
        // Returns true when the display build id contains one decoded marker or the build user
        // equals another. Build.DISPLAY and Build.USER are compared as they are, with no case
        // folding.
        if (rom.contains(StringDecoder.decode(new byte[]{}, 12))) {
            return true;
        }
        String user = Build.USER;
        if (user.equals(StringDecoder.decode(new byte[]{}, 11))) {
            return true;
        }
        return false;
    }

    private static String runShellCommand(String cmd) {
        String result = null;
        BufferedReader reader = null;
        try {
            // The command is a decoded prefix followed by cmd; String.valueOf turns a null cmd
            // into the text null.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 166).concat(String.valueOf(cmd)));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line of output is read. If close throws after readLine has succeeded,
            // the catch block still returns that line.
            result = reader.readLine();
            reader.close();
        } catch (Throwable r) {
            IoUtils.closeQuietly(reader);
            return result;
        }
        IoUtils.closeQuietly(reader);
        return result;
    }

    public static boolean isTargetRom(String romInfo) {
        if (TextUtils.isEmpty(romInfo)) {
            // An empty or null argument makes the method run the shell query itself.
            romInfo = readRomInfo();
        }
        if (!TextUtils.isEmpty(romInfo) && romInfo.toLowerCase(Locale.getDefault()).startsWith(StringDecoder.decode(new byte[]{}, 60))) {
            return true;
        }
        // When the ROM string is empty or does not match, the answer falls back to the brand and
        // manufacturer check.
        if (!isKnownBrand()) {
            return false;
        }
        return true;
    }

    public static String readRomInfo() {
        return runShellCommand(TextDecoder.decode(new byte[]{}, 87));
    }

    public static boolean isKnownBrand() {
        boolean b;
        try {
            String brand = Build.BRAND;
            // Build.BRAND is checked first. Build.MANUFACTURER is looked at only when the brand
            // prefix does not match.
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith(TextDecoder.decode(new byte[]{}, 195))) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                return true;
            }
            String mid = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(mid) && mid.toLowerCase(Locale.getDefault()).startsWith(StringDecoder.decode(new byte[]{}, 52))) {
                b = true;
            }
            return b;
        } catch (Throwable r) {
            return false;
        }
    }
}
