/*
 * Looks for hook frameworks by trying to load each of six class names with Class.forName. The
 * first class that loads makes the check true, and each name that fails to load is logged at info
 * level before the next one is tried.
 */
package app.security.env2;

import app.codec.Base64DecoderKt;

import com.codec.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class HookClassProbe {

    public static boolean isHookFrameworkPresent() {
        return isAnyHookClassPresent();
    }

    private static boolean isAnyHookClassPresent() {
        List<String> hookClasses = hookClassNames();
        for (String className : hookClasses) {
            try {
                // A name that resolves returns true at once, so later names are not tried; only
                // ClassNotFoundException is caught, so other loading errors propagate to the
                // caller.
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException ex) {
                String dsc = StringDecoder.decode(
                        new byte[]{}, 32);
                LogHelper.logInfo(dsc + className);
            }
        }
        return false;
    }

    /**
     * The list is rebuilt on every call, and its order sets which name is probed first.
     */
    private static List<String> hookClassNames() {
        List<String> tempHookClassArr = new ArrayList<>();
        tempHookClassArr.add(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 28));
        tempHookClassArr.add(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 96));
        tempHookClassArr.add(StringDecoder.decode(
                new byte[]{}, 215));
        tempHookClassArr.add(StringDecoder.decode(
                new byte[]{}, 22));
        tempHookClassArr.add(StringDecoder.decode(
                new byte[]{}, 16));
        tempHookClassArr.add(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 184));
        return tempHookClassArr;
    }
}
