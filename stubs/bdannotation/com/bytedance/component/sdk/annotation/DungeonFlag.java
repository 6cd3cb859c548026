// Stand-in for the SDK's closed annotation library: the @DungeonFlag marker on APK and certificate reads.
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DungeonFlag {
}
