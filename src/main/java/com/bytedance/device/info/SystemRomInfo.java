/*
 * Builds a ROM version string from Build fields and from system property values read with shell
 * commands. getRomVersion runs the checks in a fixed order and returns the format of the first
 * check that passes, so later checks run only when earlier ones fail, and Build.DISPLAY is the
 * last fallback. Each format joins a decoded prefix or separator with the output of
 * runShellCommand and with Build.INCREMENTAL or Build.DISPLAY. runShellCommand is the only place
 * that starts an external process, so every check or format that calls it starts one.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.os.Build;
import android.text.TextUtils;

import com.guard.text.decode.StringDecoder;

import shield.text.builder.core.TextBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class SystemRomInfo {
    private static final CharSequence UNUSED_MARKER = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87);
    /**
     * isDisplayMatched looks for this marker in the lowercased Build.DISPLAY.
     */
    private static final CharSequence DISPLAY_MARKER = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254);
    /**
     * isPropValueMatched looks for this marker in the lowercased first line of a property
     * command's output.
     */
    private static final CharSequence PROP_VALUE_MARKER = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242);

    /**
     * Only when RomUtils.checkClassAvailable passes, returns a prefix, the first output line of
     * one command, a separator and Build.INCREMENTAL. Otherwise it returns "".
     */
    public static String getIncrementalRomVersion() {
        if (RomUtils.checkClassAvailable()) {
            StringBuilder stringBuilderAppend = new StringBuilder(StringDecoder.decode(new byte[]{}, 144));
            stringBuilderAppend.append(runShellCommand(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146)));
            stringBuilderAppend.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
            stringBuilderAppend.append(Build.VERSION.INCREMENTAL);
            return stringBuilderAppend.toString();
        }
        return "";
    }

    /**
     * True when the command prints a non-empty first line that contains PROP_VALUE_MARKER after
     * being lowercased with the default locale.
     */
    public static boolean isPropValueMatched() {
        String strRunShellCommand = runShellCommand(StringDecoder.decode(new byte[]{}, 35));
        return !TextUtils.isEmpty(strRunShellCommand) && strRunShellCommand.toLowerCase(Locale.getDefault()).contains(PROP_VALUE_MARKER);
    }

    /**
     * The check in hasVersionProp runs one command and the value comes from a second
     * runShellCommand call, so two processes are started before the result ends in Build.DISPLAY.
     */
    public static String getVersionPropRomVersion() {
        if (hasVersionProp()) {
            StringBuilder stringBuilderAppend = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253));
            stringBuilderAppend.append(runShellCommand(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214)));
            stringBuilderAppend.append(StringDecoder.decode(new byte[]{}, 4));
            stringBuilderAppend.append(Build.DISPLAY);
            return stringBuilderAppend.toString();
        }
        return "";
    }

    /**
     * Uses the text from RomUtils.readRomInfo. If that text, lowercased, contains a decoded
     * marker, the method returns the text, a separator and Build.DISPLAY joined with TextBuilder.
     * A null text or no match gives "".
     */
    public static String getRomPropertyVersion() {
        String strReadRomProperty = RomUtils.readRomInfo();
        if (strReadRomProperty != null) {
            if (strReadRomProperty.toLowerCase(Locale.getDefault()).contains(StringDecoder.decode(new byte[]{}, 61))) {
                return TextBuilder.createBuilder(strReadRomProperty).append(StringDecoder.decode(new byte[]{}, 125)).append(Build.DISPLAY).toString();
            }
        }
        return "";
    }

    /**
     * Built the same way as getIncrementalRomVersion, but this one depends on
     * isManufacturerMatched and ends with Build.DISPLAY.
     */
    public static String getManufacturerRomVersion() {
        if (isManufacturerMatched()) {
            StringBuilder stringBuilderAppend = new StringBuilder(StringDecoder.decode(new byte[]{}, 45));
            stringBuilderAppend.append(runShellCommand(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124)));
            stringBuilderAppend.append(StringDecoder.decode(new byte[]{}, 58));
            stringBuilderAppend.append(Build.DISPLAY);
            return stringBuilderAppend.toString();
        }
        return "";
    }

    /**
     * Joining the manufacturer and the brand lets one lowercase search cover both, so a marker in
     * either part matches. A marker that runs across the join can match as well.
     */
    public static boolean isManufacturerOrBrandMatched() {
        String str = Build.MANUFACTURER;
        String str2 = Build.BRAND;
        String str3 = str + str2;
        if (TextUtils.isEmpty(str3)) {
            return false;
        }
        String lowerCase = str3.toLowerCase(Locale.getDefault());
        if (lowerCase.contains(StringDecoder.decode(new byte[]{}, 157))) {
            return true;
        }
        return lowerCase.contains(StringDecoder.decode(new byte[]{}, 99));
    }

    /**
     * Returns Build.DISPLAY itself only when its lowercased form contains a decoded marker. A null
     * DISPLAY or no match gives "".
     */
    public static String getMatchingDisplay() {
        String str = Build.DISPLAY;
        if (str != null) {
            if (str.toLowerCase(Locale.getDefault())
                    .contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199))) {
                return str;
            }
        }
        return "";
    }

    /**
     * A null or empty manufacturer gives false. Otherwise the test is a lowercase substring match
     * against one decoded marker.
     */
    public static boolean isManufacturerMatched() {
        String str = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(str)) {
            return str.toLowerCase(Locale.getDefault()).contains(StringDecoder.decode(new byte[]{}, 8));
        }
        return false;
    }

    /**
     * Starts two processes and joins their first output lines with a decoded separator.
     */
    public static String getJoinedProps() {
        return runShellCommand(StringDecoder.decode(new byte[]{}, 189)) + StringDecoder.decode(new byte[]{}, 84) + runShellCommand(StringDecoder.decode(new byte[]{}, 98));
    }

    public static String getPropWithDisplay() {
        return runShellCommand(StringDecoder.decode(new byte[]{}, 118)) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176) + Build.DISPLAY;
    }

    public static String getDisplayWithProp() {
        return Build.DISPLAY + StringDecoder.decode(new byte[]{}, 134) + runShellCommand(StringDecoder.decode(new byte[]{}, 145));
    }

    /**
     * TextUtils.isEmpty counts null (no output) and "" (a caught failure) alike as a missing
     * property.
     */
    public static boolean hasVersionProp() {
        return !TextUtils.isEmpty(runShellCommand(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245)));
    }

    // Tries each ROM version format in turn and falls back to Build.DISPLAY.
    public static String getRomVersion() {
        if (RomUtils.checkClassAvailable()) {
            return getIncrementalRomVersion();
        }
        // This branch ends the search even when getMatchingDisplay returns "", so a custom ROM
        // whose DISPLAY lacks the marker gets an empty version and no fallback.
        if (RomUtils.isCustomRom()) {
            return getMatchingDisplay();
        }
        if (isManufacturerMatched()) {
            return getManufacturerRomVersion();
        }
        // Only this step and the final one go on to the next step when their result is empty.
        // Every branch chosen by a check returns its value as it is.
        String romPropertyVersion = getRomPropertyVersion();
        if (!TextUtils.isEmpty(romPropertyVersion)) {
            return romPropertyVersion;
        }
        if (isPropValueMatched()) {
            return getJoinedProps();
        }
        if (isDisplayMatched()) {
            return getDisplayWithProp();
        }
        if (isManufacturerOrBrandMatched()) {
            return getPropWithDisplay();
        }
        String versionPropRomVersion = getVersionPropRomVersion();
        return !TextUtils.isEmpty(versionPropRomVersion) ? versionPropRomVersion : Build.DISPLAY;
    }

    public static boolean isDisplayMatched() {
        String str = Build.DISPLAY;
        return !TextUtils.isEmpty(str) && str.toLowerCase(Locale.getDefault()).contains(DISPLAY_MARKER);
    }

    // Runs the prefixed command and returns the first line of its output.
    private static String runShellCommand(String str) {
        String line = "";
        BufferedReader bufferedReader = null;
        try {
            // The decoded prefix is put in front of every command. Runtime.exec(String) splits the
            // combined string on whitespace into arguments.
            StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
            sb.append(str);
            Process processExec = Runtime.getRuntime().exec(sb.toString());
            // Only the first line of output is read before the process is destroyed, so any later
            // lines are discarded. No output makes readLine return null, and the method then
            // returns null instead of "".
            bufferedReader = new BufferedReader(new InputStreamReader(processExec.getInputStream()), 1024);
            line = bufferedReader.readLine();
            processExec.destroy();
        } catch (Throwable unused) {
        }
        // Closes the reader outside the try so that it also runs after a caught failure, when
        // bufferedReader may still be null.
        IoUtils.closeQuietly(bufferedReader);
        return line;
    }
}
