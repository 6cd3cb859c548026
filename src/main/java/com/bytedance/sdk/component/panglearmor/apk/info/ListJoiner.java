/*
 * Builds one string from a list of paths. joinSorted removes duplicates, sorts the entries, drops
 * those matched by filterExcluded, and joins at most the first 100 with a separator.
 */
package com.bytedance.sdk.component.panglearmor.apk.info;

import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ListJoiner {


    /**
     * Removes matching entries in place through the iterator and returns the same list. Null or
     * empty input is returned unchanged, and empty patterns are skipped.
     */
    private static List<String> filterExcluded(List<String> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        // Entries that start or end with any of these patterns are dropped
        final String[] excludedPatterns = {};

        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            boolean excluded = false;
            for (String prefix : excludedPatterns) {
                if (TextUtils.isEmpty(prefix)) continue;
                if (path.startsWith(prefix) || path.endsWith(prefix)) {
                    excluded = true;
                    break;
                }
            }
            if (excluded) iterator.remove();
        }
        return list;
    }
    public static String joinSorted(List<String> list) {
        if (list == null || list.isEmpty()) return ("");
        // A null element in the list makes TreeSet construction throw NullPointerException.
        TreeSet<String> uniqueSorted = new TreeSet<>(list); // 去重并自动升序
        List<String> sorted = new ArrayList<>(uniqueSorted);
        List<String> filtered = filterExcluded(sorted);
        // The cap is applied after filtering, so excluded entries do not take up any of the 100
        // places.
        return String.join(StringDecoder.decode(new byte[]{-20}, 18), filtered.subList(0, Math.min(filtered.size(), 100)));
    }


}
