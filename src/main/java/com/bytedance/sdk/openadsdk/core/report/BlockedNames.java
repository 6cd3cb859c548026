/*
 * Holds the names that AdEvent.isBlocked tests against; as declared, this mutable HashSet starts
 * empty.
 */
package com.bytedance.sdk.openadsdk.core.report;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BlockedNames {

    public static final Set<String> names = new HashSet<>(Arrays.asList(
        ));
}
