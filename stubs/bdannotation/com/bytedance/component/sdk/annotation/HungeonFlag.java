// Stand-in for the SDK's closed annotation library: the @HungeonFlag marker on device-id reads.
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface HungeonFlag {
}
