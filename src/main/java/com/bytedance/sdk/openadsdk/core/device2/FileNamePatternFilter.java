/*
 * Accepts files whose whole name matches one fixed regular expression; matches() rejects names
 * where the pattern fits only part of the name.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.OO.OOO.oo.O;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class FileNamePatternFilter implements FilenameFilter {
    private Pattern pattern = Pattern.compile(O.ooO0OOoO(new byte[]{}, 195));

    @Override
    public boolean accept(File dir, String filename) {
        return pattern.matcher(filename).matches();
    }

}
